/*
 * Shows product search results in a two-column grid and queries the product list service again
 * whenever the keyword, brand, catalog, transport or discount filter changes. process sets up the
 * adapter and grid, then reads the first filters from the launching intent and calls requestData.
 * requestData sends every filter field plus the inherited pageSet paging values, then appends the
 * parsed products to the adapter. Each filter change (a brand row tap, either popup callback, or
 * onNewIntent) calls the inherited clear() before requestData. commonPage holds the latest
 * response and supplies the option lists for the transport and discount popups.
 */
package w.x.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.base.DefaultVariable;
import custom.library.controller.JacksonParser;
import custom.library.controller.VolleyController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import w.x.R;
import w.x.adapter.ProductAdapter;
import w.x.bean.ProductPage;
import w.x.bean.SolrBrand;
import w.x.bean.SolrProduct;
import w.x.bean.SolrSimple;
import w.x.hepler.NetHeaderHelper;
import w.x.hepler.UserInfo;
import w.x.popupWindow.SelectDiscountPopupWindow;
import w.x.popupWindow.SelectTransportPopupWindow;
import w.x.request.BaseRequest;
import w.x.tools.DividerGridItemDecoration;
import w.x.tools.Tools;

/**
 * Implements both popup callback interfaces so that a choice made in either popup comes back here
 * as a filter update.
 */
public class SearchProductResultActivity extends BaseSearchResultActivity implements SelectTransportPopupWindow.SelecdTransport,SelectDiscountPopupWindow.SelecdDiscount{

    private LinearLayout brandLayout;
    private TextView transportTv,filter,discountTv;
    private SelectTransportPopupWindow selectTransportPopupWindow;
    private SelectDiscountPopupWindow selectDiscountPopupWindow;

    //品牌id
    private String brandId = "";
    /**
     * Each filter string is sent as a request parameter. They start as empty strings, but process
     * assigns intent extras directly, so a missing extra leaves null there; onNewIntent turns
     * missing or empty extras into "".
     */
    private String catalog = "";
    private String transport = "";
    private String disCountId = "";
    private String keyword = "";

    /**
     * Latest parsed response, or null before the first response or after a null one; the transport
     * and discount tabs do nothing while it is null.
     */
    private ProductPage commonPage;

    @Override
    protected int initPageLayoutID() {
        return R.layout.search_result_product_layout;
    }

    @Override
    protected void initPageView() {
        super.initPageView();

        // emptyLayout is an inherited field; requestData toggles it by the adapter's total item
        // count.
        emptyLayout = findViewById(R.id.srl_empty);
        emptyTip = (TextView) findViewById(R.id.empty_tip);
        emptyTip.setText(getString(R.string.meiyoufuhetiaojiandeshangping));

        brandLayout = (LinearLayout)findViewById(R.id.haph_brand_view);

        discountTv = (TextView)findViewById(R.id.haph_discount_title);
        discountTv.setText(getString(R.string.home_options_3));
        transportTv = (TextView)findViewById(R.id.haph_transport);
        filter = (TextView)findViewById(R.id.haph_shaixuan);

    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();

        transportTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The popup options come from the last response, so a tap before any data arrives
                // is ignored.
                if (commonPage == null) {
                    return;
                }
                // A new popup is built on every tap with the current transport code, and this
                // activity is passed as the selection callback.
                selectTransportPopupWindow = new SelectTransportPopupWindow(SearchProductResultActivity.this,SearchProductResultActivity.this,commonPage.getTransports(),transport);
                selectTransportPopupWindow.showAtLocation(transportTv, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

            }
        });

        discountTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (commonPage == null) {
                    return;
                }
                selectDiscountPopupWindow = new SelectDiscountPopupWindow(SearchProductResultActivity.this,SearchProductResultActivity.this,commonPage.getProductTypes(),disCountId);
                // Anchored on transportTv like the transport popup; showAtLocation uses the anchor
                // only for its window, so both popups appear at the bottom centre of the screen.
                selectDiscountPopupWindow.showAtLocation(transportTv, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

            }
        });

        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(SearchProductResultActivity.this,ClassifyActivity.class);
                startActivity(intent);
            }
        });

        // Opens the search input page with the isFromSearchResult flag, using request code 11.
        findViewById(R.id.rightRel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(SearchProductResultActivity.this,SearchProductActivity.class);
                intent.putExtra("isFromSearchResult",true);
                startActivityForResult(intent,11);
            }
        });

    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // The adapter and grid manager are assigned before super.process, so the base setup runs
        // with these inherited fields already set.
        baseRecyclerAdapter = new ProductAdapter(this);

        // Two columns, so products fill in rows of two.
        gridLayoutManager = new GridLayoutManager(this,2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);

        wrapRecyclerView.setLayoutManager(gridLayoutManager);
        wrapRecyclerView.addItemDecoration(new DividerGridItemDecoration(this));

        super.process(savedInstanceState);

        Intent intent = getIntent();
        // Without an intent no filters are read and nothing is requested.
        if (intent == null) {
            return;
        }

        brandId = intent.getStringExtra("brandId");
        catalog = intent.getStringExtra("catalog");
        keyword = intent.getStringExtra("keyword");

        // First page request; the brand row is built from this response.
        requestData();
    }

    @Override
    public void onClickItem(int position) {
        // The position indexes the adapter's item list directly, and each item is cast to
        // SolrProduct.
        SolrProduct product = (SolrProduct) baseRecyclerAdapter.getItemLists().get(position);
        if (product == null) {
            return;
        }

        /**
         * 需要判断是否登录
         */
        if (!UserInfo.isLogin(this)) {
            Tools.goLogin(this);
            return;
        }

        Intent intent = new Intent();
        intent.setClass(this, ProductDetailsActivity.class);
        // The product code is sent as "productId" and the SKU code as "productSku".
        intent.putExtra("productId", product.getProductCode());
        intent.putExtra("productSku", product.getSkuCode());
        startActivity(intent);
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (intent != null) {

            brandId = intent.getStringExtra("brandId");
            catalog = intent.getStringExtra("catalog");
            keyword = intent.getStringExtra("keyword");

            // Empty or missing extras become "" so the request never carries a null filter.
            brandId = TextUtils.isEmpty(brandId) ? "" : brandId;
            catalog = TextUtils.isEmpty(catalog) ? "" : catalog;
            keyword = TextUtils.isEmpty(keyword) ? "" : keyword;

            // The list is cleared first, so the new results replace the old ones instead of being
            // appended to them.
            clear();

            requestData();
        }
    }

    @Override
    public void requestData() {
        // Every filter is sent even when it is empty; page size and page number are sent as
        // strings taken from pageSet.
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("keyword", keyword);
        paramMap.put("brand", brandId);
        paramMap.put("catalog", catalog);
        paramMap.put("productType", disCountId);
        paramMap.put("transport", transport);
        paramMap.put("pageSize", "" + pageSet.getPageSize());
        paramMap.put("pageNo", "" + pageSet.getPageCur());

        // getParam combines the parameters with the productList endpoint, and the response is
        // parsed into ProductPage; the callback runs once the response arrives.
        BaseRequest mBaseRequest = new BaseRequest(this,
                NetHeaderHelper.getInstance().getParam(paramMap, DefaultVariable.productList),
                ProductPage.class, new BaseRequest.RequestSuccess() {
            @Override
            public void initData(Object object, String tag) {
                // Assigned before the null check, so a null response also clears commonPage and
                // disables the popups.
                commonPage = (ProductPage) object;

                if (commonPage == null) {
                    return;
                }

                // The brand row is built only while it has no children, so only the first response
                // that carries brands fills it; later pages and filter reloads keep the same row.
                if (commonPage.getBrands() != null && brandLayout.getChildCount() == 0){
                    brandLayout.removeAllViews();
                    for (int index = 0;index < commonPage.getBrands().size();index++){
                        final SolrBrand solrBrand = (SolrBrand) commonPage.getBrands().get(index);

                        View contentView = LayoutInflater.from(SearchProductResultActivity.this).inflate(R.layout.home_all_product_head_item,null);
                        View widthView = contentView.findViewById(R.id.haphi_width_view);
                        TextView title = (TextView)contentView.findViewById(R.id.haphi_title);
                        title.setText(solrBrand.getBrandName());
                        // With several brands, every spacer except the last one is shown; for
                        // example, with 3 brands the spacers are visible, visible, gone. A single
                        // brand keeps its spacer visible.
                        if (commonPage.getBrands().size() > 1){
                            if (index != commonPage.getBrands().size() - 1){
                                widthView.setVisibility(View.VISIBLE);
                            }else {
                                widthView.setVisibility(View.GONE);
                            }
                        }else {
                            widthView.setVisibility(View.VISIBLE);
                        }
                        // The entry whose name matches the "all" string starts highlighted in red;
                        // all other entries start black.
                        if (getString(R.string.quanbu).equals(solrBrand.getBrandName())){
                            title.setTextColor(0xffff405b);
                        }else {
                            title.setTextColor(0xff000000);
                        }
                        // The index is captured so that the click handler can find its own row
                        // among brandLayout's children.
                        final int finalIndex = index;
                        contentView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // The tapped brand's id becomes the filter, and each row is
                                // recoloured: the tapped one red and the rest black.
                                brandId = solrBrand.getBrandId();

                                for (int y = 0;y < brandLayout.getChildCount();y++){
                                    View childLayout = brandLayout.getChildAt(y);
                                    TextView title = (TextView)childLayout.findViewById(R.id.haphi_title);
                                    if (finalIndex == y){
                                        title.setTextColor(0xffff405b);
                                    }else {
                                        title.setTextColor(0xff000000);
                                    }
                                }

                                // The brand filter change restarts the list with a fresh request.
                                clear();
                                requestData();

                            }
                        });
                        brandLayout.addView(contentView);
                    }
                }

                // The total page count is passed to pageSet, which tracks whether another page
                // exists.
                pageSet.isHaveNext(commonPage.getPageCount());

                if (commonPage.getList() != null && ((List) commonPage.getList()).size() != 0){
                    // The list is written to JSON and parsed back so that its elements, whatever
                    // getList holds, become SolrProduct objects.
                    String commonJson = JacksonParser.getInstance().toJson(commonPage.getList());
                    ArrayList<SolrProduct> proList = (ArrayList<SolrProduct>) JacksonParser.getInstance().parseArray(commonJson, ArrayList.class, SolrProduct.class);
                    // Products are appended, so successive pages accumulate in the grid.
                    baseRecyclerAdapter.add(proList);
                }

                // The empty view depends on the total item count, so an empty later page does not
                // hide products that are already loaded.
                if (baseRecyclerAdapter.getItemCount() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    baseRecyclerAdapter.notifyDataSetChanged();
                }

            }
        });
        // The request is queued and runs asynchronously; results are handled only through the
        // callback above.
        VolleyController.getInstance(this).addToRequestQueue(mBaseRequest);
    }


    @Override
    public void selecdTransportSuccess(SolrSimple solrSimple) {
        // A null selection is ignored; otherwise the code becomes the transport filter and the
        // name replaces the tab text.
        if (solrSimple == null) {
            return;
        }

        transport = solrSimple.getCode();
        transportTv.setText(solrSimple.getName());

        clear();
        requestData();
    }

    @Override
    public void selecdDiscountSuccess(SolrSimple solrSimple) {
        if (solrSimple == null) {
            return;
        }

        // Same flow as the transport callback: the discount code is stored as productType and the
        // list reloads from scratch.
        disCountId = solrSimple.getCode();
        discountTv.setText(solrSimple.getName());

        clear();
        requestData();
    }
}
