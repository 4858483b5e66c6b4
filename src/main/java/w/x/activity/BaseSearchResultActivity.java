/*
 * Base for paged search-result lists; subclasses supply requestData and onClickItem. The code
 * relies on baseRecyclerAdapter and gridLayoutManager being set before use. process creates the
 * paging state, attaches the adapter and forwards item clicks to onClickItem. During scrolling the
 * last visible position is recorded. When scrolling stops on the final item, and pageSet reports
 * another page with no load running, loading is flagged and requestData is called.
 */
package w.x.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import custom.library.BaseActivity;
import custom.library.tools.LogPrinter;

import w.x.R;
import w.x.tools.PageSet;
import w.x.widget.wraprecyclerview.BaseRecyclerAdapter;
import w.x.widget.wraprecyclerview.WrapRecyclerView;

/**
 * 首页搜索结果 抽象类
 */
public abstract class BaseSearchResultActivity extends BaseActivity {

	public WrapRecyclerView wrapRecyclerView;

	/**
	 * Created in process; its loading flag is set in this class before each next-page request.
	 */
	public PageSet pageSet;

	/**
	 * Updated on every scroll from gridLayoutManager and compared with the adapter's item count
	 * when scrolling stops.
	 */
	private int lastVisibleItem;
	
	/**
	 * Must be assigned before process, which attaches it to the list and registers the click
	 * listener on it.
	 */
	public BaseRecyclerAdapter baseRecyclerAdapter;

	/**
	 * Read in onScrolled, so it must be the list's layout manager before any scroll happens.
	 */
	public LinearLayoutManager gridLayoutManager;
	
	public View emptyLayout;// 为空时视图

	public TextView emptyTip;// 无数据提示
	
	@Override
	protected int initPageLayoutID() {
		return R.layout.search_result_layout;
	}

	@Override
	protected void initPageView() {
		((ImageView) findViewById(R.id.rightBtn2)).setImageResource(R.drawable.wx50_03);
		findViewById(R.id.rightBtn2).setVisibility(View.VISIBLE);
		wrapRecyclerView = (WrapRecyclerView) findViewById(R.id.srl_listView);
		
		emptyLayout = findViewById(R.id.srl_empty);
		
		emptyTip = (TextView) findViewById(R.id.empty_tip);
		emptyTip.setText(getString(R.string.meiyoupipeidaoxiangguanshangping));
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		pageSet = new PageSet();
		wrapRecyclerView.setAdapter(baseRecyclerAdapter);
		//添加adapter的点击事件
		baseRecyclerAdapter.setOnRecyclerViewListener(new BaseRecyclerAdapter.OnRecyclerViewListener() {
			@Override
			public boolean onItemLongClick(int position) {
				// Returning false leaves long presses unhandled.
				return false;
			}
			@Override
			public void onItemClick(View view, int position) {
				onClickItem(position);
			}
		});
	}

	/**
	 * Resets paging and empties the adapter so the next request starts from the first page.
	 */
	public void clear() {
		pageSet.clearedPageSet();
		baseRecyclerAdapter.clear();
	}
	@Override
	protected void initPageViewListener() {
		findViewById(R.id.leftRel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BaseSearchResultActivity.this.finish();
			}
		});
		
		wrapRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				if (pageSet.isNext() && !pageSet.isLoading()) {
					LogPrinter.debugError("lastVisibleItem == " + lastVisibleItem);
					LogPrinter.debugError("baseRecyclerAdapter.getItemCount() == " + baseRecyclerAdapter.getItemCount());
					// Loads only when scrolling is at rest on the last item. With 20 items the
					// last position is 19, and 19 + 1 == 20 triggers the request.
					if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == baseRecyclerAdapter.getItemCount()) {
						// Posting with zero delay runs the request after this scroll callback
						// returns, on the thread that created the Handler.
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								// The flag is set before requestData so later idle events fail the
								// isLoading check above until the flag is cleared.
								pageSet.setLoading(true);
								requestData();
							}
						}, 0);
					}
				}
			}
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
			}
		});
	}
	
	/**
	 * 请求服务器数据
	 * 
	 * @Title: requestData
	 * @return: void
	 */
	public abstract void requestData();

	/**
	 * 点击item事件
	 * 
	 * @Title: onClickItem
	 * @param position
	 * @return: void
	 */
	public abstract void onClickItem(int position);
}
