/*
 * Shows today's products in a two-column grid with a header view and pull-to-refresh, loaded page
 * by page from the productList endpoint with today set to 1. initPageView builds the grid, the
 * adapter and the header. process creates the PageSet and requests the first page, and
 * requestData's callback appends each page and switches between the grid and the empty tip.
 * Scrolling records the last visible position, and when scrolling stops there a further page is
 * requested through a posted runnable, while a pull clears the adapter and paging state and
 * requests again. Tapping a product opens ProductDetailsActivity with its product and SKU codes,
 * or starts the login flow when no user is logged in.
 */
package w.x.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.DefaultVariable;
import custom.library.BaseActivity;
import custom.library.controller.JacksonParser;
import custom.library.controller.VolleyController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import w.x.R;
import w.x.adapter.ProductAdapter;
import w.x.bean.CommonPage;
import w.x.bean.SolrProduct;
import w.x.hepler.NetHeaderHelper;
import w.x.hepler.UserInfo;
import w.x.request.BaseRequest;
import w.x.tools.DividerGridItemDecoration;
import w.x.tools.PageSet;
import w.x.tools.Tools;
import w.x.widget.DefaultRefreshCreator;
import w.x.widget.wraprecyclerview.BaseRecyclerAdapter;
import w.x.widget.wraprecyclerview.RefreshRecyclerView;

public class TodayNewActivity extends BaseActivity {
    private LinearLayout brandLayout;
    private RefreshRecyclerView recyclerView;
    private View emptyLayout;
    private TextView emptyTip;

    private ProductAdapter adapter;
    private GridLayoutManager gridLayoutManager;

    public PageSet pageSet;
    /**
     * Last position reported by the layout manager; it is updated on every scroll and compared
     * against the adapter size when scrolling stops.
     */
    private int lastVisibleItem;
    @Override
    protected void initPageView() {
        TextView titleTv = findViewById(R.id.titleTv);
        titleTv.setText(getString(R.string.home_options_2));
        recyclerView = findViewById(R.id.tna_listView);
        emptyLayout = findViewById(R.id.tna_empty);
        emptyTip = (TextView) findViewById(R.id.empty_tip);
        emptyTip.setText(getString(R.string.meiyoupipeidaoxiangguanshangping));

        // Two spans per row, scrolling vertically, so the products are laid out as a two-column
        // grid.
        gridLayoutManager = new GridLayoutManager(this,2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new DividerGridItemDecoration(this));
        adapter = new ProductAdapter(this);
        recyclerView.setAdapter(adapter);

        recyclerView.addRefreshViewCreator(new DefaultRefreshCreator());

        // The header is inflated without a parent and passed to addHeaderView, and brand_layout is
        // looked up from it into brandLayout.
        View headView = LayoutInflater.from(this).inflate(R.layout.home_today_new_head,null);
        brandLayout = headView.findViewById(R.id.brand_layout);
        recyclerView.addHeaderView(headView);
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.leftRel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        adapter.setOnRecyclerViewListener(new BaseRecyclerAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position from the adapter's listener indexes getItemLists directly, and a
                // null entry is ignored.
                SolrProduct  solrProduct = (SolrProduct) adapter.getItemLists().get(position);
                if(solrProduct == null){
                    return ;
                }
                // Login is checked before opening details; without a login, Tools.goLogin is
                // called and no details screen is started.
                if(!UserInfo.isLogin(TodayNewActivity.this)){
                    Tools.goLogin(TodayNewActivity.this);
                    return ;
                }
                Intent intent = new Intent();
                intent.setClass(TodayNewActivity.this,ProductDetailsActivity.class);
                // The extra keys differ from the getters: productId carries getProductCode and
                // productSku carries getSkuCode.
                intent.putExtra("productId",solrProduct.getProductCode());
                intent.putExtra("productSku",solrProduct.getSkuCode());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load the next page once scrolling stops at the end of the list
                if (pageSet.isNext() && !pageSet.isLoading() && newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItem-1 == adapter.getItemCount()) {
                    // Worked example: with 10 items in the adapter, the check passes only when
                    // lastVisibleItem is 11. The load is posted to a Handler on the current looper
                    // with zero delay, so it runs after this scroll callback returns rather than
                    // inside it.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Once this runs, the isLoading check above blocks later idle events
                            // from asking for another page.
                            pageSet.setLoading(true);
                            requestData();
                        }
                    }, 0);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Recorded here so that the idle check in onScrollStateChanged can compare the
                // layout manager's last visible position with the adapter's item count.
                lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
            }
        });
        recyclerView.setOnRefreshListener(new RefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting first means the refreshed request starts from the state clearedPageSet
                // leaves, and the grid does not keep rows from before the pull.
                clear();
                requestData();
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // pageSet is created here, before the first requestData, because requestData reads its
        // page size and number; the adapter already exists from initPageView.
        pageSet = new PageSet();
        requestData();
    }

    public void clear(){
        pageSet.clearedPageSet();
        adapter.clear();
    }

    public void requestData() {
        HashMap<String, String> params = new HashMap<>();
        // brand, catalog, keyword and transport are sent empty and today is fixed at 1, so only
        // pageSize and pageNo change between requests.
        params.put("brand","");
        params.put("catalog","");
        params.put("keyword","");
        params.put("today","1");
        params.put("transport","");
        params.put("pageSize", pageSet.getPageSize() + "");
        params.put("pageNo", pageSet.getPageCur() + "");
        BaseRequest baseRequest = new BaseRequest(this,

                NetHeaderHelper.getInstance().getParam(params,
                        DefaultVariable.productList),
                CommonPage.class, new BaseRequest.RequestSuccess() {
            @Override
            public void initData(Object bean,String code) {
                CommonPage commonPage = ((CommonPage) bean);
                // A null response returns before onStopRefresh, leaving the refresh state as it
                // was.
                if(commonPage == null){
                    return ;
                }
                pageSet.isHaveNext(commonPage.getPageCount());
                recyclerView.onStopRefresh();
                if (commonPage.getList() == null
                        || ((List) commonPage.getList()).size() == 0) {
                } else {
                    // The untyped list is written to JSON and parsed back to get typed SolrProduct
                    // objects.
                    ArrayList<SolrProduct> itemList = (ArrayList<SolrProduct>) JacksonParser
                            .getInstance().parseArray(
                                    JacksonParser.getInstance().toJson(
                                            commonPage.getList()),
                                    ArrayList.class, SolrProduct.class);
                    adapter.add(itemList);
                }
                // When the adapter holds no items, the whole RecyclerView, header included, is
                // hidden and the empty tip is shown; a later non-empty response makes the grid
                // visible again.
                if (adapter.getItemCount() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        VolleyController.getInstance(this).addToRequestQueue(baseRequest);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.today_new_activity;
    }
}
