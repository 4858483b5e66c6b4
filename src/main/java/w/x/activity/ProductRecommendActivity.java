/*
 * Shows the products of one promotional activity, chosen by the activity_no intent extra, as a
 * two-column grid under a header that holds the activity banner, its memo and one detailed card
 * per product. requestData fetches the activity through Volley. Its success callback appends the
 * products to the grid adapter and rebuilds the header cards, which include WebViews for promotion
 * images and a video preview loaded by an AsyncTask. Pull-to-refresh resets paging and empties the
 * adapter before fetching again, and scrolling to the end fetches again while pageSet reports a
 * next page and no load in progress. Header WebViews are destroyed before each rebuild and in
 * onDestroy.
 */
package w.x.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.DefaultVariable;
import custom.library.BaseActivity;
import custom.library.adapter.BaseImageAdapter;
import custom.library.controller.VolleyController;
import custom.library.tools.LogPrinter;

import java.util.HashMap;

import w.x.R;
import w.x.adapter.ProductAdapter;
import w.x.bean.SolrActivity;
import w.x.bean.SolrMarketPrice;
import w.x.bean.SolrProduct;
import w.x.bean.VideoBean;
import w.x.hepler.FirebaseAnalyticsHelper;
import w.x.hepler.NetHeaderHelper;
import w.x.hepler.UserInfo;
import w.x.request.BaseRequest;
import w.x.tools.DividerGridItemDecorationCustom;
import w.x.tools.PageSet;
import w.x.tools.Tools;
import w.x.widget.DefaultRefreshCreator;
import w.x.widget.wraprecyclerview.BaseRecyclerAdapter;
import w.x.widget.wraprecyclerview.RefreshRecyclerView;

public class ProductRecommendActivity extends BaseActivity
{
    private ProductAdapter adapter;
    private GridLayoutManager gridLayoutManager;
    /**
     * Paging flags read by the scroll listener and reset by clear; created in process before the
     * intent checks, so it exists even when no request is sent.
     */
    private PageSet pageSet;
    private String activityNo;
    private TextView headInfo;
    private ImageView headBanner;
    /**
     * Last parsed response, replaced by every successful request; it can be null when the response
     * yields no object.
     */
    private SolrActivity solrActivity;
    private LinearLayout headLayout;
    /**
     * Adapter position of the last visible grid item, updated on every scroll step and compared
     * with the product adapter's count once scrolling stops.
     */
    private int lastVisibleItem;

    private RefreshRecyclerView recyclerView;

    @Override
    protected void initPageView()
    {
        ((TextView) findViewById(R.id.titleTv)).setText(getString(R.string.tuijianshangpin));
        recyclerView = (RefreshRecyclerView) findViewById(R.id.pr_listView);
        // Two spans per row, so products appear in pairs; the header view is added to the recycler
        // separately and is not part of the product adapter.
        gridLayoutManager = new GridLayoutManager(ProductRecommendActivity.this, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new DividerGridItemDecorationCustom(ProductRecommendActivity.this, 1, 0xFFE2E2E2, true));
        adapter = new ProductAdapter(ProductRecommendActivity.this);
        recyclerView.setAdapter(adapter);
        recyclerView.addRefreshViewCreator(new DefaultRefreshCreator());
        // Inflated without a parent, so the root's layout attributes are not applied from a
        // container; prh_layout inside it is refilled by every response.
        View view = LayoutInflater.from(this).inflate(R.layout.product_recommend_head, null);
        headLayout = (LinearLayout) view.findViewById(R.id.prh_layout);
        headInfo = (TextView) view.findViewById(R.id.prh_info);
        headBanner = (ImageView) view.findViewById(R.id.prh_banner);
        recyclerView.addHeaderView(view);
    }

    @Override
    protected void initPageViewListener()
    {
        findViewById(R.id.leftRel).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        adapter.setOnRecyclerViewListener(new BaseRecyclerAdapter.OnRecyclerViewListener()
        {
            @Override
            public void onItemClick(View view, int position)
            {
                // The click position is used directly as an index into the adapter's list, and a
                // null entry ends the click with no action.
                SolrProduct productInfo = adapter.getItemLists().get(position);
                if (productInfo == null)
                {
                    return;
                }
                // Guests are sent to login and reach neither the analytics call nor the details
                // screen.
                if (!UserInfo.isLogin(ProductRecommendActivity.this))
                {
                    Tools.goLogin(ProductRecommendActivity.this);
                    return;
                }
                FirebaseAnalyticsHelper.getInstance().uploadB_P(ProductRecommendActivity.this, UserInfo.getUserId(ProductRecommendActivity.this), productInfo.getProductNameCn(), productInfo.getProductCode(), productInfo.getSkuCode(), productInfo.getAttributeName(), UserInfo.isLogin(ProductRecommendActivity.this));
                Intent intent = new Intent();
                intent.setClass(ProductRecommendActivity.this, ProductDetailsActivity.class);
                // ProductDetailsActivity receives the product code and SKU under these two keys;
                // the buy button on the header cards sends the same pair.
                intent.putExtra("productId", productInfo.getProductCode());
                intent.putExtra("productSku", productInfo.getSkuCode());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(final int position)
            {
                return false;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
                // Loading more is considered only while pageSet reports another page and no
                // request is flagged as running.
                if (pageSet.isNext() && !pageSet.isLoading())
                {
                    LogPrinter.debugError("lastVisibleItem == " + lastVisibleItem);
                    LogPrinter.debugError("adapter.getItemCount() == " + adapter.getItemCount());
                    // Fires only when scrolling has stopped and lastVisibleItem, taken from the
                    // layout manager, equals exactly the product adapter's item count; any other
                    // position does nothing.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItem == adapter.getItemCount()))
                    {
                        // The zero delay still moves the load out of the scroll callback to a
                        // later turn of the main thread's message queue, where the loading flag is
                        // set just before requestData runs.
                        new Handler().postDelayed(new Runnable()
                        {
                            public void run()
                            {
                                pageSet.setLoading(true);
                                // requestData sends only activity_no and appends whatever products
                                // come back.
                                requestData();
                            }
                        }, 0);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                // Updated on every scroll step, so the idle check sees the position reached when
                // the fling ends.
                lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
            }
        });
        recyclerView.setOnRefreshListener(new RefreshRecyclerView.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // Resets paging and empties the adapter first, because the response handler
                // appends products instead of replacing them.
                clear();
                requestData();
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState)
    {
        pageSet = new PageSet();
        Intent intent = getIntent();
        if (intent == null)
        {
            return;
        }
        // Without an intent or a non-empty activity_no the screen stays empty, and neither the
        // request nor the analytics event is sent.
        activityNo = intent.getStringExtra("activity_no");
        if (TextUtils.isEmpty(activityNo))
        {
            return;
        }
        requestData();
        // The analytics event is sent as soon as the request is queued, not after the request
        // succeeds.
        FirebaseAnalyticsHelper.getInstance().uploadB(ProductRecommendActivity.this, activityNo, UserInfo.getUserId(ProductRecommendActivity.this), UserInfo.isLogin(ProductRecommendActivity.this));
    }

    /**
     * 按条件获得活动产品信息
     */
    public void requestData()
    {
        // The body holds only the activity number; NetHeaderHelper combines it with the
        // activityDetail endpoint, and the reply is parsed into SolrActivity.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("activity_no", activityNo);
        BaseRequest request = new BaseRequest(this, NetHeaderHelper.getInstance().getParam(map, DefaultVariable.activityDetail), SolrActivity.class, new BaseRequest.RequestSuccess()
        {
            @Override
            public void initData(Object object, String msg)
            {
                solrActivity = (SolrActivity) object;
                // Runs before the null check, so a reply that parses to nothing still ends the
                // pull-to-refresh animation.
                recyclerView.onStopRefresh();
                if (solrActivity != null)
                {
                    // Appends to the grid; the header cards below are built from the same product
                    // list.
                    adapter.add(solrActivity.getProducts());

                    imageLoader.displayImage(solrActivity.getThumbImage(), headBanner, BaseImageAdapter.getDisplayImageOptions(R.drawable.default_product_image), BaseImageAdapter.getAnimateFirstListener());
                    headInfo.setText(solrActivity.getMemo());
                    // Existing header WebViews are destroyed and then every card is removed, so a
                    // repeated response rebuilds the header instead of stacking a second set of
                    // cards.
                    destroyHeadWebViews();
                    headLayout.removeAllViews();

                    // Each product needs a non-null promote with an image list, and non-empty
                    // market and member price lists; an empty price list makes the get(0) calls
                    // below throw.
                    for (int i = 0; i < solrActivity.getProducts().size(); i++)
                    {
                        final SolrProduct product = solrActivity.getProducts().get(i);
                        View view = LayoutInflater.from(ProductRecommendActivity.this).inflate(R.layout.product_recommend_item, null);

                        TextView goBuy = (TextView) view.findViewById(R.id.pr_buy);
                        ImageView productImageImageView = (ImageView) view.findViewById(R.id.pr_product_image);
                        TextView productName = (TextView) view.findViewById(R.id.pri_name);
                        TextView productInfo = (TextView) view.findViewById(R.id.pri_info);
                        TextView originalPrice = (TextView) view.findViewById(R.id.pr_original_price);
                        TextView promotePrice = (TextView) view.findViewById(R.id.pr_original_red_card_price);
                        ImageView promoteIcon = (ImageView) view.findViewById(R.id.pr_original_red_card_icon);
                        TextView allDescribe = (TextView) view.findViewById(R.id.pri_all_info);
                        TextView allDescribeTitle = (TextView) view.findViewById(R.id.pri_all_title);
                        LinearLayout allList = (LinearLayout) view.findViewById(R.id.pri_all_image_video_layout);
                        allList.removeAllViews();
                        // One WebView per promotion image URL, each full width and loaded as a
                        // page through loadUrl rather than decoded into a bitmap.
                        for (int ii = 0; ii < product.getPromote().getImages().size(); ii++)
                        {
                            WebView webView = new WebView(ProductRecommendActivity.this);
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            webView.setLayoutParams(params);
                            webView.setDrawingCacheEnabled(true);
                            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                            webView.getSettings().setJavaScriptEnabled(true);
                            webView.getSettings().setSupportZoom(true);
                            webView.getSettings().setBuiltInZoomControls(false);
                            // A wide viewport with overview mode scales the loaded page to the
                            // view's width, and SINGLE_COLUMN lays its content out in one column.
                            webView.getSettings().setUseWideViewPort(true);
                            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                            webView.getSettings().setLoadWithOverviewMode(true);
                            // setMixedContentMode exists only from API 21, so older devices keep
                            // their default handling of mixed content.
                            if (Build.VERSION.SDK_INT >= 21)
                            {
                                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                            }
                            webView.loadUrl(product.getPromote().getImages().get(ii));
                            allList.addView(webView);
                        }
                        // The video block goes after the image WebViews, and only when the product
                        // has a non-empty video URL.
                        if (!TextUtils.isEmpty(product.getPromote().getVideoUrl()))
                        {
                            LayoutInflater inflater = (LayoutInflater) ProductRecommendActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View videoView = inflater.inflate(R.layout.product_recommend_video_view, null);
                            ImageView videoImage = (ImageView) videoView.findViewById(R.id.prv__video_image);
                            ImageView videoImageStart = (ImageView) videoView.findViewById(R.id.prv__video_image_start);
                            // The frame is fetched off the main thread. A null result
                            // leaves the preview image unset, but the play button still works.
                            new LoadVideoFristBitmap().execute(videoImage, product.getPromote().getVideoUrl());
                            videoImageStart.setOnClickListener(new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View v)
                                {
                                    Intent intent = new Intent();
                                    intent.setClass(ProductRecommendActivity.this, PlayVedioActivity.class);
                                    // The player receives the URL from the product captured for
                                    // this card, so each card opens its own video.
                                    intent.putExtra("url", product.getPromote().getVideoUrl());
                                    startActivity(intent);
                                }
                            });
                            allList.addView(videoView);
                        }
                        imageLoader.displayImage(product.getThumbImage(), productImageImageView, BaseImageAdapter.getDisplayImageOptions(R.drawable.default_product_image), BaseImageAdapter.getAnimateFirstListener());
                        allDescribeTitle.setText(product.getPromote().getTitle());
                        allDescribe.setText(product.getPromote().getMemo());
                        imageLoader.displayImage(product.getThumbImage(), productImageImageView, BaseImageAdapter.getDisplayImageOptions(R.drawable.default_product_image), BaseImageAdapter.getAnimateFirstListener());
                        productName.setText(product.getProductNameCn());
                        productInfo.setText(product.getBrandNameCn());
                        // Shows the lowest market price: with market prices 120, 99 and 150 the
                        // loop ends holding 99.
                        double originalPriceValue = product.getMarketPrices().get(0).getMarketPrice();
                        for (int ii = 0; ii < product.getMarketPrices().size(); ii++)
                        {
                            if (originalPriceValue > product.getMarketPrices().get(ii).getMarketPrice())
                            {
                                originalPriceValue = product.getMarketPrices().get(ii).getMarketPrice();
                            }
                        }
                        originalPrice.setText(getString(R.string.price, Tools.getValue(originalPriceValue, 2)));
                        // The promotional price is the market-price field of the first member
                        // price entry only; later entries are ignored.
                        double promoteValue = product.getMemberPrices().get(0).getMarketPrice();
                        promotePrice.setText(getString(R.string.price, Tools.getValue(promoteValue, 2)));

                        // Same login gate, analytics call and details navigation as a grid item
                        // click, applied to the product captured by this card.
                        goBuy.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                if (!UserInfo.isLogin(ProductRecommendActivity.this))
                                {
                                    Tools.goLogin(ProductRecommendActivity.this);
                                    return;
                                }
                                FirebaseAnalyticsHelper.getInstance().uploadB_P(ProductRecommendActivity.this, UserInfo.getUserId(ProductRecommendActivity.this), product.getProductNameCn(), product.getProductCode(), product.getSkuCode(), product.getAttributeName(), UserInfo.isLogin(ProductRecommendActivity.this));
                                Intent intent = new Intent();
                                intent.setClass(ProductRecommendActivity.this, ProductDetailsActivity.class);
                                intent.putExtra("productId", product.getProductCode());
                                intent.putExtra("productSku", product.getSkuCode());
                                startActivity(intent);
                            }
                        });
                        headLayout.addView(view);
                    }
                    // Called after the header cards are built, so the grid redraws with the
                    // appended products.
                    adapter.notifyDataSetChanged();
                }
            }
        });
        VolleyController.getInstance(this).addToRequestQueue(request);
    }

    /**
     * Resets paging and empties the product list; the header cards stay until the next response
     * replaces them.
     */
    public void clear()
    {
        pageSet.clearedPageSet();
        adapter.clear();
    }

    /**
     * Releases the WebViews inside every header card's media layout, leaving the video views and
     * the cards themselves in place.
     */
    private void destroyHeadWebViews()
    {
        // Covers a call made before initPageView has found the header layout.
        if (headLayout == null)
        {
            return;
        }
        for (int i = 0; i < headLayout.getChildCount(); i++)
        {
            // Cards without a media layout, or whose match is not a ViewGroup, are skipped.
            View list = headLayout.getChildAt(i).findViewById(R.id.pri_all_image_video_layout);
            if (!(list instanceof ViewGroup))
            {
                continue;
            }
            ViewGroup group = (ViewGroup) list;
            // Walks backwards so removing a child does not shift the children still to be visited.
            for (int ii = group.getChildCount() - 1; ii >= 0; ii--)
            {
                View child = group.getChildAt(ii);
                if (child instanceof WebView)
                {
                    // The WebView is detached first and only then destroyed, so destroy() never
                    // runs on a view still in the hierarchy.
                    group.removeViewAt(ii);
                    ((WebView) child).destroy();
                }
            }
        }
    }

    @Override
    protected void onDestroy()
    {
        // Releases the header WebViews before the base class finishes tearing down the activity.
        destroyHeadWebViews();
        super.onDestroy();
    }

    @Override
    protected int initPageLayoutID()
    {
        return R.layout.product_recommend;
    }

    /**
     * Fetches a video frame for one preview ImageView; execute must receive the ImageView first
     * and the URL string second, or the casts in doInBackground fail.
     */
    private class LoadVideoFristBitmap extends AsyncTask<Object, Void, VideoBean>
    {
        private ImageView icon;

        @Override
        protected VideoBean doInBackground(Object... params)
        {
            icon = (ImageView) params[0];
            // Runs on a worker thread, and the returned bean is applied in onPostExecute on the
            // main thread.
            return Tools.getNetVideoBitmap(ProductRecommendActivity.this, (String) params[1]);
        }

        @Override
        protected void onPostExecute(VideoBean videoBean)
        {
            // A null result leaves the image unset.
            if (videoBean != null)
            {
                icon.setImageBitmap(videoBean.getBitmap());
            }
        }
    }
}
