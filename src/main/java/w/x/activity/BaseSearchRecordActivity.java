/*
 * Base screen for entering a search. It binds the input, the hot and history word areas, and the
 * back and clear controls, and leaves goWhere to subclasses. The keyboard action hides the
 * keyboard and trims the input. It then shows a toast for blank text or passes the query to
 * goWhere. A text watcher keeps the clear control visible only while the trimmed text is
 * non-empty.
 */
package w.x.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import custom.library.BaseActivity;
import custom.library.tools.ToastUtil;

import w.x.R;
import w.x.tools.Tools;
import w.x.widget.WordWrapView;

/**
 * 搜索记录 抽象类
 */
public abstract class BaseSearchRecordActivity extends BaseActivity {

	/**
	 * Public, like the history area and input, so subclasses can fill and read them.
	 */
	public WordWrapView hotSearchRecord;// 热门搜索记录

	public WordWrapView historySearchRecord;// 历史搜索记录

	public EditText searchCon;// 搜索关键字

	private ImageView back;// 返回

	public TextView history;

	private TextView cancel;// 删除
	public LinearLayout hotSearchLayout;// 热门搜索布局
	public boolean isFromSearchResult;

	@Override
	protected int initPageLayoutID() {
		return R.layout.search_record;
	}

	@Override
	protected void initPageView() {
		hotSearchRecord = (WordWrapView) findViewById(R.id.sr_earch_wrapview_hot);
		historySearchRecord = (WordWrapView) findViewById(R.id.sr_earch_wrapview_history);

		searchCon = (EditText) findViewById(R.id.sr_search_con);

		back = (ImageView) findViewById(R.id.sr_back);

		history = (TextView) findViewById(R.id.sr_detele);

		cancel = (TextView) findViewById(R.id.sr_cancel);

		hotSearchLayout = (LinearLayout) findViewById(R.id.psearch_tip_layout);
	}

	@Override
	protected void process(Bundle savedInstanceState) {
	}

	@Override
	protected void initPageViewListener() {
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				BaseSearchRecordActivity.this.finish();
			}
		});
		
		cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Setting empty text fires afterTextChanged below, which then hides this clear
				// control.
				searchCon.setText("");
			}
		});
		
		history.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

			}
		});
		
		searchCon.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Every editor action is handled, whatever its actionId. Both branches return
				// true, consuming the action so the keyboard's default handling does not run.
				Tools.HideKeyBoard(BaseSearchRecordActivity.this);
				String searchConStr = searchCon.getText().toString().trim();
				// Blank input such as "   " trims to empty, so the toast is shown and goWhere is
				// not called.
				if (TextUtils.isEmpty(searchConStr)) {
					ToastUtil.getInstance(BaseSearchRecordActivity.this).show(getString(R.string.sousuoneirongbuenngweikong));
					return true;
				}
				goWhere(searchConStr);
				return true;
			}
		});
		
		searchCon.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Uses the trimmed text, so input made only of spaces keeps the clear control
				// hidden.
				if (TextUtils.isEmpty(searchCon.getText().toString().trim())) {
					cancel.setVisibility(View.GONE);
				} else {
					cancel.setVisibility(View.VISIBLE);
				}
			}
		});
	}
	
	/**
	 * 跳转到所搜页面
	 * 
	 * @Title: goWhere
	 * @return: void
	 */
	abstract void goWhere(String searchContentStr);
}
