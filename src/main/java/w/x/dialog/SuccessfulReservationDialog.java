/*
 * Shows a one-button notice dialog: onCreate sets its layout and makes srd_enter dismiss it, and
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
 * 预约到货通知成功
 * 
 */
public class SuccessfulReservationDialog extends Dialog {
	private TextView enter;

	public SuccessfulReservationDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.successful_reservation_dialog);

		// The lookup has to follow setContentView, because until then the layout is not inflated
		// and findViewById returns null.
		enter = (TextView) findViewById(R.id.srd_enter);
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
