/*
 * Hosts the picture-picking flow. It reads mode, crop size, ratio and maximum count from its
 * Intent, and it needs phone-state, camera and storage permissions before it shows a bottom popup
 * offering album or camera. SelectPicHelper does the actual picking. Multi-select paths arrive
 * through a listener, while album and camera results come back through onActivityResult, where the
 * helper turns them into a PicBean. Either result is put into a RESULT_OK Intent and the activity
 * finishes. If permissions are missing, the first attempt only launches the permission screen, and
 * onResume retries once the user returns.
 */
package com.common.widget.PicturePpicker.views.activitys;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;

import com.base.utils.LogPrinter;
import com.common.R;
import w.x.permissions.PermissionsChecker;
import com.common.widget.PicturePpicker.PicturePicker;
import com.common.widget.PicturePpicker.SelectEnum;
import com.common.widget.PicturePpicker.beans.PicBean;
import com.common.widget.PicturePpicker.helpers.SelectPicHelper;
import com.common.widget.PicturePpicker.views.popupwindow.SelectPicFromPopupWindow;
import com.garmerio.library.media.enumtype.DVMediaType;
import com.garmerio.library.media.listener.OnSelectMediaListener;

import java.util.ArrayList;
import java.util.List;

public class SelectPicActivity
    extends Activity {
    public static final String SELECT_ENUM        = "select_enum";//选择图片的类型
    public static final String RATIO_WIDTH        = "ratio_Width";//裁剪图片长宽比
    public static final String RATIO_HEIGHT       = "ratio_Height";//裁剪图片长宽比
    public static final String CROP_WIDTH         = "crop_width";//裁剪图片长
    public static final String CROP_HEIGHT        = "crop_Height";//裁剪图片宽
    public static final String IS_CROP            = "is_crop";//是否裁剪
    public static final String MAX_COUNT          = "max_count";//最多选择数量
    private SelectEnum                 mSelectEnum;//选择图片的类型
    private SelectPicFromPopupWindow   mSelectPicFromPopupWindow;
    private SelectPicHelper            mHelper;
    private int                        mCropWidth;//裁剪图片长
    private int                        mCropHeight;//裁剪图片宽
    private int                        mRatioWidth;//裁剪图片长宽比
    private int                        mRatioHeight;//裁剪图片长宽比
    private int                        maxCount;//用于多张选择
    private boolean                    isCrop;//是否裁剪
    /**
     * Set before the permission screen is launched, so that screen starts at most once per
     * instance; if permissions are still missing later, the popup is simply not shown.
     */
    private boolean                    mPermissionsAsked;//是否已请求权限



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_pic_activity_layout);
        
        // Callers must supply this extra: later code calls equals and getMessageType on it without
        // a null check.
        mSelectEnum = (SelectEnum) getIntent().getSerializableExtra(SELECT_ENUM);
        // Defaults when extras are absent: 200 by 200 crop, 1:1 ratio, at most 9 pictures, no
        // crop.
        mCropWidth = getIntent().getIntExtra(CROP_WIDTH, 200);
        mCropHeight = getIntent().getIntExtra(CROP_HEIGHT, 200);
        mRatioWidth = getIntent().getIntExtra(RATIO_WIDTH, 1);
        mRatioHeight = getIntent().getIntExtra(RATIO_HEIGHT, 1);
        maxCount = getIntent().getIntExtra(MAX_COUNT, 9);
        isCrop = getIntent().getBooleanExtra(IS_CROP, false);
        
        mHelper = new SelectPicHelper();
        
        // Posting delays the popup until the window is attached; showAtLocation needs the decor
        // view's window token.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                showSelectPicPopupwindows();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Retries only after a permission request and while no popup exists; once created, the
        // popup field stays set, so later resumes do not show a second one.
        if (mPermissionsAsked && mSelectPicFromPopupWindow == null) {
            getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    showSelectPicPopupwindows();
                }
            });
        }
    }
    private void showSelectPicPopupwindows() {
        String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // If any permission is missing, the permission screen is started once and no popup is
        // shown; onResume calls this method again afterwards.
        if (PermissionsChecker.getInstance(SelectPicActivity.this).lacksPermissions(PERMISSIONS)) {
            if (!mPermissionsAsked) {
                mPermissionsAsked = true;
                PermissionsChecker.getInstance(SelectPicActivity.this).startPermissionsActivity(PERMISSIONS);
            }
            return;
        }
        // This listener receives only the album and camera buttons; cancel is handled inside the
        // popup.
        mSelectPicFromPopupWindow = new SelectPicFromPopupWindow(SelectPicActivity.this, mSelectEnum, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏PopupWindow
                mSelectPicFromPopupWindow.dismiss();
                int id = v.getId();
                // The album button's action depends on the mode. Multi-select passes maxCount and
                // gets paths through the listener, while crop and no-crop make the same album call
                // and get their result in onActivityResult.
                if (id == R.id.select_pic_from_popw_phone) {
                    if (mSelectEnum.equals(SelectEnum.SELECT_PIC_MORE_REQUEST_CODE)) {
                        //多选
                        mHelper.openPhotoAlbum(SelectPicActivity.this, maxCount, 1, DVMediaType.PHOTO, new OnSelectMediaListener() {
                            @Override
                            public void onSelectMedia(List<String> patts) {
                                // The cast requires the helper to deliver an ArrayList; any other
                                // List type would throw ClassCastException.
                                setResultData((ArrayList<String>) patts);
                            }
                        });
                    } else if (mSelectEnum.equals(SelectEnum.SELECT_CROP_REQUEST_CODE)) {
                        mHelper.selectPicFromAlbum(SelectPicActivity.this);
                    } else if (mSelectEnum.equals(SelectEnum.SELECT_NO_CROP_REQUEST_CODE)) {
                        mHelper.selectPicFromAlbum(SelectPicActivity.this);
                    }
                } else if (id == R.id.select_pic_from_popw_photo) {
                    // The camera choice is the same for every mode.
                    mHelper.selectPicFromCamera(SelectPicActivity.this);
                }
            }
        });
        // Anchored to the bottom centre of the decor view with no offset.
        mSelectPicFromPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A resultCode of 0 is RESULT_CANCELED. A cancel for this mode's request code finishes the
        // activity, but execution continues, so the helper below still sees the result.
        if (resultCode == 0 && requestCode == mSelectEnum.getMessageType()) {
            finish();
        }
        // The helper builds a PicBean from the returned data using the crop size and ratio; when
        // it returns null, no result is set and the activity is not finished here.
        PicBean picBean = mHelper.onActivityResult(SelectPicActivity.this, requestCode, resultCode, data, mCropWidth, mCropHeight, mRatioWidth, mRatioHeight);
        LogPrinter.debugError("requestCode == "+requestCode);
        LogPrinter.debugError("resultCode == "+resultCode);
        LogPrinter.debugError("(null == picBean) == "+(null == picBean));
        LogPrinter.debugError("mSelectEnum.getMessageType() == "+mSelectEnum.getMessageType());
        if (picBean != null) {
            setResultData(picBean);
        }
    }

    /**
     * 返回结果数据
     */
    public void setResultData(Parcelable picBean) {
        // A single picture goes under GET_SELECT_RESULT, while the list overload uses
        // GET_SELECT_RESULT_LIST; the caller tells them apart by the key.
        Intent intent = new Intent();
        intent.putExtra(PicturePicker.GET_SELECT_RESULT, picBean);
        setResult(Activity.RESULT_OK, intent);
        // Finishing right after setResult is what delivers the Intent to the starter's
        // onActivityResult.
        finish();
    }
    /**
     * 返回结果数据
     */
    public void setResultData(ArrayList<String> picBean) {
        // Used only by the multi-select listener path.
        Intent intent = new Intent();
        intent.putExtra(PicturePicker.GET_SELECT_RESULT_LIST, picBean);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

}
