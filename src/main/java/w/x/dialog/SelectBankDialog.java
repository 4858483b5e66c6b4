/*
 * Shows a list of banks and tracks one selected bank code and name, starting from the code passed
 * in. Tapping a row toggles the selection. An unselected bank becomes selected, while tapping the
 * selected bank again clears the code and resets the name to a prompt string. The adapter is then
 * redrawn so the check icon follows bankCode. The confirm view runs the caller's listener, which
 * can read the choice through getBankCode and getBankName.
 */
package w.x.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import custom.library.BaseActivity;

import java.util.List;

import w.x.R;
import w.x.bean.SolrSimple;
import w.x.widget.BaseViewHolder;
import w.x.widget.DefaultAdapter;

/**
 * SelectBankDialog
 * 类描述：选择银行
 */
public class SelectBankDialog extends Dialog {
	private BaseActivity context;

	private PersonalDatailsAdapter adapter;

	private TextView enter;
	private ListView listView;
	private View.OnClickListener onClickListener;
	private List<SolrSimple> bankList;

	/**
	 * bankCode alone decides which row shows the check icon, and an empty value means none.
	 * bankName stays null until a row is tapped, because the constructor does not set it.
	 */
	private String bankCode;
	private String bankName;

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public SelectBankDialog(Context context, int theme, String bankCode, List<SolrSimple> bankList, View.OnClickListener onClickListener) {

		super(context, theme);

		this.context = (BaseActivity) context;
		this.onClickListener = onClickListener;
		this.bankCode = bankCode;
		this.bankList = bankList;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_bank_dialog);

		enter = (TextView) findViewById(R.id.sbd_enter);
		listView = (ListView) findViewById(R.id.sbd_list);

		enter.setOnClickListener(onClickListener);

		adapter = new PersonalDatailsAdapter(context, R.layout.personal_details_item);
		adapter.addData(bankList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				SolrSimple simple = adapter.getItem(position);
				if (simple != null) {
					// Comparing the row with the current code is what makes a second tap on the
					// same bank deselect it.
					if (simple.getCode().equals(bankCode)) {

						bankCode = "";
						bankName = context.getString(R.string.xuanzheyinghangka);
					} else {
						bankCode = simple.getCode();
						bankName = simple.getName();
					}
				}

				// All rows are redrawn so that setHolder checks the icon again against the new
				// bankCode.
				adapter.notifyDataSetChanged();
			}

		});
	}

	public void showWindow() {
		this.show();
	}

	/**
	 * Returns null rather than an empty list when onCreate has not run yet or the list holds no
	 * banks.
	 */
	public List getAdapterDate() {
		if (adapter == null || adapter.getCount() == 0) {
			return null;
		}
		return (List) adapter.getData();
	}

	private class PersonalDatailsAdapter extends DefaultAdapter<SolrSimple> {

		public PersonalDatailsAdapter(Context context, int layoutId) {
			super(context, layoutId);
		}

		@Override
		protected void setHolder(BaseViewHolder holder, SolrSimple item) {

			ImageView imageView = (ImageView) holder.getView(R.id.logi_pro_image);

			// Only the row whose code equals bankCode shows the check image; all others hide it.
			if (item.getCode().equals(bankCode)) {
				imageView.setVisibility(View.VISIBLE);
			} else {
				imageView.setVisibility(View.GONE);
			}
			holder.setText(R.id.logi_pro_name, item.getName());
		}
	}
}
