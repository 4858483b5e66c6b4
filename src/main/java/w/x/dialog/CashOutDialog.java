/*
 * Shows a confirmation dialog for a withdrawal. The amount, bank, account, name and phone passed
 * to the constructor are only stored there, then copied into the layout's text views in onCreate,
 * which runs on the first show. The caller's listener handles the confirm tap, while cancel just
 * dismisses.
 */
package w.x.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import custom.library.BaseActivity;

import w.x.R;

/**
 * 提现dialog
 * 
 */
public class CashOutDialog extends Dialog {
	private BaseActivity context;
	private View.OnClickListener onClickListener;
	private TextView enter, cannel, price, bank, name, phone, bankAccount;
	private String priceStr, bankStr, bankAccountStr, nameStr, phoneStr;;

	public CashOutDialog(Context context, int theme, String priceStr,
			String bankStr, String bankAccountStr, String nameStr,
			String phoneStr, View.OnClickListener onClickListener) {

		super(context, theme);

		// The cast requires the caller to pass a BaseActivity; any other Context throws
		// ClassCastException here.
		this.context = (BaseActivity) context;
		this.onClickListener = onClickListener;
		this.priceStr = priceStr;
		this.bankStr = bankStr;
		this.bankAccountStr = bankAccountStr;
		this.nameStr = nameStr;
		this.phoneStr = phoneStr;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.cash_out_dialog);
		enter = (TextView) findViewById(R.id.cod_enter);
		cannel = (TextView) findViewById(R.id.cod_cancel);
		price = (TextView) findViewById(R.id.cod_price);
		bank = (TextView) findViewById(R.id.cod_bank);
		name = (TextView) findViewById(R.id.cod_name);
		phone = (TextView) findViewById(R.id.cod_phone);
		bankAccount = (TextView) findViewById(R.id.cod_bankAccount);

		// The amount is passed as a format argument to the price string resource rather than being
		// shown raw.
		price.setText(context.getString(R.string.price, priceStr));
		bank.setText(bankStr);
		name.setText(nameStr);
		phone.setText(phoneStr);
		bankAccount.setText(bankAccountStr);
		// The caller's listener is attached as is, so the dialog stays open after confirm unless
		// that listener dismisses it.
		enter.setOnClickListener(onClickListener);

		cannel.setOnClickListener(new View.OnClickListener() {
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
