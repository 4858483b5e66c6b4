/*
 * Shows today's product list as a two-column grid, with a row of brand filters above it; both are
 * loaded from the server through Volley. request() starts both loads once. requestData() fetches
 * one page of products using the current brandId and the pageSet paging values, then appends that
 * page to ProductAdapter. requestBrandData() builds one clickable view per brand. Tapping a brand,
 * pulling to refresh and scrolling to the end all lead back to requestData(), the first two after
 * clear() has emptied the adapter and pageSet.
 */
package w.x.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.DefaultVariable;
import custom.library.BaseActivity;
import custom.library.adapter.BaseImageAdapter;
import custom.library.controller.JacksonParser;
import custom.library.controller.VolleyController;
import custom.library.tools.LogPrinter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import w.x.R;
import w.x.activity.ProductDetailsActivity;
import w.x.adapter.ProductAdapter;
import w.x.bean.CommonPage;
import w.x.bean.SolrBrand;
import w.x.bean.SolrForm;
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

/**
 * A RelativeLayout that inflates its own layout into itself, so callers construct it directly and
 * add it to a view hierarchy rather than using a fragment transaction.
 */
public class TodayNewFragment extends RelativeLayout {
    private BaseActivity mCon;
    /**
     * Set by request() so the first product load and the brand load run only once per instance.
     */
    private boolean isReq;
    private LinearLayout brandLayout;
    private RefreshRecyclerView recyclerView;
    private GridLayoutManager gridLayoutManager;
    private View emptyLayout;
    private TextView emptyTip;
    /**
     * Paging state shared by the scroll listener, clear() and requestData(); it is public, so the
     * owner can read or change it as well.
     */
    public PageSet pageSet;

    private ProductAdapter adapter;
    /**
     * Updated on every scroll event and read when scrolling stops, to decide whether the end of
     * the list was reached.
     */
    private int lastVisibleItem;
    /**
     * Filter values sent with every product request; brandId changes when a brand view is tapped,
     * while catalog and transport stay empty in this class.
     */
    private String brandId = "", catalog = "", transport = "";

    /**
     * The Context is cast to BaseActivity, so it must be one; mCon also supplies strings, the
     * image loader and startActivity.
     */
    public TodayNewFragment(Context con) {
        super(con);
        this.mCon = (BaseActivity) con;

        LayoutInflater.from(con).inflate(R.layout.home_fragment_layout_today, this);

        brandLayout = (LinearLayout) findViewById(R.id.hflt_brand_layout);
        recyclerView = (RefreshRecyclerView) findViewById(R.id.sdh_listView);
        emptyLayout = findViewById(R.id.hfl_empty);
        emptyTip = (TextView) findViewById(R.id.empty_tip);
        emptyTip.setText(mCon.getString(R.string.meiyoupipeidaoxiangguanshangping));

        pageSet = new PageSet();

        // Two columns with vertical scrolling; the scroll listener reads this manager's last
        // visible position.
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new DividerGridItemDecoration(mCon));

        adapter = new ProductAdapter(mCon);
        recyclerView.setAdapter(adapter);
        // Adds the pull-to-refresh header whose onRefresh is wired in initListener().
        recyclerView.addRefreshViewCreator(new DefaultRefreshCreator());

        initListener();
    }

    /**
     * Wires item taps, end-of-list paging and pull-to-refresh; called from the constructor once
     * the adapter and layout manager exist.
     */
    public void initListener() {
        adapter.setOnRecyclerViewListener(new BaseRecyclerAdapter.OnRecyclerViewListener() {

            @Override
            public void onItemClick(View v, int position) {
                // The position indexes the adapter's own item list, so that list and the displayed
                // rows must stay in step; a null entry is ignored.
                SolrProduct product = (SolrProduct) adapter.getItemLists().get(position);
                if (product == null) {
                    return;
                }

                // Details need a logged-in user; otherwise only the login flow opens.
                if (UserInfo.isLogin(mCon)) {
                    Intent intent = new Intent();
                    intent.setClass(mCon, ProductDetailsActivity.class);
                    // ProductDetailsActivity receives the product and SKU codes under these extra
                    // keys.
                    intent.putExtra("productId", product.getProductCode());
                    intent.putExtra("productSku", product.getSkuCode());
                    mCon.startActivity(intent);
                } else {
                    Tools.goLogin(mCon);
                }
            }

            @Override
            public boolean onItemLongClick(int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }

        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // With no next page, or with a page already loading, nothing happens, so a scroll
                // stop during a load does not queue a second request.
                if (!pageSet.isNext() || pageSet.isLoading()) {
                    return;
                }

                LogPrinter.debugError("lastVisibleItem == " + lastVisibleItem);
                LogPrinter.debugError("adapter.getItemCount() == " + adapter.getItemCount());
                // Loads only when scrolling has stopped and the last visible position equals the
                // adapter's item count; for example, with 20 items the next page is requested once
                // lastVisibleItem is 20.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem == adapter.getItemCount()) {
                    // A zero delay still defers the load to a later pass of this thread's message
                    // loop, after the scroll callback has returned.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Marked as loading before the request, so further idle events are
                            // turned away by the check above.
                            pageSet.setLoading(true);
                            requestData();
                        }
                    }, 0);
                }
            }
        });

        recyclerView.setOnRefreshListener(new RefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh starts again from an empty adapter and cleared paging, and keeps the
                // current brand filter.
                clear();
                requestData();
            }
        });
    }

    /**
     * 请求接口
     */
    public void request() {
        // Later calls return at once, so the brand views are built and the first product page is
        // fetched only once.
        if (isReq) {
            return;
        }
        isReq = true;

        requestData();

        requestBrandData();
    }

    /**
     * 请求品牌
     */
    public void requestBrandData() {
        // The request carries brand_type=today, and the response is parsed as a SolrForm.
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("brand_type", "today");
        BaseRequest request = new BaseRequest(mCon, NetHeaderHelper.getInstance().getParam(paramMap,
                DefaultVariable.brandList), SolrForm.class, new BaseRequest.RequestSuccess() {
            @Override
            public void initData(Object result, String respones) {
                final SolrForm solrForm = (SolrForm) result;
                // A null result adds no brand views; otherwise one view is inflated per brand and
                // appended to brandLayout in list order.
                if (solrForm != null) {
                    for (int i = 0; i < solrForm.getBrands().size(); i++) {
                        final SolrBrand solrBrand = (SolrBrand) solrForm.getBrands().get(i);

                        View view = LayoutInflater.from(mCon).inflate(R.layout.home_today_new_head_item, null);
                        LinearLayout itemLayout = (LinearLayout) view.findViewById(R.id.htnhi_layout);
                        RelativeLayout brandLayoutAll = (RelativeLayout) view.findViewById(R.id.htnhi_layout_all);
                        TextView brandAllName = (TextView) view.findViewById(R.id.htnhi_all_tv);
                        TextView brandNum = (TextView) view.findViewById(R.id.htnhi_num);
                        ImageView brandLogo = (ImageView) view.findViewById(R.id.htnhi_logo);

                        mCon.imageLoader.displayImage(solrBrand.getThumbImage(), brandLogo,
                                BaseImageAdapter.getDisplayImageOptions(R.drawable.default_product_image), BaseImageAdapter.getAnimateFirstListener());

                        brandNum.setText(solrBrand.getBrandCnt());
                        brandAllName.setText(solrBrand.getBrandName());
                        // The entry whose name equals the quanbu string uses the htnhi_layout_all
                        // block, which shows its name; every other entry uses the item block, with
                        // its logo and count.
                        if (mCon.getString(R.string.quanbu).equals(solrBrand.getBrandName())) {
                            itemLayout.setVisibility(GONE);
                            brandLayoutAll.setVisibility(VISIBLE);
                        } else {
                            itemLayout.setVisibility(VISIBLE);
                            brandLayoutAll.setVisibility(GONE);
                        }


                        view.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The tapped brand becomes the filter for the requestData() call
                                // below.
                                brandId = solrBrand.getBrandId();

                                TextView textView;
                                // Recolours the label of every brand, taking child i of
                                // brandLayout to be the view built for brand i, so brandLayout
                                // must hold exactly these views in this order. For the quanbu
                                // entry the label is its name, for the others the count; the label
                                // matching brandId gets the first colour and all the rest get the
                                // second.
                                for (int i = 0; i < solrForm.getBrands().size(); i++) {
                                    SolrBrand brand = (SolrBrand) solrForm.getBrands().get(i);
                                    if (mCon.getString(R.string.quanbu).equals(brand.getBrandName())) {
                                        View childAt = brandLayout.getChildAt(i);
                                        textView = (TextView) childAt.findViewById(R.id.htnhi_all_tv);
                                    } else {
                                        View childAt = brandLayout.getChildAt(i);
                                        textView = (TextView) childAt.findViewById(R.id.htnhi_num);
                                    }
                                    if (brandId.equals(brand.getBrandId())) {
                                        textView.setTextColor(0XFFFF405B);
                                    } else {
                                        textView.setTextColor(0XFF000000);
                                    }
                                }
                                // 清空列表
                                clear();
                                // 请求数据
                                requestData();
                            }
                        });
                        brandLayout.addView(view);
                    }
                }
            }
        });
        // Volley delivers the response on the main thread, where the brand views are then built,
        // after request() has already returned.
        VolleyController.getInstance(mCon).addToRequestQueue(request);
    }

    /**
     * 清除adapter
     */
    public void clear() {
        // Resets paging and empties the adapter; each caller follows it with requestData(), so the
        // list is refilled under the current filter.
        pageSet.clearedPageSet();
        adapter.clear();
    }

    /**
     * 请求商品
     */
    public void requestData() {
        // Builds one page request: the brand filter, empty catalog, productType, keyword and
        // transport values, today=1, and the page size and number read from pageSet at call time.
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("brand", brandId);
        dataMap.put("catalog", catalog);
        dataMap.put("productType", "");
        dataMap.put("keyword", "");
        dataMap.put("today", "1");
        dataMap.put("transport", transport);
        dataMap.put("pageSize", "" + pageSet.getPageSize());
        dataMap.put("pageNo", "" + pageSet.getPageCur());

        BaseRequest request = new BaseRequest(mCon, NetHeaderHelper.getInstance().getParam(dataMap,
                DefaultVariable.productList), CommonPage.class, new BaseRequest.RequestSuccess() {
            @Override
            public void initData(Object result, String respones) {
                CommonPage common = (CommonPage) result;
                // A null result changes nothing.
                if (common != null) {
                    //处理返回结果和adapter
                    pageSet.isHaveNext(common.getPageCount());
                    // 停止刷新
                    recyclerView.onStopRefresh();
                    // Only a non-empty list is appended; it becomes SolrProduct objects by being
                    // written to JSON and parsed back as a typed list.
                    if (common.getList() != null && ((List) common.getList()).size() != 0) {
                        List<SolrProduct> solrProduct = (ArrayList) JacksonParser.getInstance().parseArray(
                                JacksonParser.getInstance().toJson(common.getList()), ArrayList.class, SolrProduct.class);
                        adapter.add(solrProduct);
                    }
                    // The empty view depends on the adapter's total, not on this page, so a short
                    // last page keeps the earlier items visible; for example, 0 items after a
                    // brand tap shows the empty tip.
                    if (adapter.getItemCount() == 0) {
                        emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        VolleyController.getInstance(mCon).addToRequestQueue(request);
    }
}
