/*
 * Shows a pull-to-refresh list of shops under a header holding a type selector and a row of banner
 * images, and opens shop details on a row or banner tap. request() fetches the banners once
 * (requestHead) and the first shop page (requestData); scrolling near the end fetches later pages,
 * and a pull-to-refresh or type choice clears the list and starts over. The shared flag loading
 * keeps page requests from overlapping, and shopType carries the chosen filter into every page
 * request. Banners animate between a wide selected width and a narrow width through mHandler, with
 * isSelectImageIndex tracking which one is wide.
 */
package w.x.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.DefaultVariable;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import custom.library.BaseActivity;
import custom.library.adapter.BaseImageAdapter;
import custom.library.controller.JacksonParser;
import custom.library.controller.VolleyController;
import custom.library.tools.LogPrinter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import w.x.R;
import w.x.activity.ShopDetailsActivity;
import w.x.bean.CommonPage;
import w.x.bean.ProductBean;
import w.x.bean.ShopPage;
import w.x.bean.SolrShop;
import w.x.bean.SolrSimple;
import w.x.hepler.NetHeaderHelper;
import w.x.hepler.UserInfo;
import w.x.popupWindow.SelectShopTypePopupWindow;
import w.x.request.BaseRequest;
import w.x.tools.PageSet;
import w.x.tools.Tools;
import w.x.widget.BaseViewHolder;
import w.x.widget.DefaultAdapter;
import w.x.widget.ViewSizeChangeAnimation;

public class AllShopFragment extends RelativeLayout implements SelectShopTypePopupWindow.SelecdTransport {

    private BaseActivity mCon;

    private PullToRefreshListView pullToRefreshListView;

    private ShopAdapter adapter;

    public PageSet pageSet;

    private LinearLayout layoutDownLayout;

    private RelativeLayout headButton;

    private ImageView layoutDownIcon;

    /**
     * Set by the first request() call so the banner and first-page load happen once per instance.
     */
    private boolean isReq;

    private LinearLayout addView;

    private SelectShopTypePopupWindow selectShopTypePopupWindow;

    /**
     * Index of the banner currently shown at full width; starts at 0, which initBanner gives the
     * square size.
     */
    private int isSelectImageIndex;

    private ShopPage shopPage;

    /**
     * True from the moment a page request is sent until its response arrives or clear() runs; the
     * scroll listener checks it so only one page request is pending at a time.
     */
    private boolean loading;

    /**
     * Banner height in pixels, also the width of the selected banner; stays 0 until initBanner
     * runs, which keeps the sticky type bar hidden.
     */
    private int height;

    /**
     * Runs one banner swap per message: the wide banner is animated down while the clicked one
     * grows, and only when the growing animation ends does the selection index move to clickIndex.
     */
    private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {
			// The shrinking animation is built from the banner height and minWidth, the narrow
			// size initBanner gives banners 1 to 4.
			Animation shrink = new ViewSizeChangeAnimation(addView.getChildAt(isSelectImageIndex), height, minWidth);
			shrink.setDuration(500);
			shrink.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
				}
			});
			addView.getChildAt(isSelectImageIndex).startAnimation(shrink);
			// The clicked banner is animated to height for both arguments, the square size
			// initBanner gives the first banner.
			Animation grow = new ViewSizeChangeAnimation(addView.getChildAt(clickIndex), height, height);
			grow.setDuration(500);
			grow.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// Updating the index here rather than at click time means a tap on the growing
					// banner is not treated as a tap on the selected one until the swap finishes.
					isSelectImageIndex = clickIndex;
				}
			});
			addView.getChildAt(clickIndex).startAnimation(grow);
		};
	};

	private int minWidth;
	private Thread bannerThread;
	private boolean isRun = true;
	/**
	 * Sent as the shopType parameter of each page request; replaced by the chosen type's code in
	 * selecdTransportSuccess.
	 */
	private String shopType = "";
	private TextView shopTypeTv;
	private TextView shopTypeTv_;
	/**
	 * Difference between the wide and narrow banner widths, computed in initBanner.
	 */
	private int offset;
	/**
	 * Banner index passed from getDirection to mHandler for the next swap.
	 */
	private int clickIndex;

    public AllShopFragment(Context context) {
        super(context);
        mCon = (BaseActivity) context;
        LayoutInflater.from(context).inflate(R.layout.home_fragment_recomment, this);
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.hfr_listView);
        
        View hearderView = LayoutInflater.from(mCon).inflate(R.layout.home_all_shop_head, null);
        headButton = (RelativeLayout) hearderView.findViewById(R.id.hash_layout_first);
        layoutDownLayout = (LinearLayout) hearderView.findViewById(R.id.hash_line_down_layout);
        shopTypeTv = (TextView) hearderView.findViewById(R.id.hash_type);
        // Looked up in this layout rather than in the header, so it is the copy inside the sticky
        // bar the scroll listener shows and hides.
        shopTypeTv_ = (TextView) findViewById(R.id.hash_type_);
        layoutDownIcon = (ImageView) hearderView.findViewById(R.id.hash_line_down_icon);
        addView = (LinearLayout) hearderView.findViewById(R.id.hash_brand_view);
        pullToRefreshListView.getRefreshableView().addHeaderView(hearderView);
        pageSet = new PageSet();
        adapter = new ShopAdapter(mCon, R.layout.home_all_shop_item);
        pullToRefreshListView.setAdapter(adapter);
        initListener();
    }

    public void initListener() {
        shopTypeTv.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // The type list comes from the last page response, so the selector does nothing
                // until one has arrived.
                if (shopPage == null)
                    return;
                selectShopTypePopupWindow = new SelectShopTypePopupWindow(mCon, AllShopFragment.this, shopPage.getShopTypes(), shopType);
                selectShopTypePopupWindow.showAtLocation(shopTypeTv, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        shopTypeTv_.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                if (shopPage == null)
                    return;
                selectShopTypePopupWindow = new SelectShopTypePopupWindow(mCon, AllShopFragment.this, shopPage.getShopTypes(), shopType);
                // Anchored to the header label like the other selector even though this tap comes
                // from the sticky copy.
                selectShopTypePopupWindow.showAtLocation(shopTypeTv, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        layoutDownLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions count the header rows, so they are subtracted to get the adapter
                // index; with one header, position 1 is shop 0.
                int listViewCount = pullToRefreshListView.getRefreshableView().getHeaderViewsCount();
                SolrShop shop = (SolrShop) adapter.getItem(position - listViewCount);
                if (shop == null)
                    return;
                if (!UserInfo.isLogin(mCon)) {
                    Tools.goLogin(mCon);
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(mCon, ShopDetailsActivity.class);
                intent.putExtra("shopId", shop.getShopId());
                intent.putExtra("source", shop.getSource());
                mCon.startActivity(intent);
            }
        });
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                clear();
                requestData();
            }
        });
        pullToRefreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            // Remembered so getScrollY knows which recorded rows lie above the screen.
            private int mCurrentfirstVisibleItem = 0;
            // Maps a row position to the last height and top seen when it was the first visible
            // row, so scroll distance can be rebuilt from rows that are no longer on screen.
            private SparseArray recordSp = new SparseArray(0);

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                mCurrentfirstVisibleItem = firstVisibleItem;
                View firstView = view.getChildAt(0);
                if (null != firstView) {
                    ItemRecod itemRecord = (ItemRecod) recordSp.get(firstVisibleItem);
                    if (null == itemRecord) {
                        itemRecord = new ItemRecod();
                    }
                    itemRecord.height = firstView.getHeight();
                    itemRecord.top = firstView.getTop();
                    // Shows the sticky type bar once the list has scrolled past the banner height,
                    // so it takes over when the header row leaves the screen.
                    recordSp.append(firstVisibleItem, itemRecord);
                    int h = getScrollY();
                    if (height != 0) {
                        if (h > height) {
                            findViewById(R.id.hash_layout).setVisibility(View.VISIBLE);
                        } else {
                            findViewById(R.id.hash_layout).setVisibility(View.GONE);
                        }
                    } else {
                        findViewById(R.id.hash_layout).setVisibility(View.GONE);
                    }
                }
                // Loads the next page when the last row is on screen. This never happens while
                // getPageCur() is 1, and only when isNext() says more pages exist and no page
                // request is pending.
                if (pageSet != null && pageSet.getPageCur() != 1) {
                    if (firstVisibleItem + visibleItemCount == totalItemCount) {
                        if (pageSet.isNext() && !loading) {
                            requestData();
                        }
                    }
                }
            }

            // Sums the recorded heights of every row above the first visible one, then subtracts
            // that row's top. Example: rows 0 and 1 recorded at 300 and 200 px, first visible row
            // 2 with top -50, giving 500 - (-50) = 550. Rows never recorded count as 0.
            private int getScrollY() {
                int height = 0;
                for (int i = 0; i < mCurrentfirstVisibleItem; i++) {
                    ItemRecod itemRecod = (ItemRecod) recordSp.get(i);
                    if (null != itemRecod) {
                        height += itemRecod.height;
                    }
                }
                ItemRecod itemRecod = (ItemRecod) recordSp.get(mCurrentfirstVisibleItem);
                if (null == itemRecod) {
                    itemRecod = new ItemRecod();
                }
                return height - itemRecod.top;
            }

            class ItemRecod {
                int height = 0;
                int top = 0;
            }
        });
    }

    /**
     * Resets paging and empties the list; clearing loading lets the next requestData go out even
     * if an earlier response never came.
     */
    public void clear() {
        pageSet.clearedPageSet();
        adapter.clear();
        loading = false;
    }

    @Override
    public void selecdTransportSuccess(SolrSimple simple) {
        if (simple == null)
            return;
        shopType = simple.getCode();
        shopTypeTv.setText(simple.getName());
        shopTypeTv_.setText(simple.getName());
        clear();
        requestData();
    }

    public void request() {
        if (isReq)
            return;
        isReq = true;
        requestHead();
        requestData();
    }

    public void requestData() {
        // Cleared again in the success callback; a request that never succeeds leaves it set until
        // clear() runs.
        loading = true;
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("pageSize", pageSet.getPageSize() + "");
        // pageSet supplies which page to ask for; clear() resets it before a reload.
        map.put("pageNo", pageSet.getPageCur() + "");
        map.put("shopType", shopType);
        BaseRequest request = new BaseRequest(mCon, NetHeaderHelper.getInstance().getParam(map,
                DefaultVariable.shopList), ShopPage.class, new BaseRequest.RequestSuccess() {

            @Override
            public void initData(Object obj, String msg) {
                pullToRefreshListView.onRefreshComplete();
                loading = false;
                shopPage = (ShopPage) obj;
                if (null != shopPage) {
                    // Hands the server's page count to pageSet, which isNext() in the scroll
                    // listener then consults.
                    pageSet.isHaveNext(shopPage.getPageCount());
                    if (null != shopPage.getList() && ((List) shopPage.getList()).size() != 0) {
                        // The list is serialized to JSON and parsed again so its elements become
                        // SolrShop objects before reaching the adapter.
                        ArrayList<SolrShop> lvItem = (ArrayList<SolrShop>) JacksonParser.getInstance().parseArray(
                                JacksonParser.getInstance().toJson(shopPage.getList()), ArrayList.class, SolrShop.class);
                        // Appends rather than replaces, so later pages extend the list; clear() is
                        // what empties it.
                        adapter.addData(lvItem);
                    }
                    // The list stays visible when empty so its header and type selector remain reachable.
                    pullToRefreshListView.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        VolleyController.getInstance(mCon).addToRequestQueue(request);
    }

    /**
     * Loads the banner shops once; only a non-empty list builds banners, so an empty or missing
     * response leaves the banner row empty.
     */
    public void requestHead() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("pageSize", pageSet.getPageSize() + "");
        map.put("pageNo", pageSet.getPageCur() + "");
        BaseRequest request = new BaseRequest(mCon, NetHeaderHelper.getInstance().getParam(map,
                DefaultVariable.shopIndex), CommonPage.class, new BaseRequest.RequestSuccess() {

            @Override
            public void initData(Object obj, String msg) {
                CommonPage commonPage = (CommonPage) obj;
                if (null != commonPage) {
                    if (null != commonPage.getList() && ((List) commonPage.getList()).size() != 0) {
                        ArrayList<SolrShop> lvItem = (ArrayList<SolrShop>) JacksonParser.getInstance().parseArray(
                                JacksonParser.getInstance().toJson(commonPage.getList()), ArrayList.class,
                                SolrShop.class);
                        initBanner(lvItem);
                    }
                }
            }
        });
        VolleyController.getInstance(mCon).addToRequestQueue(request);
    }

    public void initBanner(final ArrayList<SolrShop> list) {
        // This value is both banner height and the full width of the selected banner; the
        // sticky-bar check in the scroll listener also compares against it.
        height = Tools.dip2px(mCon, 168.5F);
        // the first banner is square, the next four share the remaining width
        minWidth = (mCon.mDisplayMetrics.widthPixels - height) / 4;
        // Example: for a 1080 px wide screen and a height of 480 px, minWidth = (1080 - 480) / 4 =
        // 150 and offset = 330.
        offset = height - minWidth;
        LogPrinter.debugError("height == " + height);
        LogPrinter.debugError("minWidth == " + minWidth);
        LogPrinter.debugError("offset == " + offset);
        for (int i = 0; i < list.size(); i++) {
            final SolrShop shop = list.get(i);
            ImageView imageView = new ImageView(mCon);
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.height = height;
            imageView.setBackgroundColor(Color.WHITE);
            imageView.setPadding(1, 0, 0, 0);
            mCon.imageLoader.displayImage(shop.getBackground(), imageView,
                    BaseImageAdapter.getDisplayImageOptions(R.drawable.default_product_image),
                    BaseImageAdapter.getAnimateFirstListener());
            // Banners past index 4 keep the MATCH_PARENT width from the params; banners 1 to 4 get
            // a 1 px left margin that, with the 1 px left padding, shows the white background as a
            // divider.
            switch (i) {
            case 0:
                layoutParams.width = height;
                break;
            case 1:
                layoutParams.width = minWidth;
                layoutParams.leftMargin = 1;
                break;
            case 2:
                layoutParams.width = minWidth;
                layoutParams.leftMargin = 1;
                break;
            case 3:
                layoutParams.width = minWidth;
                layoutParams.leftMargin = 1;
                break;
            case 4:
                layoutParams.width = minWidth;
                layoutParams.leftMargin = 1;
                break;
            default:
                break;
            }
            LogPrinter.debugError("layoutParams.leftMargin == " + layoutParams.leftMargin);
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Captured so each listener knows its own banner index.
            final int position = i;
            imageView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                        // Any banner still animating blocks the tap, so a new swap cannot start
                        // mid-animation and clickIndex cannot change under a running one.
                        for (int i = 0; i < addView.getChildCount(); i++) {
                            ImageView view = (ImageView) addView.getChildAt(i);
                            if (view != null && view.getAnimation() != null && !view.getAnimation().hasEnded()) {
                                LogPrinter.debugError("1111");
                                return;
                            }
                        }
                        // Tapping the wide banner opens its shop after a login check; tapping a
                        // narrow one starts a swap instead.
                        if (position == isSelectImageIndex) {
                            if (!UserInfo.isLogin(mCon)) {
                                Tools.goLogin(mCon);
                                return;
                            }
                            Intent intent = new Intent();
                            intent.setClass(mCon, ShopDetailsActivity.class);
                            intent.putExtra("shopId", list.get(isSelectImageIndex).getShopId());
                            intent.putExtra("source", list.get(isSelectImageIndex).getSource());
                            mCon.startActivity(intent);
                        } else {
                            getDirection(position);
                        }
                }
            });
            addView.addView(imageView);
        }
    }

    /**
     * Stores the target and posts an empty message; mHandler does the animation work on the thread
     * the Handler was created on.
     */
    public void getDirection(int index) {
        clickIndex = index;
        Message msg = new Message();
        mHandler.sendMessage(msg);
    }

    private class ShopAdapter extends DefaultAdapter<SolrShop> {

        public ShopAdapter(Context context, int resource) {
            super(context, resource);
        }

        @Override
        protected void setHolder(BaseViewHolder holder, SolrShop item) {
            holder.setUrlImage(R.id.hasi_shop_icon, item.getThumbImage(), R.drawable.default_product_image);
            holder.setText(R.id.hasi_name, item.getShopName());
            // Fills the product count into a formatted string resource.
            holder.setText(R.id.hasi_count, mCon.getString(R.string.gongyouduoshaojianshangp, item.getStatProducts()));
            ImageView guoneiImageView = (ImageView) holder.getView(R.id.hasi_guonei);
            ImageView haiwaiImageView = (ImageView) holder.getView(R.id.hasi_haiwai);
            // The post label is matched against two localized strings, each showing or hiding its
            // own badge, so a shop can show both, one or neither.
            if (item.getPostLabel().contains(mCon.getString(R.string.guoneizhisong))) {
                guoneiImageView.setVisibility(View.VISIBLE);
            } else {
                guoneiImageView.setVisibility(View.GONE);
            }
            if (item.getPostLabel().contains(mCon.getString(R.string.haiwaizhisong))) {
                haiwaiImageView.setVisibility(View.VISIBLE);
            } else {
                haiwaiImageView.setVisibility(View.GONE);
            }
            ImageView shopBg = (ImageView) holder.getView(R.id.hasi_bg);
            // Uses the imageLoader inherited from DefaultAdapter for the large background image.
            imageLoader.displayImage(item.getImage(), shopBg,
                    BaseImageAdapter.getDisplayImageOptions(R.drawable.default_product_image),
                    BaseImageAdapter.getAnimateFirstListener());
        }
    }

    private class GalleryAdapter extends DefaultAdapter<ProductBean> {

        public GalleryAdapter(Context context, int resource) {
            super(context, resource);
        }

        @Override
        protected void setHolder(BaseViewHolder holder, ProductBean item) {
        }

    }
}
