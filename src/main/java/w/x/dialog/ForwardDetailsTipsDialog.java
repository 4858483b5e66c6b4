/*
 * Shows a one-time tip overlay. The first tap ever on its layout is recorded in the "fdt" shared
 * preferences, swaps the button image and posts a message to the handler. The handler starts a
 * timer that dismisses the dialog 1.5 seconds later. Once the flag is stored, taps in this and
 * later instances do nothing.
 */
package w.x.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import custom.library.BaseActivity;
import custom.library.tools.LogPrinter;

import w.x.R;

/**
 * 转发详情pop-提示
 * 
 */
public class ForwardDetailsTipsDialog extends Dialog {
	private BaseActivity context;
	private ImageView butTv;

	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);

			if (msg.what == 1) {
				// The timer runs 1500 ms in total with 1000 ms ticks; onTick is empty, so only
				// onFinish matters, and it dismisses once the 1.5 s elapse.
				new CountDownTimer(1500, 1000) {

					@Override
					public void onTick(long millisUntilFinished) {
					}

					@Override
					public void onFinish() {
						LogPrinter.debugError("倒计时结束");
						dismiss();
					}
				}.start();
			}
		};
	};
	private LinearLayout butLayout;
	private SharedPreferences preferrnces;
	private long curTime;

	public ForwardDetailsTipsDialog(Context context, int theme) {
		super(context, theme);

		this.context = (BaseActivity) context;
		preferrnces = context
				.getSharedPreferences("fdt", Context.MODE_PRIVATE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forward_details_tips);

		butLayout = (LinearLayout) findViewById(R.id.fdt_layout);
		butTv = (ImageView) findViewById(R.id.fdt_button);

		butLayout.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("CommitPrefEdits")
			@Override
			public void onClick(View v) {
				if (preferrnces.getBoolean("fdt_first", false)) {
					return;
				}

				// commit writes synchronously, so the flag is stored before the image changes; it
				// is what makes the early return above fire on every later tap.
				preferrnces.edit().putBoolean("fdt_first", true).commit();

				butTv.setImageResource(R.drawable.wx144_03);

				curTime = System.currentTimeMillis();
				Message msg = new Message();
				msg.what = 1;
				handler.sendMessage(msg);
			}

		});
	}

	public void showWindow() {
		show();
	}
}
