/*
 * Shows the user's paged list of sign-up records as a pull-to-refresh list and opens
 * SignUpDetailsActivity for a tapped record. process creates the PageSet and adapter, then calls
 * requestData, which queues a Volley request. Its callback appends parsed SolrExhibition rows and
 * switches between the list and the empty layout. Pulling to refresh calls clear and then requests
 * again, and scrolling to the bottom requests the next page. The loading flag is set by
 * requestData and reset in the callback, and the scroll listener checks it before requesting.
 */
package w.x.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.base.DefaultVariable;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import custom.library.BaseActivity;
import custom.library.controller.JacksonParser;
import custom.library.controller.VolleyController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import w.x.R;
import w.x.bean.CommonPage;
import w.x.bean.SolrExhibition;
import w.x.hepler.NetHeaderHelper;
import w.x.request.BaseRequest;
import w.x.tools.PageSet;
import w.x.widget.BaseViewHolder;
import w.x.widget.DefaultAdapter;

/**
 * 我的平台活动
 *
 */
public class ActivityListActivity extends BaseActivity {

    private PullToRefreshListView listView;
    private ActivityAdapter adapter;

    private View emptyLayout;
    private TextView emptyTip;

    /**
     * Paging state shared by requestData, clear and the scroll listener; it is only created in
     * process, which is why the scroll listener checks it for null.
     */
    private PageSet pageSet;

    /**
     * True from the moment a request is queued until its success callback runs; the scroll
     * listener requests nothing while it is set.
     */
    private boolean loading;

    @Override
    protected int initPageLayoutID() {
        return R.layout.list_of_goods;
    }

    @Override
    protected void initPageView() {
        emptyLayout = findViewById(R.id.emptyLayout);
        emptyTip = (TextView) findViewById(R.id.empty_tip);
        emptyTip.setText(getString(R.string.zanshimeiyoubaomingjilu));
        listView = (PullToRefreshListView) findViewById(R.id.log_listView);
        ((TextView) findViewById(R.id.titleTv)).setText(getString(R.string.wodebaoming));
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.leftRel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pull-to-refresh ListView counts header rows in position, so they are
                // subtracted to get the adapter index; with one header, the first record arrives
                // as position 1 and maps to index 0.
                SolrExhibition solrExhibition = (SolrExhibition) adapter.getItem(position - ((ListView) listView.getRefreshableView()).getHeaderViewsCount());
                if (solrExhibition == null) return;
                Intent intent = new Intent();
                intent.setClass(ActivityListActivity.this, SignUpDetailsActivity.class);
                intent.putExtra("activity_no",solrExhibition);
                startActivity(intent);
            }
        });

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                // Resets paging and drops loaded rows first, so the refreshed first page replaces
                // the list instead of being appended to it.
                clear();
                requestData();
            }
        });
        listView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Infinite scroll only acts once the current page number is not 1, and only when
                // the last visible row is the last row (first 12 + 8 visible == 20 total).
                if (pageSet != null && pageSet.getPageCur() != 1) {
                    if (firstVisibleItem + visibleItemCount == totalItemCount) {
                        // isNext follows the page count passed to isHaveNext from the last
                        // response; !loading stops repeated onScroll calls during one fling from
                        // queueing the same page twice.
                        if (pageSet.isNext() && !loading) {
                            requestData();
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        pageSet = new PageSet();

        adapter = new ActivityAdapter(this, R.layout.activity_list_item);
        listView.setAdapter(adapter);

        requestData();
    }

    /**
     * 分页请求数据
     */
    public void requestData() {
        // Set before queueing so scroll events during the request are ignored.
        loading = true;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageSize", pageSet.getPageSize() + "");
        params.put("pageNo", pageSet.getPageCur() + "");

        final BaseRequest request = new BaseRequest(this, NetHeaderHelper.getInstance().getParam(params, DefaultVariable.acitivitySignList),
                CommonPage.class,  new BaseRequest.RequestSuccess() {
            @Override
            public void initData(Object o, String key) {
                loading = false;
                CommonPage commonPage = (CommonPage) o;
                if (commonPage!=null){

                    // Updates whether another page exists from the server's page count before rows
                    // are appended.
                    pageSet.isHaveNext(commonPage.getPageCount());
                    // Ends the refresh indicator whenever a page arrives, even an empty one.
                    listView.onRefreshComplete();

                    if (commonPage.getList() != null && ((List) commonPage.getList()).size() != 0) {
                        // The page list is untyped, so it is serialized back to JSON and parsed as
                        // an ArrayList of SolrExhibition before being appended.
                        String json = JacksonParser.getInstance().toJson(commonPage.getList());
                        ArrayList<SolrExhibition> list = (ArrayList<SolrExhibition>) JacksonParser.getInstance().parseArray(json, ArrayList.class, SolrExhibition.class);
                        adapter.addData(list);
                    }
                    // Empty state depends on all rows loaded so far, not just this page, so an
                    // empty later page keeps the list visible.
                    if (adapter.getCount() == 0) {
                        listView.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        VolleyController.getInstance(this).addToRequestQueue(request);
    }

    /**
     * Restores paging to its start state and empties the adapter; also clears loading so the
     * following requestData is not blocked.
     */
    public void clear() {
        pageSet.clearedPageSet();
        adapter.clear();
        loading = false;
    }

    private class ActivityAdapter extends DefaultAdapter<SolrExhibition> {

        public ActivityAdapter(Context context, int itemViewID) {
            super(context, itemViewID);
        }

        @Override
        protected void setHolder(BaseViewHolder holder, SolrExhibition item) {
            ImageView ali_ed = (ImageView) holder.getView(R.id.ali_ed);
            View bg_guoqi = holder.getView(R.id.bg_guoqi);

            holder.setUrlImage(R.id.ali_image, item.getThumbImage(), R.drawable.default_product_image);
            holder.setText(R.id.ali_title, item.getExhibitonNameCN());
            holder.setText(R.id.ali_time, getString(R.string.shijian, item.getExhibitionTime()));
            holder.setText(R.id.ali_address, getString(R.string.didian, item.getAddress()));


            // Status "10" hides both the ali_ed badge and the bg_guoqi overlay; "0" and every
            // other status shows both. Rows are recycled, so each branch sets both views
            // explicitly.
            switch (item.getStatus()) {
                case "10":
                    ali_ed.setVisibility(View.GONE);
                    bg_guoqi.setVisibility(View.GONE);
                    break;
                case "0":
                default:
                    ali_ed.setVisibility(View.VISIBLE);
                    bg_guoqi.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }
}
