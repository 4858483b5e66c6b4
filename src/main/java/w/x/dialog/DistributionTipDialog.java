/*
 * Shows a one-button tip dialog: onCreate sets its layout and makes dtd_enter dismiss it, and
 * showWindow only calls show.
 */
package w.x.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import w.x.R;

/**
 * 分销说明：分享小程序获得分销收益
 * 
 */
public class DistributionTipDialog extends Dialog {
	private TextView enter;

	public DistributionTipDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.distribution_tip_dialog);

		// The lookup has to follow setContentView, because until then the layout is not inflated
		// and findViewById returns null.
		enter = (TextView) findViewById(R.id.dtd_enter);
		enter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	public void showWindow() {
		show();
	}
}
