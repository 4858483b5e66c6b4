/*
 * Lets the user pick between two phone country codes, +86 and +81, and reports the choice to the
 * host through the Selected interface. The constructor casts the same context to Selected and to
 * BaseActivity, so the host must be both. onCreate marks the current code by swapping the two
 * drawables between the rows. Tapping a row switches the icons, stores and reports that code, and
 * dismisses. The confirm view reports the code unchanged, and cancel only dismisses.
 */
package w.x.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import custom.library.BaseActivity;

import w.x.R;

/**
 * SelectCountryCodeDialog
 * 类描述：手机国家区号选择
 */
public class SelectCountryCodeDialog extends Dialog {

	private BaseActivity context;

	private TextView proPrice;
	private TextView enter;
	private TextView cannel;

	private LinearLayout chLayout;
	private LinearLayout jpLayout;

	private ImageView chIcon;
	private ImageView jpIcon;

	private Selected selected;

	private String code; // +86 +81

	public SelectCountryCodeDialog(Context context, int theme, String code) {
		super(context, theme);
		this.selected = (Selected) context;
		this.code = code;
		this.context = (BaseActivity) context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_country_code_dialog);

		enter = (TextView) findViewById(R.id.sccd_enter);
		cannel = (TextView) findViewById(R.id.sccd_cancel);

		jpLayout = (LinearLayout) findViewById(R.id.sccd_select_jp);
		chLayout = (LinearLayout) findViewById(R.id.sccd_select_ch);

		chIcon = (ImageView) findViewById(R.id.sccd_select_ch_icon);
		jpIcon = (ImageView) findViewById(R.id.sccd_select_jp_icon);

		// If the code is neither value, both icons keep their layout defaults.
		if ("+86".equals(code)) {
			chIcon.setImageResource(R.drawable.wx21_03);
			jpIcon.setImageResource(R.drawable.wx21_06);
		} else if ("+81".equals(code)) {
			chIcon.setImageResource(R.drawable.wx21_06);
			jpIcon.setImageResource(R.drawable.wx21_03);
		}

		enter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reports the code as it was when opened, which is whatever the constructor
				// received if no row was tapped.
				selected.selected(code);
				SelectCountryCodeDialog.this.dismiss();
			}
		});

		chLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				chIcon.setImageResource(R.drawable.wx21_03);
				jpIcon.setImageResource(R.drawable.wx21_06);
				code = "+86";
				selected.selected(code);
				SelectCountryCodeDialog.this.dismiss();
			}
		});

		jpLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				chIcon.setImageResource(R.drawable.wx21_06);
				jpIcon.setImageResource(R.drawable.wx21_03);
				code = "+81";
				selected.selected(code);
				SelectCountryCodeDialog.this.dismiss();
			}
		});

		cannel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SelectCountryCodeDialog.this.dismiss();
			}
		});

	}

	public void showWindow() {
		this.show();
	}

	/**
	 * The host context must implement this. It receives "+86" or "+81" from a row tap, or on
	 * confirm the code the dialog was built with.
	 */
	public static interface Selected {
		void selected(String code);
	}

}
