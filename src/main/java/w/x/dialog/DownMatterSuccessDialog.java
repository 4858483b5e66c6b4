/*
 * Tells the user that saved media is in the phone gallery and offers to jump to another app to
 * share it. The constructor's type picks the tip text in onCreate. The share button launches the
 * external app and dismisses, while cancel or a tap on the outer layout only dismisses.
 */
package w.x.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import custom.library.BaseActivity;
import custom.library.tools.LogPrinter;
import custom.library.tools.ToastUtil;

import w.x.R;

/**
 * 去分享dialog
 * 
 */
public class DownMatterSuccessDialog extends Dialog {
	private BaseActivity context;
	private TextView tips, enter, cannel;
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

		// Types 0 and 1 select two different saved-to-gallery messages; any other value leaves the
		// tip text as the layout defines it.
		switch (type) {
		case 0:
			tips.setText(context.getString(R.string.shangpintupianyibaocundaoshoujixaingce));
			break;
		case 1:
			tips.setText(context.getString(R.string.shipyibaocundaoshoujixaingce));
			break;
		default:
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

		// 周边大部分dismiss
		findViewById(R.id.dmd_layout_all).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						LogPrinter.debugError("周边周边");
						dismiss();
					}
				});
	}

	public void showWindow() {
		show();
	}

	/**
	 * Opens the launcher activity of the app named by the hard-coded package and class, with
	 * FLAG_ACTIVITY_NEW_TASK so it starts in its own task; if that activity is not installed, the
	 * ActivityNotFoundException is caught and a toast is shown instead.
	 */
	private void getWechatApi() {
		try {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			ComponentName cmp = new ComponentName("com.tencent.mm",
					"com.tencent.mm.ui.LauncherUI");
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setComponent(cmp);

			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			ToastUtil.getInstance(context).show(
					context.getString(R.string.weianzhuangweixin));
		}
	}
}
