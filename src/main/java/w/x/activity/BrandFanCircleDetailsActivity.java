/*
 * Shows one brand's products in a two-column refreshable grid, with a header that holds the brand
 * image, two score figures, an exchange-record link and the empty-list view. process reads the
 * "factoryCode" extra and starts two requests: a paged product list and the brand header.
 * Pull-to-refresh empties the adapter and resets pageSet before it requests the list again.
 * onRestart reloads only the header. A tapped product opens ExchangeDetailsActivity with its
 * product and SKU codes.
 */
package w.x.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.base.DefaultVariable;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import custom.library.BaseActivity;
import custom.library.adapter.BaseImageAdapter;
import custom.library.controller.JacksonParser;
import custom.library.controller.VolleyController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import w.x.R;
import w.x.adapter.BrandFanCircleDetailsAdapter;
import w.x.bean.ProductPage;
import w.x.bean.SolrBrand;
import w.x.bean.SolrProduct;
import w.x.hepler.NetHeaderHelper;
import w.x.request.BaseRequest;
import w.x.tools.PageSet;
import w.x.widget.DefaultRefreshCreator;
import w.x.widget.wraprecyclerview.BaseRecyclerAdapter;
import w.x.widget.wraprecyclerview.RefreshRecyclerView;

/** 
 * 品牌粉圈详情
 */ 
public class BrandFanCircleDetailsActivity extends BaseActivity {

    private ImageView headImage;
    private RelativeLayout headImageLayout;
    private TextView exchangeRecode;//兑换记录
    private RefreshRecyclerView refreshRecyclerView;
    private GridLayoutManager gridLayoutManager;
    private BrandFanCircleDetailsAdapter adapter;
    private TextView buyScore;
    private TextView residueScore;
    private View emptyLayout;//列表数据为空View

    /**
     * Created in process before any request runs; request reads page size and current page from
     * it, and clear resets it.
     */
    public PageSet pageSet;
    /**
     * Comes from the launching intent; sent as "brand" for the product list and as "brand_type"
     * for the header request.
     */
    private String factoryCode;
    @Override
    protected void initPageView() {

        refreshRecyclerView = (RefreshRecyclerView) findViewById(R.id.ubfc_listView);
        LayoutInflater mInflater = LayoutInflater.from(this);
        // Inflated without a parent and added below as a list header, so the empty view, scores
        // and image all scroll with the grid.
        View headView =  mInflater.inflate(R.layout.brand_fan_circle_details_head, null);

        emptyLayout = headView.findViewById(R.id.ubfc_empty);
        TextView emptyTip = (TextView) emptyLayout.findViewById(R.id.empty_tip);
        emptyTip.setText(getString(R.string.zanwuduihuanfuli));

        buyScore = (TextView) headView.findViewById(R.id.bfcdh_buy_score);
        residueScore = (TextView) headView.findViewById(R.id.bfcdh_residue_score);
        headImage = (ImageView) headView.findViewById(R.id.ubfc_head);
        headImageLayout = (RelativeLayout) headView.findViewById(R.id.ubfc_head_view);

        exchangeRecode = (TextView) headView.findViewById(R.id.bfcdh_exchange_recode);

        // Two columns, laid out vertically.
        gridLayoutManager = new GridLayoutManager(this,2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        refreshRecyclerView.setLayoutManager(gridLayoutManager);
        adapter = new BrandFanCircleDetailsAdapter(BrandFanCircleDetailsActivity.this);
        refreshRecyclerView.setAdapter(adapter);

        refreshRecyclerView.addRefreshViewCreator(new DefaultRefreshCreator());

        // Added after the adapter and refresh creator are set, so the head view sits above the
        // product cells.
        refreshRecyclerView.addHeaderView(headView);
    }

    @Override
    protected void initPageViewListener() {
 
        exchangeRecode.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(BrandFanCircleDetailsActivity.this,ExchangeRecodeActivity.class);
            startActivity(intent);
        });

        adapter.setOnRecyclerViewListener(new BaseRecyclerAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The position indexes the adapter's item list directly; a null entry is ignored.
                SolrProduct item = (SolrProduct) adapter.getItemArrayLists().get(position);
                if (item == null) return;

                Intent intent = new Intent();
                intent.setClass(BrandFanCircleDetailsActivity.this, ExchangeDetailsActivity.class);
                // ExchangeDetailsActivity receives the product code and SKU code under these two
                // keys.
                intent.putExtra("productId", item.getProductCode());
                intent.putExtra("productSku", item.getSkuCode());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });

        // clear runs first so request sends the reset page values rather than the ones left from
        // earlier loads.
        refreshRecyclerView.setOnRefreshListener(() -> {
            clear();
            request();
        });
    }


    /**
     * Empties the adapter and resets pageSet together, so the next request starts from the page
     * state that clearedPageSet sets.
     */
    public void clear(){
        adapter.clear();
        pageSet.clearedPageSet();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        pageSet = new PageSet();
        Intent intent = getIntent();
        // Without an intent or a non-empty factory code, neither request is sent and the screen
        // keeps its initial views.
        if (intent == null) return;
        factoryCode = intent.getStringExtra("factoryCode");
        if (TextUtils.isEmpty(factoryCode)) return;
        request();
        requestHeadInfo();
    }



    private void request() {

        HashMap<String, Object> map = new HashMap<>();
        // Fixed product-type filter; page size and page number are sent as strings by appending an
        // empty string.
        map.put("skuProductType", "99");
        map.put("pageSize", pageSet.getPageSize()+"");
        map.put("pageNo",pageSet.getPageCur()+"");
        map.put("brand",factoryCode);


        BaseRequest request = new BaseRequest(BrandFanCircleDetailsActivity.this, NetHeaderHelper.getInstance().getParam(map, DefaultVariable.productList), ProductPage.class, new BaseRequest.RequestSuccess() {
            @Override
            public void initData(Object pData, String message) {
                ProductPage productPage = (ProductPage) pData;
                // A null page returns here, before the refresh indicator is stopped.
                if (productPage==null) return;
                refreshRecyclerView.onStopRefresh();
                List list = (List) productPage.getList();
                // An empty page shows the empty view and returns before pageSet or the adapter
                // changes, so items already shown stay in the adapter.
                if (list==null || list.size()==0){
                    emptyLayout.setVisibility(View.VISIBLE);
                    return;
                }
                // The server's page count goes to pageSet.
                pageSet.isHaveNext(productPage.getPageCount());

                if (productPage.getList() != null && ((List) productPage.getList()).size() != 0) {
                    // The raw list is written to JSON and parsed back so each element becomes a
                    // SolrProduct that the adapter can hold.
                    String string = JacksonParser.getInstance().toJson(productPage.getList());
                    ArrayList<SolrProduct> product = (ArrayList<SolrProduct>) JacksonParser.getInstance().parseArray(string, ArrayList.class, SolrProduct.class);
                    adapter.add(product);
                }

                // Checks the adapter's total after adding, so the empty view stays hidden once
                // earlier pages have filled it.
                if (adapter.getItemCount() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    return;
                }
                emptyLayout.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            }

        });

        VolleyController.getInstance(BrandFanCircleDetailsActivity.this).addToRequestQueue(request);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        requestHeadInfo();
    }

    private void requestHeadInfo() {

        HashMap<String, Object> map = new HashMap<>();
        map.put("brand_type", factoryCode);
        BaseRequest request = new BaseRequest(BrandFanCircleDetailsActivity.this, NetHeaderHelper.getInstance().getParam(map, DefaultVariable.formBrandSimpleDetail), SolrBrand.class, new BaseRequest.RequestSuccess() {
            @Override
            public void initData(Object pData, String message) {

                SolrBrand solrBrand = (SolrBrand) pData;
                if (solrBrand != null){
                    // A new listener, with its own empty displayedImages list, is made for each
                    // header response.
                    imageLoader.displayImage(solrBrand.getThumbImage(),headImage,BaseImageAdapter.getDisplayImageOptionsFillet(R.drawable.default_product_image,99) ,new ImageLoadingListener() {
                        // Because each listener is new, this list starts empty on every header
                        // load; after onRestart, for example, the same URI counts as a first
                        // display again and fades in once more.
                        private final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view,FailReason failReason) {

                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            if (loadedImage != null) {
                                ImageView imageView = (ImageView) view;
                                boolean firstDisplay = !displayedImages.contains(imageUri);
                                if (firstDisplay) {
                                    // The image container is shown only after a bitmap has loaded;
                                    // failed or cancelled loads leave its visibility unchanged.
                                    headImageLayout.setVisibility(View.VISIBLE);
                                    FadeInBitmapDisplayer.animate(imageView, 500);
                                    displayedImages.add(imageUri);
                                }
                            }
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {

                        }
                    });

                    // An empty product statistic is shown as "0"; the points statistic below uses
                    // the same fallback.
                    buyScore.setText(TextUtils.isEmpty(solrBrand.getAccount().getStatBrandProducts()) ? "0":solrBrand.getAccount().getStatBrandProducts());
                    residueScore.setText(TextUtils.isEmpty(solrBrand.getAccount().getStatBrandPoints()) ? "0":solrBrand.getAccount().getStatBrandPoints());
                }

            }

        },false);

        VolleyController.getInstance(BrandFanCircleDetailsActivity.this).addToRequestQueue(request);
    }

    @Override
    protected int initPageLayoutID() {
        // Supplies the layout that holds the ubfc_listView recycler view.
        return R.layout.user_brand_fan_circle;
    }
}
