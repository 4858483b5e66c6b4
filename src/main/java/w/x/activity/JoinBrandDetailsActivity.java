/*
 * Shows one exhibition brand's page: a header with the brand's image and memo, followed by a
 * two-column grid of its products loaded page by page from the product list endpoint. The
 * launching intent must carry an exhibition code and a SolrExhibitionCorp. process fills the
 * header and sends the first request. Scrolling to the end while the PageSet reports another page
 * calls requestData again. Pull-to-refresh clears the PageSet and the adapter before requesting
 * anew. Each response appends the parsed products to the shared adapter and shows or hides an
 * empty notice that sits inside the header.
 */
package w.x.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.DefaultVariable;
import custom.library.BaseActivity;
import custom.library.adapter.BaseImageAdapter;
import custom.library.controller.JacksonParser;
import custom.library.controller.VolleyController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import w.x.R;
import w.x.adapter.ProductAdapter;
import w.x.bean.CommonPage;
import w.x.bean.SolrExhibitionCorp;
import w.x.bean.SolrProduct;
import w.x.hepler.NetHeaderHelper;
import w.x.hepler.UserInfo;
import w.x.request.BaseRequest;
import w.x.tools.DividerGridItemDecorationCustom;
import w.x.tools.PageSet;
import w.x.tools.Tools;
import w.x.widget.DefaultRefreshCreator;
import w.x.widget.wraprecyclerview.BaseRecyclerAdapter;
import w.x.widget.wraprecyclerview.RefreshRecyclerView;

public class JoinBrandDetailsActivity extends BaseActivity {
    private ImageView image;
    private TextView info;
    private RefreshRecyclerView recyclerView;
    private ProductAdapter adapter;
    /**
     * Holds the current page, the page size, whether another page exists and whether a load is
     * running. requestData reads it to build the query, and each response updates its next-page
     * flag.
     */
    public PageSet pageSet;
    private String exhibitionCode;
    private SolrExhibitionCorp solrExhibitionCorp;
    /**
     * onScrolled refreshes this on every scroll, so onScrollStateChanged can tell whether the end
     * of the grid was reached once scrolling stops.
     */
    private int lastVisibleItem;
    private GridLayoutManager gridLayoutManager;
    private View emptyLayout;
    private TextView emptyTip;

    @Override
    protected int initPageLayoutID() {
        return R.layout.join_brand_details;
    }

    @Override
    protected void initPageView() {
        recyclerView = (RefreshRecyclerView) findViewById(R.id.jbd_listView);
        pageSet = new PageSet();
        // Two spans per row, so products appear in pairs.
        gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new DividerGridItemDecorationCustom(this,
                LinearLayoutManager.VERTICAL, 0xFFE2E2E2, true));
        adapter = new ProductAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addRefreshViewCreator(new DefaultRefreshCreator());
        // The header holds the image, the memo and the empty notice, so the notice scrolls with
        // the header instead of replacing the grid.
        View headView = LayoutInflater.from(this).inflate(R.layout.join_brand_details_head, null);
        image = (ImageView) headView.findViewById(R.id.jbdh_image);
        info = (TextView) headView.findViewById(R.id.jbdh_info);
        emptyLayout = headView.findViewById(R.id.hbdh_empty);
        emptyTip = (TextView) headView.findViewById(R.id.empty_tip);
        emptyTip.setText(getString(R.string.gaipingpaizanshimeiyoucanzhanshangp));
        recyclerView.addHeaderView(headView);
    }

    @Override
    protected void initPageViewListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A next page is fetched only when the last response reported one, no load is
                // flagged as running, and the list has just come to rest.
                if (pageSet.isNext() && !pageSet.isLoading()) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (lastVisibleItem - 1 == adapter.getItemCount()) {
                            // Posting with zero delay runs the load on a later pass of the main
                            // message loop rather than inside the scroll callback itself.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    // Flags a load as running before the request, so further idle
                                    // events do not queue duplicate page requests.
                                    pageSet.setLoading(true);
                                    requestData();
                                }
                            }, 0);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
            }
        });
        recyclerView.setOnRefreshListener(new RefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets paging and drops the current items first, so the response refills the
                // grid instead of appending to the old items.
                clear();
                requestData();
            }
        });
        adapter.setOnRecyclerViewListener(new BaseRecyclerAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(View view, int position) {
                SolrProduct product = (SolrProduct) adapter.getItemLists().get(position);
                // A null entry is ignored, and a user who is not logged in is sent to login
                // instead of to product details.
                if (product == null) {
                    return;
                }
                if (!UserInfo.isLogin(JoinBrandDetailsActivity.this)) {
                    Tools.goLogin(JoinBrandDetailsActivity.this);
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(JoinBrandDetailsActivity.this, ProductDetailsActivity.class);
                intent.putExtra("productId", product.getProductCode());
                intent.putExtra("productSku", product.getSkuCode());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            exhibitionCode = intent.getStringExtra("exhibition_code");
            solrExhibitionCorp = (SolrExhibitionCorp) intent.getSerializableExtra("factoryCode");
        }
        // Both extras are required, because requestData reads the factory code from
        // solrExhibitionCorp. Without them nothing is shown or requested.
        if (TextUtils.isEmpty(exhibitionCode) || solrExhibitionCorp == null) {
            return;
        }

        info.setText(solrExhibitionCorp.getMemo());
        imageLoader.displayImage(solrExhibitionCorp.getAdvertImage(), image,
                BaseImageAdapter.getDisplayImageOptions(R.drawable.default_product_image), BaseImageAdapter.getAnimateFirstListener());
        requestData();
    }

    public void clear() {
        pageSet.clearedPageSet();
        adapter.clear();
    }

    public void requestData() {
        // Only the exhibition code, the factory code and paging narrow the query. Every other
        // filter is sent as an empty string.
        Map<String, Object> map = new HashMap<>();
        map.put("exhibition_code", exhibitionCode);
        map.put("factoryCode", solrExhibitionCorp.getFactoryCode());
        map.put("brand", "");
        map.put("catalog", "");
        map.put("keyword", "");
        map.put("today", "");
        map.put("member", "");
        map.put("transport", "");
        map.put("pageSize", pageSet.getPageSize() + "");
        map.put("pageNo", pageSet.getPageCur() + "");
        BaseRequest request = new BaseRequest(this, NetHeaderHelper.getInstance().getParam(map, DefaultVariable.productList), CommonPage.class, new BaseRequest.RequestSuccess()

        {
            @Override
            public void initData(Object result, String errorInfo) {
                CommonPage commonPage = (CommonPage) result;
                // A null page leaves both the grid and the refresh indicator untouched.
                if (null == commonPage) {
                    return;
                }

                // The page count from the server decides whether scrolling may request another
                // page.
                pageSet.isHaveNext(commonPage.getPageCount());

                recyclerView.onStopRefresh();
                if (commonPage.getList() == null || ((List) commonPage.getList()).size() == 0) {
                } else {
                    // The page's list arrives untyped, so it is serialized back to JSON and parsed
                    // again as SolrProduct objects before being appended.
                    String jsonArr = JacksonParser.getInstance().toJson(commonPage.getList());
                    ArrayList<SolrProduct> tempList = (ArrayList<SolrProduct>) JacksonParser.getInstance().parseArray(jsonArr, ArrayList.class, SolrProduct.class);
                    adapter.add(tempList);
                }
                // Emptiness is judged on the adapter's total, so an empty later page after earlier
                // results keeps the grid showing. The notice appears only when nothing at all has
                // been loaded.
                if (adapter.getItemCount() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        VolleyController.getInstance(this).

                addToRequestQueue(request);

    }
}
