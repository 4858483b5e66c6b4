/*
 * Lets the user pick categories from a list, up to a limit. onCreate pairs the catalogName and
 * catalogId resource arrays by index into XCouponCustom items, marks those whose id appears in the
 * comma-separated selected string, and counts them in selectNum. Item taps then toggle selection
 * while keeping that count, and the caller's confirm listener reads the result through
 * getAdapterDate.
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

import java.util.ArrayList;
import java.util.List;

import w.x.R;
import w.x.bean.XCouponCustom;
import w.x.widget.BaseViewHolder;
import w.x.widget.DefaultAdapter;

public class PersonalDatailsDialog extends Dialog {
	private BaseActivity context;
	private View.OnClickListener onClickListener;
	private TextView enter, tip2, tip1;
	private ListView listView;
	private String selected, title;
	private PersonalDatailsAdapter adapter;
	/**
	 * maxNum stays 3 when the constructor without a maxNum argument is used.
	 */
	private int selectNum, maxNum = 3;

	public PersonalDatailsDialog(Context context, int theme, String selected,
			View.OnClickListener onClickListener, int maxNum, String tagString) {

		super(context, theme);

		this.context = (BaseActivity) context;
		this.onClickListener = onClickListener;
		this.maxNum = maxNum;
		this.selected = selected;
		this.title = tagString;
	}

	public PersonalDatailsDialog(Context context, int theme, String selected,
			View.OnClickListener onClickListener, String tagString) {

		super(context, theme);

		this.context = (BaseActivity) context;
		this.onClickListener = onClickListener;
		this.selected = selected;
		this.title = tagString;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_details_dialog);

		tip1 = (TextView) findViewById(R.id.pdd_tip1);
		tip1.setText(title);

		tip2 = (TextView) findViewById(R.id.pdd_tip2);
		enter = (TextView) findViewById(R.id.pdd_enter);
		listView = (ListView) findViewById(R.id.pdd_list);
		enter.setOnClickListener(onClickListener);

		adapter = new PersonalDatailsAdapter(context,
				R.layout.personal_details_item);

		List<XCouponCustom> datas = new ArrayList<XCouponCustom>();
		String[] button = context.getResources().getStringArray(
				R.array.catalogName);
		String[] buId = context.getResources().getStringArray(R.array.catalogId);

		// For example, selected "2,5" with maxNum 3 marks the items whose ids are 2 and 5 and
		// leaves selectNum at 2, so one more item can be picked.
		String[] selectedStrings = selected.split(",");

		// The id array is indexed with the name array's positions, so it must have at least as
		// many entries.
		for (int i = 0; i < button.length; i++) {
			XCouponCustom menuCustom = new XCouponCustom();
			menuCustom.setCouponTitle(button[i]);
			menuCustom.setCouponCode(buId[i]);

			if (selectedStrings == null || selectedStrings.length == 0) {
			} else {
				for (int j = 0; j < selectedStrings.length; j++) {
					if (menuCustom.getCouponCode().equals(selectedStrings[j])) {
						menuCustom.setSelect(true);
						selectNum++;
						// The break stops after the first match, so a repeated id such as "2,2"
						// marks and counts its item only once.
						break;
					}
				}
			}
			datas.add(menuCustom);
		}
		adapter.addData(datas);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				XCouponCustom cmc = (XCouponCustom) adapter.getItem(position);

				if (cmc.isSelect() == true) {
					((XCouponCustom) adapter.getItem(position)).setSelect(false);
					selectNum--;

				} else {
					// Deselecting always works, but selecting is refused once the count reaches
					// maxNum; if more ids were preselected than maxNum, new picks stay blocked
					// until enough are cleared.
					if (selectNum >= maxNum) {
						return;
					}

					((XCouponCustom) adapter.getItem(position)).setSelect(true);
					selectNum++;
				}

				adapter.notifyDataSetChanged();
			}
		});

	}

	public void showWindow() {
		show();
	}

	/**
	 * Returns null before onCreate has built the adapter or when it holds no items; otherwise
	 * returns the adapter's list, with each item's select flag as last toggled.
	 */
	public List<XCouponCustom> getAdapterDate() {
		if (adapter == null || adapter.getCount() == 0) {
			return null;
		} else {
			return adapter.getData();
		}
	}

	private class PersonalDatailsAdapter extends DefaultAdapter<XCouponCustom> {

		public PersonalDatailsAdapter(Context context, int resourceId) {
			super(context, resourceId);
		}

		@Override
		protected void setHolder(BaseViewHolder holder, XCouponCustom item) {
			ImageView imageView = (ImageView) holder.getView(R.id.logi_pro_image);

			if (item.isSelect()) {
				imageView.setVisibility(View.VISIBLE);
			} else {
				imageView.setVisibility(View.GONE);
			}

			holder.setText(R.id.logi_pro_name, item.getCouponTitle());
		}
	}
}
