/*
 * Builds an editable form from the params of an XBizParamAccount passed in through the arguments
 * bundle, inflating one row per param into personalParamsFragmentLayout and choosing each row's
 * control by the param's type string. Each edit is written straight back into the matching
 * SolrSimple, so the account returned by getxBizParamAccount carries the user's values. Popups
 * call back into this fragment through selectedItemSuccess and updateAreaInfo, which find the row
 * again by param code and child index. Picked images go into a per-code ImageCommonAdapter and are
 * uploaded, and uploadSuccess matches the local path back to its param to store the returned url.
 * Rows must be added in params order, and currentSelectedAdapterKey must be set before a picture
 * result arrives.
 */
package com.qualaRix.views.fragments;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.ItemDecorations.DividerGridItemDecoration;
import com.base.base.BaseFragment;
import com.base.netWork.model.entities.CountryBean;
import com.base.netWork.model.entities.ProvinceModel;
import com.base.netWork.model.entities.SolrSimple;
import com.base.netWork.model.entities.XBizParamAccount;
import com.base.netWork.model.entities.XCouponCustom;
import com.base.tools.Tools;
import com.base.widget.loadingdialog.UIHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.common.adapters.ImageCommonAdapter;
import com.common.enums.SelectPopBasisEnum;
import com.common.helpers.UploadFileToAliyunNetHelper;
import w.x.permissions.PermissionsChecker;
import com.common.tools.ArrayUtils;
import com.common.tools.ReadAddressInfoUtils;
import com.common.views.SelectPopupWindow;
import com.common.views.popupwindows.SelectActivityAddressPopupWindow;
import com.common.views.popupwindows.SelectPicFromPopupWindow;
import com.common.widget.PicturePpicker.beans.PicBean;
import com.common.widget.PicturePpicker.helpers.SelectPicHelper;
import com.garmerio.library.media.enumtype.DVMediaType;
import com.garmerio.library.media.listener.OnSelectMediaListener;
import com.qualaRix.R;
import com.qualaRix.databinding.PersonalParamsFragmentLayoutBinding;
import com.qualaRix.views.dialogs.SelectProductTypeDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description 其他参数
 */
public class PersonalParamsFragment extends BaseFragment implements SelectPopupWindow.SelectPopItem, SelectActivityAddressPopupWindow.UpdateAreaInfo, UploadFileToAliyunNetHelper.HandlerAliyunSuccess {
    private PersonalParamsFragmentLayoutBinding mBinding;
    private SelectPopupWindow mSelectPopupWindow;
    private SelectProductTypeDialog selectProductTypeDialog;
    /**
     * Shared with the caller: rows write edits into its params in place, and getxBizParamAccount
     * hands this same object back.
     */
    private XBizParamAccount xBizParamAccount;
    private DatePickerDialog mBirthdayDialog;
    /**
     * Reset to today each time a date row opens its picker, then overwritten with the confirmed
     * date; they are shared by all date rows.
     */
    private int mYear, mMonth, mDay;
    private SelectActivityAddressPopupWindow selectAddress;
    private List<ProvinceModel> domesticAddress = new ArrayList<>(); // 存放国内的省市区
    private List<CountryBean> haveJapanAddress = new ArrayList<>();   // 存放带有日本的国家地址列表
    /**
     * Passed to every new address popup, so it reopens at the last confirmed position; filled in
     * by updateAreaInfo.
     */
    private int[] selectedAddress = new int[3]; //所选择的省市区的下标
    private UploadFileToAliyunNetHelper mAliyunNetHelper;
    /**
     * One image adapter per param code, reused if initData builds the same code again, and
     * searched by uploadSuccess to map a finished upload back to its param.
     */
    private HashMap<String, ImageCommonAdapter> uploadAdapterMap = new HashMap<>();
    private SelectPicFromPopupWindow mSelectPicFromPopupWindow; // 选择图片弹窗
    private SelectPicHelper mHelper; //图片的获取工具，方法，都在这里面
    private String currentSelectedAdapterKey; //  当前选择的key

    /**
     * Shared by all multi-image rows: each row of type "51" assigns it while being built, and the
     * album limit and the trim in uploadSuccess read whatever value was assigned last.
     */
    private int maxPicCount = 3 ; // 图片上传是，最大的数量

    /**
     * Stores the account in the arguments bundle as a Serializable under "xBizParamAccount";
     * getRootView reads it back under the same key.
     */
    public static PersonalParamsFragment getInstance(XBizParamAccount xBizParamAccount) {
        PersonalParamsFragment personalParamsFragment = new PersonalParamsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("xBizParamAccount", xBizParamAccount);
        personalParamsFragment.setArguments(bundle);
        return personalParamsFragment;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        // The helper must exist before any picture row is tapped, since the rows and
        // onActivityResult both delegate to it.
        mHelper = new SelectPicHelper();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.personal_params_fragment_layout;
    }

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, setLayoutId(), container, false);
        // The account and the upload client are set up here, before loadData, because initData
        // reads xBizParamAccount and picture rows start uploads through mAliyunNetHelper.
        xBizParamAccount = (XBizParamAccount) getArguments().getSerializable("xBizParamAccount");
        mAliyunNetHelper = new UploadFileToAliyunNetHelper(mActivity, this);
        mAliyunNetHelper.initOssClient(0);
        return mBinding.getRoot();
    }

    @Override
    public void loadData() {
        // Rows are built from the account read in getRootView.
        initData(xBizParamAccount);
    }

    /**
     * Works in two passes: the first loads the address tables if any param is of type "11", the
     * second inflates and wires one row per param in list order.
     */
    private void initData(final XBizParamAccount xBizParamAccount) {
        for (SolrSimple solrSimple : xBizParamAccount.getParams()) {
            // The break makes the address tables load at most once, however many address params
            // exist.
            if ("11".equals(solrSimple.getType())) {
                initAddress();
                initJapanAddress();
                break;
            }
        }

        for (int i = 0; i < xBizParamAccount.getParams().size(); i++) {
            final SolrSimple snsTemp = xBizParamAccount.getParams().get(i);
            LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent; addView at the end of the loop attaches it, so the row's
            // child index equals i.
            View itemView = inflater.inflate(R.layout.edit_profile_item_layout, null);
            // 下面是对每个item的赋值
            TextView edit_profile_item_title = (TextView) itemView.findViewById(R.id.edit_profile_item_title);
            edit_profile_item_title.setText(snsTemp.getName());
            final TextView select = (TextView) itemView.findViewById(R.id.edit_profile_item_select); // 点箭头选择
            final EditText text = (EditText) itemView.findViewById(R.id.edit_profile_item_input); // 选择输入
            final ImageView arrowView = (ImageView) itemView.findViewById(R.id.edit_profile_item_arrow); // 向右箭头
            final RecyclerView uploadRecyclerView = (RecyclerView) itemView.findViewById(R.id.edit_profile_item_upload_recyclerview);

            // The switch on this string picks the control; a type with no case still gets a row,
            // showing the default layout with no listener.
            String type = snsTemp.getType();
            final ImageCommonAdapter mAdapterMore;
            ImageCommonAdapter mAdapter;
            // 按参数类型生成不同的输入控件
            switch (type) {
                // Opens a SelectPopupWindow keyed by the param code, given the param's dict and
                // current value; the choice comes back through selectedItemSuccess(String,
                // SolrSimple).
                case "1":
                    select.setText(TextUtils.isEmpty(snsTemp.getValueName()) ? "请选择" : snsTemp.getValueName());
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            hideKeyboard();
                            mSelectPopupWindow = new SelectPopupWindow(mActivity, PersonalParamsFragment.this,
                                    snsTemp.getCode(), snsTemp.getName(), snsTemp.getDict(), snsTemp.getValue());
                            mSelectPopupWindow.showAtLocation(mBinding.personalParamsFragmentLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        }
                    });
                    break;
                // Free text row: the select label and arrow are hidden, and every edit writes the
                // trimmed text into valueName, so no separate save step is needed.
                case "3":
                    text.setText(snsTemp.getValueName());
                    select.setVisibility(View.GONE);
                    text.setVisibility(View.VISIBLE);
                    arrowView.setVisibility(View.INVISIBLE);
                    text.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            snsTemp.setValueName(editable.toString().trim());
                        }
                    });
                    break;
                // Single-image row: a new adapter gets a capacity of 1 and is seeded with
                // valueName as its only entry.
                case "5":
                    uploadRecyclerView.setVisibility(View.VISIBLE);
                    arrowView.setVisibility(View.GONE);
                    text.setVisibility(View.GONE);
                    select.setVisibility(View.GONE);
                    // Reusing the stored adapter keeps images already picked when rows are built
                    // again for the same code.
                    if (uploadAdapterMap.get(snsTemp.getCode()) != null) {
                        mAdapter = uploadAdapterMap.get(snsTemp.getCode());
                    } else {
                        // Cell size is a third of the screen width after subtracting 20dp; for
                        // example, on a 1080 px screen where 20dp is 60 px, (1080 - 60) / 3 = 340
                        // px per cell.
                        int displayWidth = (UIHelper.getDisplayWidth(mActivity) - Tools.dpToPx(10 * 2)) / 3;
                        mAdapter = new ImageCommonAdapter(1, displayWidth, displayWidth, false);
                        mAdapter.addData(0, snsTemp.getValueName());
                        uploadAdapterMap.put(snsTemp.getCode(), mAdapter);
                    }
                    uploadRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
                    uploadRecyclerView.setAdapter(mAdapter);
                    // A final copy is needed because the anonymous listeners below capture it.
                    final ImageCommonAdapter finalImageCommonAdapter = mAdapter;
                    mAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                            hideKeyboard();
                            // Only an entry whose data is empty opens the picker; tapping a filled
                            // image does nothing.
                            if ("".equals(finalImageCommonAdapter.getData().get(position))) {
                                // Recorded before the picker starts so onActivityResult adds the
                                // result to this row's adapter.
                                currentSelectedAdapterKey = snsTemp.getCode();
                                String permissions[] = new String[]{
                                        Manifest.permission.READ_PHONE_STATE
                                        , Manifest.permission.CAMERA
                                        , Manifest.permission.WRITE_EXTERNAL_STORAGE
                                        , Manifest.permission.READ_EXTERNAL_STORAGE
                                };
                                // If any listed permission is missing, the permission screen
                                // starts and no picker opens on this tap; the user must tap again
                                // afterwards.
                                if (PermissionsChecker.getInstance(mActivity).lacksPermissions(permissions)) {
                                    PermissionsChecker.getInstance(mActivity).startPermissionsActivity(permissions);
                                } else {
                                    mSelectPicFromPopupWindow = new SelectPicFromPopupWindow(mActivity, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mSelectPicFromPopupWindow.dismiss();
                                            int id = v.getId();
                                            if (id == R.id.lp_phone) {
                                                // Album and camera both return through
                                                // onActivityResult, which shows the path and uploads
                                                // it.
                                                mHelper.selectPicFromAlbumNoCrop(mActivity);
                                            } else if (id == R.id.lp_photo) {
                                                mHelper.selectPicFromCameraNoCrop(mActivity);
                                            }
                                        }
                                     });
                                    mSelectPicFromPopupWindow.showAtLocation(mBinding.personalParamsFragmentLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                }
                            }
                        }
                    });
                    mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            // Removes the picture from the adapter and clears the param's
                            // valueName, where this single picture is kept.
                            finalImageCommonAdapter.removeAt(position);
                            snsTemp.setValueName("");
                        }
                    });
                    break;
                // Address row: the popup gets selectedAddress and the country list built in
                // initJapanAddress, and its confirm button runs updateAreaInfo and then dismisses
                // it.
                case "11":
                    select.setText(snsTemp.getValueName());
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            hideKeyboard();
                            selectAddress = new SelectActivityAddressPopupWindow(mActivity, PersonalParamsFragment.this, selectedAddress, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    updateAreaInfo();
                                    selectAddress.dismiss();
                                }
                            }, haveJapanAddress);
                            // The code set on the popup is what updateAreaInfo uses to find this
                            // param again.
                            selectAddress.setCode(snsTemp.getCode());
                            selectAddress.showAtLocation(itemView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        }
                    });
                    break;
                // Date row: the picker opens on today, and only the positive button writes a
                // value; cancel leaves valueName unchanged.
                case "8":
                    select.setText(snsTemp.getValueName());
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            hideKeyboard();
                            Calendar c = Calendar.getInstance();
                            mYear = c.get(Calendar.YEAR); // 获取当前年份
                            mMonth = c.get(Calendar.MONTH);// 获取当前月份
                            mDay = c.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码
                            mBirthdayDialog = new DatePickerDialog(mActivity, null, mYear, mMonth, mDay);
                            mBirthdayDialog.setButton(DatePickerDialog.BUTTON_POSITIVE, getString(R.string.complete), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    DatePicker datePicker = ((DatePickerDialog) mBirthdayDialog)
                                            .getDatePicker();
                                    mYear = datePicker.getYear();
                                    mMonth = datePicker.getMonth();
                                    mDay = datePicker.getDayOfMonth();
                                    // DatePicker months are zero-based, hence the +1; month index
                                    // 0 and day 5 write the year followed by "-1-5", with no zero
                                    // padding.
                                    snsTemp.setValueName(new StringBuffer().append(mYear).append("-").append(mMonth + 1).append("-").append(mDay).toString());
                                    select.setText(snsTemp.getValueName());
                                }
                            });
                            mBirthdayDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, getString(R.string.cannel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    System.out.println("BUTTON_NEGATIVE~~");
                                }
                            });
                            mBirthdayDialog.show();// 使显示出来
                        }
                    });
                    break;
                // Multi-choice row: the dialog receives the current value and valueName, and its
                // confirm button rebuilds value from the items marked selected.
                case "21":
                    select.setText(snsTemp.getValueName());
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Tools.hideKeyboard(mActivity);
                            selectProductTypeDialog = new SelectProductTypeDialog(mActivity, R.style.dialog, snsTemp.getValue(), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String value = "";
                                    for (int i = 0; i < selectProductTypeDialog.getAdapterDate().size(); i++) {
                                        XCouponCustom xCouponCustom = selectProductTypeDialog.getAdapterDate().get(i);
                                        if (xCouponCustom.isSelect()) {
                                            value = value +"," + xCouponCustom.getCouponCode() ;
                                        }
                                    }
                                    // Codes are joined as ",A,B" and replaceFirst drops only the
                                    // leading comma, giving "A,B"; with nothing selected value
                                    // stays empty and the label shows please_choose.
                                    value = value.replaceFirst("\\,","");
                                    snsTemp.setValue(value);
                                    if (!TextUtils.isEmpty(snsTemp.getValue())) {
                                        select.setText(R.string.chosen);
                                    } else {
                                        select.setText(R.string.please_choose);
                                    }
                                    selectProductTypeDialog.dismiss();
                                }
                            }, snsTemp.getValueName());
                            selectProductTypeDialog.showWindow();
                        }
                    });
                    break;
                // Multi-image row: the limit comes from the param's cnt string, or 3 when cnt is
                // null; parseInt throws on a non-numeric cnt.
                case "51":
                    uploadRecyclerView.setVisibility(View.VISIBLE);
                    arrowView.setVisibility(View.GONE);
                    text.setVisibility(View.GONE);
                    select.setVisibility(View.GONE);
                    if  (snsTemp.getCnt() == null ) {
                        maxPicCount = 3 ;
                    }else  {
                        maxPicCount = Integer.parseInt(snsTemp.getCnt()) ;
                    }
                    if (uploadAdapterMap.get(snsTemp.getCode()) != null) {
                        mAdapterMore = uploadAdapterMap.get(snsTemp.getCode());
                    } else {
                        int displayWidth = (UIHelper.getDisplayWidth(mActivity) - Tools.dpToPx(10 * 2)) / 3;
                        mAdapterMore = new ImageCommonAdapter(maxPicCount, displayWidth, displayWidth, false);
                        // Each stored url is inserted at index 0, so the grid shows the list
                        // reversed: images [a, b, c] appear as c, b, a.
                        for (int j = 0; j < snsTemp.getImages().size(); j++) {
                            mAdapterMore.addData(0, snsTemp.getImages().get(j));
                        }
                        uploadAdapterMap.put(snsTemp.getCode(), mAdapterMore);
                    }
                    uploadRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
                    uploadRecyclerView.addItemDecoration(new DividerGridItemDecoration(mActivity, 10, 0, false));
                    uploadRecyclerView.setAdapter(mAdapterMore);
                    mAdapterMore.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                            hideKeyboard();
                            // Unlike the single-image row, any tap here opens the source popup,
                            // not only a tap on an empty entry.
                            currentSelectedAdapterKey = snsTemp.getCode();
                            mSelectPicFromPopupWindow = new SelectPicFromPopupWindow(mActivity, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mSelectPicFromPopupWindow.dismiss();
                                    int id = v.getId();
                                    if (id == R.id.lp_phone) {
                                        // The album lets the user pick up to maxPicCount photos;
                                        // each path is put at the front of the grid and uploaded
                                        // at once, and uploadSuccess later records its url.
                                        mHelper.openPhotoAlbum(mActivity, maxPicCount, 1, DVMediaType.PHOTO, new OnSelectMediaListener() {
                                            @Override
                                            public void onSelectMedia(List<String> photoPaths) {
                                                for (int i = 0; i < photoPaths.size(); i++) {
                                                    mAdapterMore.addData(0, photoPaths.get(i));
                                                    mAliyunNetHelper.startUpload(photoPaths.get(i));
                                                }
                                            }
                                        });
                                    } else if (id == R.id.lp_photo) {
                                        // Camera results arrive through onActivityResult instead,
                                        // which uses the currentSelectedAdapterKey set above.
                                        mHelper.selectPicFromCameraNoCrop(mActivity);
                                    }
                                }
                            });
                            mSelectPicFromPopupWindow.showAtLocation(mBinding.personalParamsFragmentLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        }
                    });
                    mAdapterMore.setOnItemChildClickListener(new OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            // Only a click on the delete child view removes anything; other child
                            // clicks are ignored.
                            if (view.getId() == R.id.image_item_common_delete) {
                                mAdapterMore.removeAt(position);
                                // The grid shows the image list newest first, so grid position
                                // 0 is the last url.
                                snsTemp.getImages().remove(snsTemp.getImages().size() - 1 - position);
                            }
                        }
                    });
                    break;
            }
            // Appending in params order keeps child i paired with param i, which updateAreaInfo
            // and selectedItemSuccess depend on.
            mBinding.personalParamsFragmentLayout.addView(itemView);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The helper turns the picker result into a PicBean; a null result means there is nothing
        // to add, and the method returns without change.
        PicBean mPicBean = mHelper.onActivityResult(mActivity, this, requestCode, resultCode, data, 0, 0, 0, 0);
        if (mPicBean != null) {
            // 设置image
            BaseQuickAdapter mAdapter = uploadAdapterMap.get(currentSelectedAdapterKey);
            // Both branches insert the original path at the front, whether or not the picture was
            // cut.
            if (mPicBean.isCut()) {
                mAdapter.addData(0, mPicBean.getOriginalPath());
            } else {
                mAdapter.addData(0, mPicBean.getOriginalPath());
            }
            // Upload starts after the local path is in the adapter, so uploadSuccess can find the
            // path there.
            mAliyunNetHelper.startUpload(mPicBean.getOriginalPath());
        }
    }

    /**
     * Saves the three wheel positions into selectedAddress, then writes the chosen names into the
     * param whose code the popup carries.
     */
    @Override
    public void updateAreaInfo() {
        selectedAddress[0] = selectAddress.mViewProvince.getCurrentItem(); // 记录地址下标
        selectedAddress[1] = selectAddress.mViewCity.getCurrentItem();
        selectedAddress[2] = selectAddress.mViewDistrict.getCurrentItem();
        for (int i = 0; i < xBizParamAccount.getParams().size(); i++) {
            final SolrSimple snsTemp = xBizParamAccount.getParams().get(i);
            if (selectAddress.getCode().equals(snsTemp.getCode())) {
                // value keeps the three names comma-separated while valueName joins them without a
                // separator for display; country X, province Y and city Z give "X,Y,Z" and "XYZ".
                snsTemp.setValue(selectAddress.getmCurrentCountryName() + "," + selectAddress.getmCurrentProviceName() + "," + selectAddress.getmCurrentCityName());
                snsTemp.setValueName(selectAddress.getmCurrentCountryName() + selectAddress.getmCurrentProviceName() + selectAddress.getmCurrentCityName());
                // Child i is this param's row because initData adds rows in params order.
                View goodsPropertyItem = mBinding.personalParamsFragmentLayout.getChildAt(i);
                TextView goodsPropertySelect = (TextView) goodsPropertyItem.findViewById(R.id.edit_profile_item_select);
                goodsPropertySelect.setText(snsTemp.getValueName());
                break;
            }
        }
    }

    /**
     * Called by SelectPopupWindow with the code it was opened with; copies the picked item's code
     * into value and its name into valueName, then updates the row label. A code matching no param
     * changes nothing.
     */
    @Override
    public void selectedItemSuccess(final String code, SolrSimple mSolrSimple) {
        for (int i = 0; i < xBizParamAccount.getParams().size(); i++) {
            final SolrSimple snsTemp = xBizParamAccount.getParams().get(i);
            if (code.equals(snsTemp.getCode())) {
                snsTemp.setValue(mSolrSimple.getCode());
                snsTemp.setValueName(mSolrSimple.getName());
                View goodsPropertyItem = mBinding.personalParamsFragmentLayout.getChildAt(i);
                TextView goodsPropertySelect = (TextView) goodsPropertyItem.findViewById(R.id.edit_profile_item_select);
                goodsPropertySelect.setText(mSolrSimple.getName());
                break;
            }
        }
    }

    /**
     * This overload, keyed by SelectPopBasisEnum, has no effect in this fragment.
     */
    @Override
    public void selectedItemSuccess(SelectPopBasisEnum selectPopBasisEnum, SolrSimple mSolrSimple) {

    }

    /**
     * 初始化地址
     */
    private void initAddress() {
        // 得到省市区地址
        domesticAddress = ReadAddressInfoUtils.readAddressData(mActivity);


    }

    /**
     * Builds the two-country list used by the address popup: China from a copy of the domestic
     * data cut down to two levels, followed by Japan from its own data.
     */
    private void initJapanAddress() {
        //先深度拷贝去掉
        List<ProvinceModel> domesticAddressCopy = null;
        try {
            // Copied through serialization so clearing the city children below leaves
            // domesticAddress itself untouched.
            domesticAddressCopy = ArrayUtils.copyBySerialize(domesticAddress);
        } catch (IOException mE) {
            mE.printStackTrace();
        } catch (ClassNotFoundException mE) {
            mE.printStackTrace();
        }
        // Setting each city's areaLst to null leaves three levels, country, province and city,
        // matching the three names updateAreaInfo reads.
        for (int i = 0; i < domesticAddressCopy.size(); i++) {
            for (int j = 0; j < domesticAddressCopy.get(i).getAreaLst().size(); j++) {
                domesticAddressCopy.get(i).getAreaLst().get(j).setAreaLst(null);
            }
        }
        List<ProvinceModel> japanAddress = ReadAddressInfoUtils.readAddressJpData(mActivity);
        // 将中国的地址封装成country指定的格式
        CountryBean cnAddress = new CountryBean();
        cnAddress.setcName(getString(R.string.china_str));
        cnAddress.setCode("1440000");
        cnAddress.setAreaLst(domesticAddressCopy);
        // 将日本的地址封装成CountryBean指定的格式
        CountryBean jpAddress = new CountryBean();
        jpAddress.setcName(getString(R.string.japan_str));
        jpAddress.setCode("1250000");
        jpAddress.setAreaLst(japanAddress);
        // Entries are appended, so China comes first and Japan second in the list the popup
        // receives.
        haveJapanAddress.add(cnAddress);
        haveJapanAddress.add(jpAddress);
    }

    /**
     * Matches a finished upload to its param: finds the first adapter holding localPath, then the
     * param whose code is that adapter's key; multi-image params append the url, others store it
     * in valueName. Synchronized so two callbacks do not interleave their list edits.
     */
    @Override
    public synchronized void uploadSuccess(String url, String localPath) {
        for (Map.Entry<String, ImageCommonAdapter> entry : uploadAdapterMap.entrySet()) {
            for (int j = 0; j < entry.getValue().getData().size(); j++) {
                if (localPath.equals(entry.getValue().getData().get(j))) {
                    for (int i = 0; i < xBizParamAccount.getParams().size(); i++) {
                        final SolrSimple snsTemp = xBizParamAccount.getParams().get(i);
                        if (entry.getKey().equals(snsTemp.getCode())) {
                            // A null image list is replaced before use, so the append below has a
                            // list to add to.
                            if (snsTemp.getImages() == null) {
                                snsTemp.setImages(new ArrayList<String>());
                            }
                            if ("51".equals(snsTemp.getType())) {
                                snsTemp.getImages().add(url);
                                if (snsTemp.getImages().size() > maxPicCount) {
                                    // Keeps only the newest maxPicCount urls. For example, with
                                    // maxPicCount 3 and four urls, indices 1 to 3 remain and the
                                    // first is dropped. The kept urls are copied into a new
                                    // list, since a subList view is not serializable.
                                    snsTemp.setImages(new ArrayList<String>(snsTemp.getImages().subList(snsTemp.getImages().size() - maxPicCount, snsTemp.getImages().size())));
                                }
                            } else {
                                // Single-image rows keep their one url in valueName, matching how
                                // their adapter was seeded.
                                snsTemp.setValueName(url);
                            }
                            // Returns after the first matching param, and the outer return ends
                            // the search even when no param has the key, so one path updates at
                            // most one param.
                            return;
                        }
                    }
                    return;
                }
            }
        }
    }

    @Override
    public void downLoadSuccess(String path) {

    }

    /**
     * Hides the soft keyboard for each row with a visible text input; rows without an input or
     * with a hidden one are skipped, and errors are printed.
     */
    public void hideKeyboard() {
        for (int i = 0; i < mBinding.personalParamsFragmentLayout.getChildCount(); i++) {
            View editInfo = mBinding.personalParamsFragmentLayout.getChildAt(i);
            if (editInfo == null) continue;
            EditText text = (EditText) editInfo.findViewById(R.id.edit_profile_item_input); // 选择输入
            if (text != null && text.getVisibility() == View.VISIBLE) {
                try {
                    InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(text.getWindowToken(), 0);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the same account the rows edit in place, so it holds every change made so far,
     * including uploaded urls.
     */
    public XBizParamAccount getxBizParamAccount() {
        return xBizParamAccount;
    }

}
