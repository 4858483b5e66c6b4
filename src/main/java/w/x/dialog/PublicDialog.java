/*
 * Generic message dialog with a confirm button and an optional cancel button. The constructors
 * only store the tip, listeners and flags, and onCreate applies them to the layout. Confirm always
 * calls the caller's listener, and cancel dismisses unless a cancel listener was supplied.
 */
package w.x.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import custom.library.BaseActivity;

import w.x.R;

public class PublicDialog extends Dialog {
	private BaseActivity context;
	private TextView tip, enter, cannel;
	private String tips;
	private View.OnClickListener onClickListener, cancelClickListener;
	/**
	 * Defaults to true, so constructors without this flag show the cancel button.
	 */
	private boolean isDisplayCancel = true;

	public PublicDialog(Context context, int theme, String tips,
			View.OnClickListener onClickListener) {
		super(context, theme);
		this.context = (BaseActivity) context;
		this.tips = tips;
		this.onClickListener = onClickListener;
	}

	public PublicDialog(Context context, int theme, String tips,
			View.OnClickListener onClickListener,
			View.OnClickListener cancelClickListener) {
		super(context, theme);
		this.context = (BaseActivity) context;
		this.tips = tips;
		this.onClickListener = onClickListener;
		this.cancelClickListener = cancelClickListener;
	}

	public PublicDialog(Context context, int theme, String tips,
			View.OnClickListener onClickListener,
			View.OnClickListener cancelClickListener, boolean isDisplayCancel) {
		super(context, theme);
		this.context = (BaseActivity) context;
		this.tips = tips;
		this.isDisplayCancel = isDisplayCancel;
		this.onClickListener = onClickListener;
		this.cancelClickListener = cancelClickListener;
	}

	public PublicDialog(Context context, int theme, String tips,
			View.OnClickListener onClickListener, boolean isDisplayCancel) {
		super(context, theme);
		this.context = (BaseActivity) context;
		this.tips = tips;
		this.isDisplayCancel = isDisplayCancel;
		this.onClickListener = onClickListener;
	}

	public PublicDialog(Context context, int theme, String tips,
			View.OnClickListener onClickListener, boolean isDisplayCancel,
			boolean isCan) {
		super(context, theme);
		this.context = (BaseActivity) context;
		this.tips = tips;
		this.isDisplayCancel = isDisplayCancel;
		this.onClickListener = onClickListener;

		// With isCan false, neither the back key nor a touch outside closes the dialog, so it has
		// to be closed through its buttons' listeners or from code.
		if (!isCan) {
			this.setCanceledOnTouchOutside(false);
			this.setCancelable(false);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.down_pics_dialog);

		tip = (TextView) findViewById(R.id.dpd_tip);
		enter = (TextView) findViewById(R.id.dpd_enter);
		cannel = (TextView) findViewById(R.id.dpd_cancel);

		// The confirm listener is set directly, so the dialog stays visible unless that listener
		// dismisses it.
		enter.setOnClickListener(onClickListener);
		tip.setText(tips);

		// Hiding uses GONE, so the hidden cancel button takes no space in the layout.
		if (isDisplayCancel) {
			cannel.setVisibility(View.VISIBLE);
		} else {
			cannel.setVisibility(View.GONE);
		}

		// A supplied cancel listener replaces the default dismiss, so it must dismiss the dialog
		// itself if the dialog should close.
		if (cancelClickListener == null) {
			cannel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		} else {
			cannel.setOnClickListener(cancelClickListener);
		}
	}

	public void showWindow() {
		show();
	}
}
