/*
 * Shows a paged list of agent records under a header with two summary fields, loading one page per
 * server call. requestData sends pageSize and pageNo from pageSet and queues a request. Its
 * callback fills the header, appends rows, shows an empty view when no rows are loaded, and tells
 * the adapter's load-more module whether more pages follow. Pull-to-refresh clears paging and rows
 * before requesting again. Reaching the list end asks for the next page through the load-more
 * listener, and pageSet is shared by every path.
 */
package w.x.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.base.DefaultVariable;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import custom.library.BaseActivity;
import custom.library.controller.JacksonParser;
import custom.library.controller.VolleyController;
import custom.library.tools.LogPrinter;

import java.util.ArrayList;
import java.util.HashMap;

import w.x.R;
import w.x.bean.CommonParamPage;
import w.x.bean.XAgentProject;
import w.x.bean.XBizParam;
import w.x.hepler.NetHeaderHelper;
import w.x.request.BaseRequest;
import w.x.tools.PageSet;
import w.x.tools.Tools;
import w.x.widget.CustomLoadMoreView;
import w.x.widget.DefaultRefreshCreator;
import w.x.widget.wraprecyclerview.RefreshRecyclerView;

public class AgentDetailsActivity extends BaseActivity{


    private static final String TAG = "AgentDetailsActivity";
    private RefreshRecyclerView listView;
    private AgentDetailsAdapter agentDetailsAdapter;
    /**
     * Paging state read by the load-more listener and by every request. It is created in process,
     * so it is null until then.
     */
    public PageSet pageSet;
    private TextView getCash;
    private ArrayList<XAgentProject> dataList;
    private RelativeLayout tabsLayout;
    private int heightOffset;
    private TextView commission;
    private TextView agentNumber;
    private View tabsView;
    private RelativeLayout headTabsLayout;

    @Override
    protected void initPageView() {
        listView = findViewById(R.id.ad_listView);
        tabsLayout= findViewById(R.id.ad_tabs_layout);

        listView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        listView.addRefreshViewCreator(new DefaultRefreshCreator());
        // Inflated with no parent, so the root's layout attributes are not applied. The header is
        // attached to the adapter, not to the RecyclerView.
        View headView = LayoutInflater.from(this).inflate(R.layout.agent_details_head, null);
        getCash = headView.findViewById(R.id.adh_get_cash);
        commission = headView.findViewById(R.id.adh_commission);
        agentNumber = headView.findViewById(R.id.adh_agent_number);
        headTabsLayout = headView.findViewById(R.id.adh_tabs_layout_head);
        // The tabs are placed inside the header, so they scroll together with the list rows.
        tabsView = LayoutInflater.from(this).inflate(R.layout.agent_details_tabs, null, false);
        headTabsLayout.addView(tabsView);
        agentDetailsAdapter = new AgentDetailsAdapter();
        agentDetailsAdapter.addHeaderView(headView);
        // This module exists because the adapter implements LoadMoreModule, and it drives
        // next-page loading.
        agentDetailsAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        listView.setAdapter(agentDetailsAdapter);
    }

    @Override
    protected void initPageViewListener() {

        agentDetailsAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                LogPrinter.debugError("AgentDetailsActivity", "加载更多");
                // Requests only when another page exists and none is in flight. While a page is
                // loading nothing happens here, and the pending response later completes or ends
                // load-more. With no next page, load-more ends at once.
                if (pageSet.isNext() && !pageSet.isLoading()){
                    requestData();
                } else if (!pageSet.isNext()) {
                    agentDetailsAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        });

        listView.setOnRefreshListener(new RefreshRecyclerView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                LogPrinter.debugError("AgentDetailsActivity", "下拉刷新");
                // clear must run before requestData so the refreshed first page replaces the old
                // rows instead of being appended to them.
                clear();
                requestData();
            }
        });

        getCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

    }

    @Override
    protected void process(Bundle savedInstanceState) {
        pageSet = new PageSet();
        requestData();
    }

    public void clear() {
        pageSet.clearedPageSet();
        agentDetailsAdapter.getData().clear();
        agentDetailsAdapter.notifyDataSetChanged();
    }

    /**
     * 请求代理明细数据
     */
    private void requestData() {

        HashMap<String, String> map = new HashMap<String, String>();
        // Both values are sent as strings; for example, a page size of 10 becomes "10".
        map.put("pageSize", "" + pageSet.getPageSize());
        map.put("pageNo", "" + pageSet.getPageCur());

        // NetHeaderHelper combines the page fields with DefaultVariable.userSalesForm into the
        // final request parameters.
        HashMap<String, String> param = NetHeaderHelper.getInstance().getParam(map, DefaultVariable.userSalesForm);
        // The callback stops the refresh indicator on any response and only acts on a non-null
        // one. A null response leaves the rows as they were.
        BaseRequest baseRequest = new BaseRequest(this, param, CommonParamPage.class, (response, responseJson) -> {

                CommonParamPage basePageRequest = (CommonParamPage) response;
                listView.onStopRefresh();
                if (basePageRequest != null) {

                    // Passes the server's page count to pageSet. isNext is read below after this
                    // update.
                    pageSet.isHaveNext(basePageRequest.getPageCount());

                    //加载个人数据
                    ArrayList<XBizParam> currentService = JacksonParser
                            .getInstance().parseArray(
                                    JacksonParser.getInstance()
                                            .toJson(basePageRequest.getParams().get("user")),
                                    ArrayList.class, XBizParam.class);
                    // The "user" entry is converted through JSON into typed XBizParam items. The
                    // first item fills agentNumber, and the second fills commission only when at
                    // least two exist. A null or empty result leaves both fields unchanged.
                    if (currentService != null && currentService.size() != 0) {
                        if (currentService.size() > 1) {
                            commission.setText(currentService.get(1).getName());
                        }
                        agentNumber.setText(currentService.get(0).getName());
                    }

                    // Only a non-empty page is converted and appended. An empty page adds no rows
                    // but still reaches the empty-view and load-more checks below.
                    if (basePageRequest.getList() != null && ((java.util.List) basePageRequest.getList()).size() != 0) {
                        ArrayList<XAgentProject> serviceItems = JacksonParser
                                .getInstance().parseArray(
                                        JacksonParser.getInstance()
                                                .toJson(basePageRequest.getList()),
                                        ArrayList.class, XAgentProject.class);
                        agentDetailsAdapter.addData(serviceItems);
                    }
                    // Checks all loaded rows, not just this page. If page 2 brings nothing new,
                    // the page-1 rows remain and the empty view is not shown.
                    if (agentDetailsAdapter.getData().isEmpty()) {
                        Tools.setAdapterView(AgentDetailsActivity.this, agentDetailsAdapter, getString(R.string.meiyoushuju),R.drawable.wx45_03, false);
                    } else {
                        agentDetailsAdapter.notifyDataSetChanged();
                    }
                    // loadMoreComplete lets the footer request another page later. loadMoreEnd
                    // marks that no further pages will load.
                    if (pageSet.isNext()) {
                        agentDetailsAdapter.getLoadMoreModule().loadMoreComplete();
                    } else {
                        agentDetailsAdapter.getLoadMoreModule().loadMoreEnd();
                    }
                } else {
                    // A null response marks load-more as failed, including on the first request
                    // and on a refresh.
                    agentDetailsAdapter.getLoadMoreModule().loadMoreFail();
                }
        });
        // The request runs asynchronously, so rows and header values change only when the callback
        // above runs.
        VolleyController.getInstance(this).addToRequestQueue(baseRequest);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.agent_details;
    }

    /**
     * Implementing LoadMoreModule gives this adapter the load-more module used for paging. Each
     * row is inflated from mine_reward_friend_item.
     */
    public class AgentDetailsAdapter extends BaseQuickAdapter<XAgentProject, BaseViewHolder> implements LoadMoreModule {

        public AgentDetailsAdapter() {
            super(R.layout.mine_reward_friend_item);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, XAgentProject item) {
            baseViewHolder.setText(R.id.mrfi_name, item.getWxName());
            // Shows only the last four characters of the phone; for example, "13800001234" gives
            // "1234". The phone must be non-null and at least four characters long for substring
            // to succeed.
            baseViewHolder.setText(R.id.mrfi_phone, item.getPhone().substring(item.getPhone().length() - 4));
            baseViewHolder.setText(R.id.mrfi_activity_count, item.getActivityName());
            // The reward value is inserted into the R.string.price format string.
            baseViewHolder.setText(R.id.mrfi_price, getString(R.string.price, item.getReward()));
        }
    }
}
