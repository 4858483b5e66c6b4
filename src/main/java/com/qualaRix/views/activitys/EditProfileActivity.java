/*
 * Loads the user's parameter account, shows it in a PersonalParamsFragment and through data
 * binding, lets the user pick a new picture, and saves the edited account. process asks
 * GetBaseInfoPresenter for the data, and getBaseInfoSuccess stores it in xBizParamAccount and
 * builds the fragment. A picked picture's local paths are stored on that field and handed to the
 * Aliyun helper; uploadSuccess then swaps each path for its returned URL. Submit checks the
 * fragment's account for empty entries and refuses to send until both picture fields hold URLs.
 */
package com.qualaRix.views.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.base.base.BaseActivity;
import com.base.netWork.model.entities.SolrSimple;
import com.base.netWork.model.entities.XBizParamAccount;
import com.base.netWork.response.IResponse;
import com.base.singletons.ImageLoaderUtils;
import com.base.utils.LogPrinter;
import com.bumptech.glide.request.RequestOptions;
import com.common.helpers.UploadFileToAliyunNetHelper;
import w.x.permissions.PermissionsChecker;
import com.common.views.popupwindows.SelectPicFromPopupWindow;
import com.common.widget.PicturePpicker.beans.PicBean;
import com.common.widget.PicturePpicker.helpers.SelectPicHelper;
import com.qualaRix.R;
import com.qualaRix.databinding.EditProfileLayoutBinding;
import com.qualaRix.presenters.GetBaseInfoPresenter;
import com.qualaRix.presenters.SaveUserPorfilePresenter;
import com.qualaRix.views.IGetBaseInfoView;
import com.qualaRix.views.ISaveUserProfileView;
import com.qualaRix.views.fragments.PersonalParamsFragment;

/**
 * 编辑个人参数的界面
 */
public class EditProfileActivity extends BaseActivity implements ISaveUserProfileView<IResponse>,
        IGetBaseInfoView<XBizParamAccount>, UploadFileToAliyunNetHelper.HandlerAliyunSuccess {

    private EditProfileLayoutBinding mBinding;
    // 阿里云辅助类
    private UploadFileToAliyunNetHelper mAliyunNetHelper;
    /**
     * Set by initData; it stays null until base info arrives, and until then submit returns early.
     */
    private PersonalParamsFragment mFragment;
    private SaveUserPorfilePresenter mSavePresenter;
    private GetBaseInfoPresenter mPresenter;

    private SelectPicFromPopupWindow mSelectPicFromPopupWindow;
    private SelectPicHelper mHelper;
    /**
     * Account loaded by getBaseInfoSuccess; picture paths and upload URLs are written to this
     * object.
     */
    private XBizParamAccount xBizParamAccount;

    @Override
    protected int initPageLayoutID() {
        return R.layout.edit_profile_layout;
    }

    @Override
    protected void initViewListener() {
        mBinding.editProfileSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This local shadows the field: it is the fragment's edited account, while the
                // field is reached through EditProfileActivity.this.
                XBizParamAccount xBizParamAccount = mFragment == null ? null : mFragment.getxBizParamAccount();
                if (xBizParamAccount == null || EditProfileActivity.this.xBizParamAccount == null) {
                    return;
                }
                // An entry counts as missing only when both its value and its value name are
                // empty. The first missing entry shows a please-input toast with its name and
                // stops the submit.
                for (int i = 0; i < xBizParamAccount.getParams().size(); i++) {
                    SolrSimple simple = xBizParamAccount.getParams().get(i);
                    if (TextUtils.isEmpty(simple.getValue()) && TextUtils.isEmpty(simple.getValueName())) {
                        // An empty entry with code show leaves the loop instead of blocking, so
                        // entries after it are not checked.
                        if ("show".equals(simple.getCode())) { // 默认公开选项
                            break;
                        }
                        Toast.makeText(EditProfileActivity.this, getString(R.string.please_input_x, simple.getName()), Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                if (!TextUtils.isEmpty(EditProfileActivity.this.xBizParamAccount.getUserHead())
                        && !EditProfileActivity.this.xBizParamAccount.getUserHead().contains("https://")
                        && !EditProfileActivity.this.xBizParamAccount.getUserHead().contains("http://")) {
                    return;
                }
                // The picture field follows the same rule; an empty value passes both checks.
                if (!TextUtils.isEmpty(EditProfileActivity.this.xBizParamAccount.getUserPic())
                        && !EditProfileActivity.this.xBizParamAccount.getUserPic().contains("https://")
                        && !EditProfileActivity.this.xBizParamAccount.getUserPic().contains("http://")) {
                    return;
                }
                // The picture fields are written only through the activity's field, so they are
                // set on the account the fragment returns before it is saved.
                xBizParamAccount.setUserHead(EditProfileActivity.this.xBizParamAccount.getUserHead());
                xBizParamAccount.setUserPic(EditProfileActivity.this.xBizParamAccount.getUserPic());
                mSavePresenter.saveBaseInfo(xBizParamAccount);
            }
        });

        mBinding.editProfilePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If any of these four permissions is missing, only the permission screen opens
                // and no picker appears, so the user must tap again after granting.
                String[] permissionArray = {
                        "android.permission.READ_PHONE_STATE",
                        "android.permission.CAMERA",
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE"
                };
                boolean lacksPermissions = PermissionsChecker.getInstance(EditProfileActivity.this).lacksPermissions(permissionArray);
                if (lacksPermissions) {
                    PermissionsChecker.getInstance(EditProfileActivity.this).startPermissionsActivity(permissionArray);
                } else {
                    // A new popup is built on each tap. Its listener reads
                    // mSelectPicFromPopupWindow, which is assigned before any click can reach it.
                    mSelectPicFromPopupWindow = new SelectPicFromPopupWindow(EditProfileActivity.this, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mSelectPicFromPopupWindow.dismiss();
                            int id = view.getId();
                            if (id == R.id.lp_phone) {
                                mHelper.selectPicFromAlbum(EditProfileActivity.this);
                            } else if (id == R.id.lp_photo) {
                                mHelper.selectPicFromCamera(EditProfileActivity.this);
                            }
                        }
                    });
                    mSelectPicFromPopupWindow.showAtLocation(mBinding.editProfilePic, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        });
    }

    @Override
    protected void process(Bundle bundle) {
        // Relies on initPageView having created mPresenter; the result arrives in
        // getBaseInfoSuccess.
        mPresenter.getBaseInfo();
    }

    @Override
    protected void initPageView(int layoutID) {
        mBinding = DataBindingUtil.setContentView(this, layoutID);
        mPresenter = new GetBaseInfoPresenter(this, this);
        mSavePresenter = new SaveUserPorfilePresenter(this, this);
        // The helper is given this activity, which implements HandlerAliyunSuccess.
        mAliyunNetHelper = new UploadFileToAliyunNetHelper(this);
        // 初始阿里云
        mAliyunNetHelper.initOssClient(0);

        mHelper = new SelectPicHelper();
        titleBar.setLeftImage(R.drawable.arrow_left_back);
    }

    private void initData(XBizParamAccount xBizParamAccount2) {
        // Replaces the fragment on each call, also one restored after a recreation; it is called
        // once for each non-null getBaseInfoSuccess.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        mFragment = PersonalParamsFragment.getInstance(xBizParamAccount2);
        transaction.replace(R.id.edit_profile_params_layout, mFragment);
        transaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null PicBean or an account not yet loaded leaves the fields and the preview unchanged.
        PicBean picBean = mHelper.onActivityResult(this, requestCode, resultCode, data, 0, 0, 0, 0);
        if (picBean != null && xBizParamAccount != null) {
            // Each field is set before its upload starts so uploadSuccess can match the returned
            // source path against it. The picture field gets the original path and the head field
            // the URI path.
            xBizParamAccount.setUserPic(picBean.getOriginalPath());
            mAliyunNetHelper.startUpload(xBizParamAccount.getUserPic());

            xBizParamAccount.setUserHead(picBean.getUri().getPath());
            mAliyunNetHelper.startUpload(xBizParamAccount.getUserHead());

            // The preview is drawn right away from the local URI path with a circle crop, before
            // any upload finishes.
            RequestOptions options = new RequestOptions();
            options.circleCrop();
            ImageLoaderUtils.getInstance().loadImageView(this,
                    picBean.getUri().getPath(), mBinding.editProfilePic, options, 55, 55);
        }
    }

    public static void showClass(Activity activity) {
        Intent intent = new Intent(activity, EditProfileActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void saveProfileSuccess(IResponse data) {
        // Shows the status reason from the response and closes the screen.
        Toast.makeText(this, data.getStatus().getStatus_reason(), Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void getBaseInfoSuccess(XBizParamAccount data) {
        // A null result is ignored: no fragment is built and the field keeps its old value.
        if (data == null) {
            return;
        } else {
            xBizParamAccount = data;
            initData(xBizParamAccount);
            mBinding.setBean(xBizParamAccount);
        }
    }

    @Override
    public void uploadSuccess(String url, String sourcePath) {
        LogPrinter.debugError("阿里云上传成功 --->> url = " + url + "，  sourcePath = " + sourcePath);
        // The head field is checked first. A source path that matches neither field changes
        // nothing.
        if (sourcePath.equals(xBizParamAccount.getUserHead())) {
            xBizParamAccount.setUserHead(url);
        } else if (sourcePath.equals(xBizParamAccount.getUserPic())) {
            xBizParamAccount.setUserPic(url);
        }
    }

    @Override
    public void downLoadSuccess(String filePath) {

    }
}
