/*
 * Confirms that downloaded media was saved and offers to open another app for sharing. The
 * constructor stores the type and the context, which must be a BaseActivity or the cast throws
 * ClassCastException. onCreate picks the tip text from the type. The share button launches the
 * external app and then dismisses, while both the cancel button and a tap on the whole layout just
 * dismiss.
 */
package com.common.views.dialogs;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.base.base.BaseActivity;
import com.base.utils.LogPrinter;
import com.common.R;

public class DownMatterSuccessDialog extends Dialog {

    /**
     * 上下文
     */
    private BaseActivity context;
    /**
     * 分享
     */
    private TextView enter;
    /**
     * 取消
     */
    private TextView cannel;
    /**
     * 保存结果提示
     */
    private TextView tips;
    /**
     * 0是图片  1是视频
     */
    private int type;


    public DownMatterSuccessDialog(Context context, int theme, int type) {
        super(context, theme);
        this.context = (BaseActivity) context;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.down_matter_dialog);
        enter = (TextView) findViewById(R.id.dmd_share);
        cannel = (TextView) findViewById(R.id.dmd_cancel);
        tips = (TextView) findViewById(R.id.dmd_tip);

        // Any type other than 0 or 1 leaves the tip with the layout's own text.
        switch (type) {
            case 0:
                tips.setText(context.getString(R.string.pic_saved_to_album));
                break;
            case 1:
                tips.setText(context.getString(R.string.video_saved_to_album));
                break;
        }

        enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogPrinter.debugError("去朋友圈分享");
                getWechatApi();
                dismiss();
            }
        });

        cannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogPrinter.debugError("取消");
                dismiss();
            }
        });
        findViewById(R.id.dmd_layout_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogPrinter.debugError("周边周边");
                dismiss();
            }
        });


    }

    /**
     * Thin wrapper over show() with no extra window setup.
     */
    public void showWindow() {
        show();

    }


    /***
     * 打开微信
     */
    private void getWechatApi() {
        // Launches a fixed launcher component with NEW_TASK so the target app starts in its own
        // task. If that app is not installed, ActivityNotFoundException is caught and a long toast
        // asks the user to install it first.
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.please_install_wechat_first, Toast.LENGTH_LONG).show();
        }
    }
}
