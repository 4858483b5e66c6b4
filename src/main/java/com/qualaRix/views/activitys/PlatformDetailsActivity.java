/*
 * Shows and edits one social-platform account that arrives in the intent, saves it through
 * SaveSNSAccountPresenter and hands the edited account back to the caller. process reads the
 * account, fills the fixed fields (name, id or link, fan count) and adds one row for each entry in
 * sns_params. Text watchers and picker callbacks write every change straight into that one
 * XAccountSNS object, so saving sends the object as edited. Upload rows pick a picture, show it at
 * once, upload it through UploadFileToAliyunNetHelper and store the returned path in
 * uploadSuccess. The binding and presenter made in initPageView must exist before process and the
 * listeners use them.
 */
package com.qualaRix.views.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.ItemDecorations.DividerGridItemDecoration;
import com.base.base.BaseActivity;
import com.base.netWork.model.entities.SolrSimple;
import com.base.netWork.model.entities.XAccountSNS;
import com.base.netWork.response.IResponse;
import com.base.tools.Tools;
import com.base.widget.loadingdialog.UIHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.common.adapters.ImageCommonAdapter;
import com.common.enums.SelectPopBasisEnum;
import com.common.helpers.UploadFileToAliyunNetHelper;
import com.common.views.SelectPopupWindow;
import com.common.views.dialogs.ImageExhibitionDialog;
import com.qualaRix.R;
import com.qualaRix.databinding.PlatformDetailsActivityLayoutBinding;
import com.qualaRix.presenters.SaveSNSAccountPresenter;
import com.qualaRix.views.ISaveSNSAccountView;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PlatformDetailsActivity extends BaseActivity implements SelectPopupWindow.SelectPopItem, ISaveSNSAccountView<IResponse>, UploadFileToAliyunNetHelper.HandlerAliyunSuccess {

    private PlatformDetailsActivityLayoutBinding mBinding;

    /**
     * The account being edited: every watcher and callback writes into this one object, and it is
     * both the save payload and the result returned on success.
     */
    private XAccountSNS mXAccountSNS;

    /**
     * Rebuilt on each click of a select row, so it always carries that row's current value.
     */
    private SelectPopupWindow mSelectPopupWindow;

    private ImageExhibitionDialog imageExhibitionDialog;

    private SaveSNSAccountPresenter mPresenter;

    /**
     * Code of the upload row whose cell was clicked last; onActivityResult adds the picked picture
     * to that row's adapter, so only one pick is tracked at a time.
     */
    private String currentSelectedAdapterKey;

    /**
     * Upload adapters keyed by param code. Rows that share a code share one adapter, and
     * uploadSuccess searches these adapters to map a local file back to its param.
     */
    private HashMap<String, ImageCommonAdapter> uploadAdapterMap = new HashMap<>();

    /**
     * Created with its client in initPageView; it reports finished uploads back through
     * uploadSuccess.
     */
    private UploadFileToAliyunNetHelper mAliyunNetHelper;

    @Override
    protected int initPageLayoutID() {
        return R.layout.platform_details_activity_layout;
    }

    /**
     * Without the account extra the method returns early, and titles, fields and param rows stay
     * unset; initData runs before initParams.
     */
    @Override
    protected void process(Bundle bundle) {
        mXAccountSNS = (XAccountSNS) getIntent().getSerializableExtra("xAccountSNSKey");
        if (mXAccountSNS == null) {
            return;
        }
        titleBar.setTitle(mXAccountSNS.getSns_name());
        titleBar.setRightTitle(getString(R.string.save));
        titleBar.setmLeftTitle(getString(R.string.cannel));
        initData(mXAccountSNS);
        initParams(mXAccountSNS);
    }

    /**
     * Labels and hints depend on sns_type: wechat gets its own fixed strings, the other listed
     * types share one branch that prefixes sns_name, and an unlisted type keeps the layout's text.
     * The stored account, id and fan count are then copied into the boxes.
     */
    private void initData(XAccountSNS xAccountSNS) {
        switch (xAccountSNS.getSns_type()) {
            case "wechat":
                mBinding.platformDetialsUserNameTitle.setText(R.string.wx_and_name);
                mBinding.platformDetialsUserName.setHint(getString(R.string.please_input_x, getString(R.string.wx_and_name)));
                mBinding.platformDetialsUidTitle.setText(R.string.wx_and_ID);
                mBinding.platformDetialsUid.setHint(getString(R.string.please_input_x, getString(R.string.wx_and_ID)));
                mBinding.platformDetialsFansNumTitle.setText(R.string.wx_fans_num);
                mBinding.platformDetialsFansNum.setHint(getString(R.string.please_input_x, getString(R.string.wx_fans_num)));
                mBinding.platformDetialsUidTip.setVisibility(View.INVISIBLE);
                break;
            // Each case from here falls through to the shared labels, so type "red" with name "X"
            // gets the title "X" plus the user_name string.
            case "weibo":
                // 微博
            case "tiktok":
                // tiktok
            case "red":
                // 小红书
            case "bili":
                // B站
            case "kwai":
                // 快手
            case "tbgg":
                // 淘宝
            case "Youtube":
                // Youtube
            case "instagram":
                // instagram
                mBinding.platformDetialsUserNameTitle.setText(xAccountSNS.getSns_name() + getString(R.string.user_name));
                mBinding.platformDetialsUserName.setHint(getString(R.string.please_input_x, xAccountSNS.getSns_name() + getString(R.string.user_name)));
                mBinding.platformDetialsUidTitle.setText(xAccountSNS.getSns_name() + getString(R.string.account_link));
                mBinding.platformDetialsUid.setHint(getString(R.string.please_input_x, xAccountSNS.getSns_name() + getString(R.string.account_link)));
                mBinding.platformDetialsFansNumTitle.setText(xAccountSNS.getSns_name() + getString(R.string.wx_fans_num));
                mBinding.platformDetialsFansNum.setHint(getString(R.string.please_input_x, xAccountSNS.getSns_name() + getString(R.string.fans_num)));
                break;
        }


        // A second pass over the type: wechat, tbgg, Youtube and instagram hide the id tip, while
        // other types leave it as the layout sets it.
        int flag = -1;
        switch (xAccountSNS.getSns_type()) {
            case "wechat":
                // 微信
                flag = 0;
                break;
            case "tbgg":
                // 淘宝
                flag = 1;
                break;
            case "Youtube":
                // Youtube
                flag = 2;
                break;
            case "instagram":
                // instagram
                flag = 3;
                break;
        }

        if (flag == 0 || flag == 1 || flag == 2 || flag == 3) mBinding.platformDetialsUidTip.setVisibility(View.INVISIBLE);


        // An empty stored value leaves its box empty so the hint shows.
        if (!TextUtils.isEmpty(xAccountSNS.getSns_account())) {
            mBinding.platformDetialsUserName.setText(xAccountSNS.getSns_account());
        }
        if (!TextUtils.isEmpty(xAccountSNS.getSns_id())) {
            mBinding.platformDetialsUid.setText(xAccountSNS.getSns_id());
        }

        // Appending "" turns the int into text, so a count of 0 shows as "0"; an unbound account has none.
        mBinding.platformDetialsFansNum.setText(xAccountSNS.getSns_fans() == null ? "" : xAccountSNS.getSns_fans() + "");
    }

    @Override
    protected void initViewListener() {

        // The types whose tip is hidden in initData (wechat, tbgg, Youtube, instagram) map to
        // indices 0, 6, 7 and 8, none of which builds a dialog below.
        mBinding.platformDetialsUidTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tipIndex = -1;
                switch (mXAccountSNS.getSns_type()) {
                    case "wechat":
                        // 微信
                        tipIndex = 0;
                        break;
                    case "tiktok":
                        // tiktok
                        tipIndex = 1;
                        break;
                    case "red":
                        // 小红书
                        tipIndex = 2;
                        break;
                    case "weibo":
                        // 微博
                        tipIndex = 3;
                        break;
                    case "bili":
                        // B站
                        tipIndex = 4;
                        break;
                    case "kwai":
                        // 快手
                        tipIndex = 5;
                        break;
                    case "tbgg":
                        // 淘宝
                        tipIndex = 6;
                        break;
                    case "Youtube":
                        // Youtube
                        tipIndex = 7;
                        break;
                    case "instagram":
                        // instagram
                        tipIndex = 8;
                        break;
                }

                // Only indices 1 to 5 build a new dialog, each with its own fixed number from 5 to
                // 9. Any other index builds none, and a type with no dialog shows nothing.
                switch (tipIndex) {
                    case 1:
                        imageExhibitionDialog = new ImageExhibitionDialog(PlatformDetailsActivity.this, R.style.login_out_dialog, 5, "");
                        break;
                    case 2:
                        imageExhibitionDialog = new ImageExhibitionDialog(PlatformDetailsActivity.this, R.style.login_out_dialog, 6, "");
                        break;
                    case 3:
                        imageExhibitionDialog = new ImageExhibitionDialog(PlatformDetailsActivity.this, R.style.login_out_dialog, 7, "");
                        break;
                    case 4:
                        imageExhibitionDialog = new ImageExhibitionDialog(PlatformDetailsActivity.this, R.style.login_out_dialog, 8, "");
                        break;
                    case 5:
                        imageExhibitionDialog = new ImageExhibitionDialog(PlatformDetailsActivity.this, R.style.login_out_dialog, 9, "");
                        break;
                    default:
                        break;
                }
                if (imageExhibitionDialog != null) {
                    imageExhibitionDialog.showWindow();
                }
            }
        });
        // Saves mXAccountSNS as the watchers left it; success arrives in saveSNSAccountSuccess.
        titleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.saveSNSAccount(mXAccountSNS);
            }
        });

        // Each edit of the name box stores the trimmed text as sns_account, so leading or trailing
        // spaces never reach the save.
        mBinding.platformDetialsUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mXAccountSNS.setSns_account(s.toString().trim());
            }
        });

        // The id or link box works the same way and is stored as sns_id.
        mBinding.platformDetialsUid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mXAccountSNS.setSns_id(s.toString().trim());
            }
        });

        mBinding.platformDetialsFansNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box means 0 fans, and so does text that is no int, such as
                // "3000000000" beyond the int range.
                if (TextUtils.isEmpty(s)) {
                    mXAccountSNS.setSns_fans(0);
                } else {
                    try {
                        mXAccountSNS.setSns_fans(Integer.parseInt(s.toString().trim()));
                    } catch (NumberFormatException e) {
                        mXAccountSNS.setSns_fans(0);
                    }
                }
            }
        });

    }

    /**
     * Creates the binding, the presenter with this activity as its view, and the upload helper;
     * process and the listeners depend on the first two.
     */
    @Override
    protected void initPageView(int initPageLayoutID) {

        mBinding = DataBindingUtil.setContentView(this, initPageLayoutID);
        mPresenter = new SaveSNSAccountPresenter(this, this);

        mAliyunNetHelper = new UploadFileToAliyunNetHelper(this);
        mAliyunNetHelper.initOssClient(0);
    }

    /**
     * The account travels as a Serializable extra under the key that process reads; this variant
     * asks for no result.
     */
    public static void showClass(Activity activity, XAccountSNS xAccountSNS) {
        Intent intent = new Intent(activity, PlatformDetailsActivity.class);
        intent.putExtra("xAccountSNSKey", xAccountSNS);
        activity.startActivity(intent);
    }

    /**
     * Used by the list screen, which waits for the result set in saveSNSAccountSuccess and then
     * reloads.
     */
    public static void showClassForResult(Activity activity, XAccountSNS xAccountSNS, int code) {
        Intent intent = new Intent(activity, PlatformDetailsActivity.class);
        intent.putExtra("xAccountSNSKey", xAccountSNS);
        activity.startActivityForResult(intent, code);
    }

    /**
     * Called by SelectPopupWindow with a row's param code and the chosen entry. The first param
     * with that code stores the entry's code as value and its name as valueName, and the child at
     * the same index in the params layout shows the name. This relies on initParams adding exactly
     * one row per param in list order; a code with no match changes nothing.
     */
    @Override
    public void selectedItemSuccess(String code, SolrSimple solrSimple) {
        for (int snsParamIndex = 0; snsParamIndex < mXAccountSNS.getSns_params().size(); snsParamIndex++) {
            SolrSimple snsTemp = mXAccountSNS.getSns_params().get(snsParamIndex);
            if (!code.equals(snsTemp.getCode())) {
                continue;
            }
            snsTemp.setValue(solrSimple.getCode());
            snsTemp.setValueName(solrSimple.getName());

            View itemLayout = mBinding.platformDetialsSnsParamsLayout.getChildAt(snsParamIndex);
            TextView selectView = itemLayout.findViewById(R.id.platform_detials_item_diaplay_select_type);

            selectView.setText(solrSimple.getName());
            selectView.setTextColor(0xFF010101);

            break;
        }
    }

    /**
     * Adds one inflated row per param, in list order, and picks which of its three views shows by
     * type: "1" a select text, "5" an image grid, "3" a text input. Any other type gets no
     * visibility change and no listener, but its row is still added, which keeps row index equal
     * to param index.
     */
    private void initParams(XAccountSNS xAccountSNS) {
        for (int i = 0; i < xAccountSNS.getSns_params().size(); i++) {
            final SolrSimple snsTemp = xAccountSNS.getSns_params().get(i);

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemLayout = inflater.inflate(R.layout.platform_details_item_layout, null);

            TextView title = itemLayout.findViewById(R.id.platform_detials_item_title);
            EditText itemInput = itemLayout.findViewById(R.id.platform_detials_item_diaplay_input_type);
            TextView selectView = itemLayout.findViewById(R.id.platform_detials_item_diaplay_select_type);
            RecyclerView uploadView = itemLayout.findViewById(R.id.platform_detials_item_diaplay_upload_type);

            title.setText(snsTemp.getName());

            // Select row: a stored valueName shows in the chosen colour; otherwise the
            // please_select text shows in the placeholder colour.
            if ("1".equals(snsTemp.getType())) {
                if (!TextUtils.isEmpty(snsTemp.getValueName())) {
                    selectView.setText(snsTemp.getValueName());
                    selectView.setTextColor(0xFF010101);
                } else {
                    selectView.setText(R.string.please_select);
                    selectView.setTextColor(0xFFB3B3B3);
                }

                selectView.setVisibility(View.VISIBLE);
                itemInput.setVisibility(View.GONE);
                uploadView.setVisibility(View.GONE);

                // Each click builds a fresh popup from the param's code, name, dict and current
                // value; the choice comes back through selectedItemSuccess.
                selectView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mSelectPopupWindow = new SelectPopupWindow(PlatformDetailsActivity.this, PlatformDetailsActivity.this, snsTemp.getCode(), snsTemp.getName(), snsTemp.getDict(), snsTemp.getValue());
                        mSelectPopupWindow.showAtLocation(selectView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                });
            } else if ("5".equals(snsTemp.getType())) {
                selectView.setVisibility(View.GONE);
                itemInput.setVisibility(View.GONE);
                uploadView.setVisibility(View.VISIBLE);

                ImageCommonAdapter uploadAdapter;
                // Rows sharing a code reuse the adapter already in the map, so their pictures land
                // in one list.
                if (uploadAdapterMap.get(snsTemp.getCode()) != null) {
                    uploadAdapter = uploadAdapterMap.get(snsTemp.getCode());
                } else {
                    // Three equal columns: with a 1080 px wide display and a dpToPx(20) of 60,
                    // itemWidth is (1080 - 60) / 3 = 340 px, passed for both sizes.
                    int itemWidth = (UIHelper.getDisplayWidth(this) - Tools.dpToPx(20)) / 3;
                    uploadAdapter = new ImageCommonAdapter(1, itemWidth, itemWidth, false);
                    uploadAdapterMap.put(snsTemp.getCode(), uploadAdapter);
                }

                uploadView.setLayoutManager(new GridLayoutManager(PlatformDetailsActivity.this, 3));
                uploadView.addItemDecoration(new DividerGridItemDecoration(this, 5, 0, false));

                // The stored valueName is inserted at position 0 before the adapter is attached.
                uploadAdapter.addData(0, snsTemp.getValueName());
                uploadView.setAdapter(uploadAdapter);

                // A click on any cell remembers this row's code, then opens the picker with
                // request code 21, which onActivityResult checks.
                uploadAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                        currentSelectedAdapterKey = snsTemp.getCode();
                        PictureSelector.create(PlatformDetailsActivity.this, 21).selectPicture(false);

                    }
                });
            } else if ("3".equals(snsTemp.getType())) {
                // Text row: filled from valueName, and each edit writes the trimmed text back to
                // valueName.
                if (!TextUtils.isEmpty(snsTemp.getValueName())) {
                    itemInput.setText(snsTemp.getValueName());
                }

                selectView.setVisibility(View.GONE);
                itemInput.setVisibility(View.VISIBLE);
                uploadView.setVisibility(View.GONE);

                itemInput.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        snsTemp.setValueName(s.toString().trim());
                    }
                });
            }
            mBinding.platformDetialsSnsParamsLayout.addView(itemLayout);
        }
    }

    /**
     * For request 21 with data, the picked picture goes to position 0 of the adapter under
     * currentSelectedAdapterKey, so it shows at once, and its local path starts uploading;
     * uploadSuccess later stores the uploaded path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 21) {
            if (data != null) {
                PictureBean pictureBean = data.getParcelableExtra("picture_result");
                ImageCommonAdapter adapter = uploadAdapterMap.get(currentSelectedAdapterKey);
                if (pictureBean.isCut()) {
                    adapter.addData(0, pictureBean.getPath());
                } else {
                    adapter.addData(0, pictureBean.getPath());
                }

                mAliyunNetHelper.startUpload(pictureBean.getPath());
            }
        }
    }

    @Override
    public void selectedItemSuccess(SelectPopBasisEnum selectPopBasisEnum, SolrSimple solrSimple) {

    }

    /**
     * Returns the edited account under the list screen's extra key with result code 12 and closes;
     * the list screen reloads when that extra is present.
     */
    @Override
    public void saveSNSAccountSuccess(IResponse iResponse) {
        Toast.makeText(this, "", Toast.LENGTH_LONG).show();
        Intent intent = new Intent();
        intent.putExtra(PlatformManagementActivity.GO_PLATFORM_DETAIL_KEY, mXAccountSNS);
        setResult(12, intent);
        finish();
    }

    /**
     * Finds the upload adapter holding localPath, then the first param with that adapter's code,
     * replaces a null images list with an empty one and stores the uploaded path as valueName, so
     * the save sends it. The search stops at the first adapter item equal to localPath, whether or
     * not a param matched; if nothing matches, nothing changes.
     */
    @Override
    public void uploadSuccess(String path, String localPath) {
        if (!uploadAdapterMap.isEmpty()) {
            for (Map.Entry<String, ImageCommonAdapter> entry : uploadAdapterMap.entrySet()) {
                for (int i = 0; i < entry.getValue().getData().size(); i++) {
                    if (localPath.equals(entry.getValue().getData().get(i))) {
                        for (int j = 0; j < mXAccountSNS.getSns_params().size(); j++) {
                            if (entry.getKey().equals(mXAccountSNS.getSns_params().get(j).getCode())) {
                                if (mXAccountSNS.getSns_params().get(j).getImages() == null)
                                    mXAccountSNS.getSns_params().get(j).setImages(new ArrayList<>());
                                mXAccountSNS.getSns_params().get(j).setValueName(path);
                                return;
                            }
                        }
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void downLoadSuccess(String path) {

    }
}
