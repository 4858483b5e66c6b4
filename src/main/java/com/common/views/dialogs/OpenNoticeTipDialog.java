/*
 * Prompts the user either to enable notifications or to take an update, chosen by type. onCreate
 * inflates the data-bound layout, then fills the image, title, text and right button for type 0 or
 * for any other value. The left button dismisses. The right button opens notification settings for
 * type 0 and calls goUpdate otherwise, and in neither case does it dismiss.
 */
package com.common.views.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.common.R;
import com.common.databinding.OpenNoticeTipDialogBinding;

/**
 * 第一次报名 需要弹框 开启通知
 */

public class OpenNoticeTipDialog extends Dialog {

    /**
     * 布局
     **/
    private OpenNoticeTipDialogBinding mBinding;
    /**
     * 0       开启通知弹框
     * 其他    版本更新弹框
     */
    private int type;

    /**
     * The dialog style is always used. Type 0 selects the notification prompt and every other
     * value selects the update prompt.
     */
    public OpenNoticeTipDialog(@NonNull Context context, int type) {
        super(context, R.style.dialog);
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.open_notice_tip_dialog, null, false);
        setContentView(mBinding.getRoot());
        if (type == 0) {
            mBinding.openNoticeTipImage.setImageResource(R.drawable.open_notice_tip_image);
            mBinding.openNoticeTipTitle.setText("您还没有打开通知哦");
            mBinding.openNoticeTipCon.setText("开启通知第一时间获取最新活动、报名成功\n通知以及参与进度等提醒");
            mBinding.penNoticeTipRightBtn.setText("立即开启");
        } else {
            mBinding.openNoticeTipImage.setImageResource(R.drawable.version_tip_dialog_image);
            mBinding.openNoticeTipTitle.setText("有新版本可以更新");
            mBinding.openNoticeTipCon.setText("发现新版本，更新后可体验最新功能\n以及更稳定的使用体验");
            mBinding.penNoticeTipRightBtn.setText("立即更新");
        }

        mBinding.penNoticeTipLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mBinding.penNoticeTipRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == 0) {
                    goSetting();
                } else {
                    goUpdate();
                }
            }
        });
    }

    /**
     * 立即更新
     */
    private void goUpdate() {

    }

    /**
     * 立即开启
     */
    private void goSetting() {
        try {
            //跳转到应用通知设置页面
            Intent intent = new Intent();
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            // API 26 and above use the provider extra keys. API 21 to 25 use the older app_package
            // and app_uid keys. Below 21 the intent carries no extras.
            if (Build.VERSION.SDK_INT >= 26) {
                intent.putExtra("android.provider.extra.APP_PACKAGE", getContext().getPackageName());
                intent.putExtra("android.provider.extra.CHANNEL_ID", getContext().getApplicationInfo().uid);
            } else if (Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT <= 25) {
                intent.putExtra("app_package", getContext().getPackageName());
                intent.putExtra("app_uid", getContext().getApplicationInfo().uid);
            }
            getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();

            //无法打开通知设置页面时，跳转到应用详情页面
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
            getContext().startActivity(intent);
        }
    }

}
