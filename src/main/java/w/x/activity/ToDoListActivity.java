/*
 * Shows a paged, pull-to-refresh list of adverts fetched from the advertItemList2 endpoint, and
 * opens ForwardDetailsActivity with the tapped advert's code. process creates the PageSet and the
 * adapter, then sends the first request. requestData's callback appends each returned page to the
 * adapter and shows or hides the empty layout. A pull empties the adapter and paging state through
 * clear and requests again, while scrolling to the last row asks for further pages. All these
 * callbacks share the pageSet and adapter fields, so process must have run before requestData or
 * any handler that touches them.
 */
package w.x.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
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
import w.x.bean.CommonParamPage;
import w.x.bean.SolrAdvert;
import w.x.hepler.NetHeaderHelper;
import w.x.request.BaseRequest;
import w.x.tools.PageSet;
import w.x.widget.BaseViewHolder;
import w.x.widget.DefaultAdapter;

public class ToDoListActivity extends BaseActivity{
    private PullToRefreshListView listView;
    private View emptyLayout;
    private ToDoItemAdapter adapter;

    public PageSet pageSet;
    /**
     * Holds the last page response; every callback replaces it, and only requestData's callback
     * reads it.
     */
    private CommonParamPage commonPage;

    @Override
    protected void initPageView() {
        TextView titleTv = findViewById(R.id.titleTv);
        titleTv.setText(getString(R.string.daibanrenwu));
        listView = findViewById(R.id.tdla_listView);
        emptyLayout = findViewById(R.id.emptyLayout);
        TextView emptyTip = (TextView) emptyLayout.findViewById(R.id.empty_tip);
        emptyTip.setText(getString(R.string.zanwudaibanrenwu));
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
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The ListView positions include its header views, so their count is subtracted:
                // with one header, a tap on position 3 reads adapter item 2.
                SolrAdvert solrAdvert = (SolrAdvert) adapter.getItem(position - ((ListView)listView.getRefreshableView()).getHeaderViewsCount());
                if(solrAdvert == null){
                    return ;
                }
                Intent intent = new Intent();
                intent.setClass(ToDoListActivity.this,ForwardDetailsActivity.class);
                intent.putExtra("advertCode", solrAdvert.getAdvertCode());
                startActivity(intent);
            }
        });
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                // clear runs before requestData so the new request reads the page state left by
                // clearedPageSet, and the old rows are not kept alongside the fresh ones.
                clear();
                requestData();
            }
        });
        listView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            // pageSet is null until process creates it, and the null check in onScroll covers
            // scroll events that arrive before then.
            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Once the first page is in, the next page is asked for when the last row shows,
                // one request at a time.
                if (pageSet != null && pageSet.getPageCur() != 1 && firstVisibleItem + visibleItemCount == totalItemCount
                        && pageSet.isNext() && !pageSet.isLoading()) {
                    // Marking the load as in progress before sending stops further onScroll calls
                    // at the list end from requesting the same page again.
                    pageSet.setLoading(true);
                    requestData();
                }
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // pageSet and the adapter must exist before requestData, because it reads the page size
        // and number and its callback appends to the adapter.
        pageSet = new PageSet();
        adapter = new ToDoItemAdapter(this,R.layout.to_do_item);
        listView.setAdapter(adapter);
        requestData();
    }

    public void requestData() {
        // Page size and number are sent as strings, while advert_type and advert_status are fixed
        // filter values sent unchanged with every page.
        HashMap<String, String> params = new HashMap<>();
        params.put("pageSize", pageSet.getPageSize() + "");
        params.put("pageNo", pageSet.getPageCur() + "");
        params.put("advert_type", "");
        params.put("advert_status", "5");
        BaseRequest baseRequest = new BaseRequest(this,

                NetHeaderHelper.getInstance().getParam(params,
                        DefaultVariable.advertItemList2),
                CommonParamPage.class, new BaseRequest.RequestSuccess() {
            @Override
            public void initData(Object bean,String code) {
                commonPage = ((CommonParamPage) bean);
                // A null response returns before onRefreshComplete, so the pull indicator is only
                // stopped when a page object arrives.
                if (commonPage == null) {
                    return;
                }
                // isHaveNext receives the server's page count, and the scroll listener's isNext
                // check later reads the result.
                pageSet.isHaveNext(commonPage.getPageCount());
                listView.onRefreshComplete();
                if (commonPage.getList() == null
                        || ((List) commonPage.getList()).size() == 0) {
                } else {
                    // getList is untyped, so the rows are written back to JSON and parsed again as
                    // a list of SolrAdvert before being appended.
                    ArrayList<SolrAdvert> itemList = (ArrayList<SolrAdvert>) JacksonParser
                            .getInstance().parseArray(
                                    JacksonParser.getInstance().toJson(
                                            commonPage.getList()),
                                    ArrayList.class, SolrAdvert.class);
                    adapter.addData(itemList);
                }
                // The check uses the adapter's count rather than this page's list, so an empty
                // later page leaves earlier rows showing, and the empty layout appears only when
                // the adapter holds nothing.
                if (adapter.getCount() == 0) {
                    adapter.notifyDataSetChanged();
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        VolleyController.getInstance(this).addToRequestQueue(baseRequest);

    }

    public void clear() {
        pageSet.clearedPageSet();
        adapter.clear();
    }
    @Override
    protected int initPageLayoutID() {
        return R.layout.to_do_list;
    }

    /**
     * Binds each to_do_item row to a SolrAdvert: the factory name, the advert name and the factory
     * image, with default_product_image passed as the fallback drawable.
     */
    private class ToDoItemAdapter extends DefaultAdapter<SolrAdvert>{
        public ToDoItemAdapter(Context context, int userLayID) {
            super(context, userLayID);
        }

        @Override
        protected void setHolder(BaseViewHolder holder, SolrAdvert item) {
            holder.setText(R.id.tdi_title,item.getFactoryName());
            holder.setText(R.id.tdi_content,item.getAdvertName());
            holder.setUrlImage(R.id.tdi_image,item.getImageFactory(),R.drawable.default_product_image);
        }
    }
}
