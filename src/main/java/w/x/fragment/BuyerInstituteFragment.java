/*
 * Renders a pull-to-refresh list of star entries below a fixed header inside a custom view,
 * loading them page by page from the star list service. The constructor inflates the layout and
 * wires the adapter, the header and the listeners. request starts the first load once, scrolling
 * to the end fetches further pages, and pull-to-refresh clears everything and reloads. Each
 * response is appended to the inner adapter, which shows each star with its first project, either
 * as a product card with an add-to-cart button or as a store card with a map directions button.
 * Tapping a row opens the star's details for logged-in users.
 */
package w.x.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.DefaultVariable;
import custom.library.BaseActivity;
import custom.library.adapter.BaseImageAdapter;
import custom.library.controller.JacksonParser;
import custom.library.controller.VolleyController;
import custom.library.tools.LogPrinter;
import custom.library.tools.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import w.x.R;
import w.x.activity.BuyerinstituteDetailsActivity;
import w.x.activity.ProductDetailsActivity;
import w.x.bean.CommonPage;
import w.x.bean.SolrStar;
import w.x.bean.SolrStarProject;
import w.x.hepler.NetHeaderHelper;
import w.x.hepler.UserInfo;
import w.x.request.BaseRequest;
import w.x.tools.DividerGridItemDecoration;
import w.x.tools.PageSet;
import w.x.tools.Tools;
import w.x.widget.DefaultRefreshCreator;
import w.x.widget.RoundHeadImageView;
import w.x.widget.wraprecyclerview.BaseRecyclerAdapter;
import w.x.widget.wraprecyclerview.RefreshRecyclerView;

/**
 * A RelativeLayout rather than a fragment; it must be built with a BaseActivity context, since the
 * constructor casts the context to that type.
 */
public class BuyerInstituteFragment extends RelativeLayout {

    private BaseActivity mCon;
    private RefreshRecyclerView recyclerView;
    public PageSet pageSet;
    /**
     * Last visible position, refreshed on every scroll event and compared with the item count when
     * scrolling stops.
     */
    private int lastVisibleItem;
    private View emptyLayout;
    private TextView emptyTip;
    private BuyerInstituteListAdapter adapter;
    private LinearLayoutManager gridLayoutManager;
    /**
     * Guards request so the first load starts only once; refresh and paging call requestData
     * directly and bypass it.
     */
    private boolean isReq;

    public BuyerInstituteFragment(Context context) {
        super(context);

        mCon = (BaseActivity) context;

        LayoutInflater.from(context).inflate(R.layout.home_fragment_layout, this);

        recyclerView = (RefreshRecyclerView)findViewById(R.id.sdh_listView);
        emptyLayout = findViewById(R.id.hfl_empty);
        emptyTip = (TextView) findViewById(R.id.empty_tip);
        // The empty-state text is set once here and never changes afterwards.
        emptyTip.setText(mCon.getString(R.string.meiyoupipeidaoxiangguanshangping));
        pageSet = new PageSet();
        gridLayoutManager = new LinearLayoutManager(mCon);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new DividerGridItemDecoration(0));
        adapter = new BuyerInstituteListAdapter(mCon);
        recyclerView.setAdapter(adapter);
        // The refresh creator supplies the pull-down indicator. The header below is inflated with
        // the list as parent for its layout params but not attached to it (attachToRoot is false);
        // addHeaderView then adds it to the list.
        recyclerView.addRefreshViewCreator(new DefaultRefreshCreator());
        View headView = LayoutInflater.from(mCon).inflate(R.layout.buyer_institute_list_head, recyclerView, false);
        recyclerView.addHeaderView(headView);
        initListener();
    }

    /**
     * Registers the row tap handler, the paging scroll listener and the refresh listener; called
     * once from the constructor.
     */
    public void initListener(){
        adapter.setOnRecyclerViewListener(new BaseRecyclerAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position is the index stored on the holder at bind time, so it indexes the
                // adapter's item list directly.
                SolrStar data = adapter.getItemLists().get(position);
                if(data == null){
                    return;
                }
                if(!UserInfo.isLogin(mCon)){
                    Tools.goLogin(mCon);
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(mCon, BuyerinstituteDetailsActivity.class);
                // The details screen receives the star number under the starCode key.
                intent.putExtra("starCode", data.getStarNo());
                mCon.startActivity(intent);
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

                // Paging is considered only while there is a next page and no load is running; the
                // two logs print the values compared below.
                if(pageSet.isNext() && !pageSet.isLoading()) {
                    LogPrinter.debugError("lastVisibleItem == " + lastVisibleItem);
                    LogPrinter.debugError("adapter.getItemCount() == " + adapter.getItemCount());
                    // The next page loads only when scrolling has stopped and the last visible
                    // position, taken from the layout manager, equals the adapter's item count.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                            lastVisibleItem == adapter.getItemCount()) {

                        // The load is posted with zero delay so it runs after this scroll callback
                        // returns. Loading is marked before requestData, so further idle events do
                        // not start a second fetch while this one is pending.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                pageSet.setLoading(true);
                                requestData();
                            }
                        }, 0);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Tracked on each scroll so the idle check sees the position where scrolling
                // ended.
                lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
            }

        });

        recyclerView.setOnRefreshListener(new RefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing first resets paging and drops the old rows, so the reload starts over
                // instead of appending onto the previous items.
                clear();
                requestData();
            }
        });
    }

    /**
     * Starts the first load; later calls return at once because isReq stays set.
     */
    public void request(){
        if(isReq){
            return;
        }
        isReq = true;
        requestData();
    }

    public void clear() {
        pageSet.clearedPageSet();
        adapter.clear();
    }

    /**
     * Requests one page using pageSet's current page and size, and appends the result when the
     * success callback runs.
     */
    public void requestData(){
        HashMap<String, Object> parms = new HashMap<>();
        parms.put("pageSize", pageSet.getPageSize() + "");
        parms.put("pageNo", pageSet.getPageCur() + "");

        BaseRequest request = new BaseRequest(mCon, NetHeaderHelper.getInstance().getParam(parms, DefaultVariable.starItemList), CommonPage.class, new BaseRequest.RequestSuccess() {
            @Override
            public void initData(Object objData, String msg) {
                CommonPage commonPage = (CommonPage) objData;
                if(commonPage != null) {
                    // Updates next-page availability from the page count and stops the pull
                    // indicator before the rows are touched.
                    pageSet.isHaveNext(commonPage.getPageCount());
                    recyclerView.onStopRefresh();

                    if(commonPage.getList() != null && ((List) commonPage.getList()).size() != 0){
                        // The list arrives as untyped objects, so it is serialized to JSON and
                        // parsed back as SolrStar items before being appended.
                        ArrayList<SolrStar> mList = (ArrayList<SolrStar>) JacksonParser.getInstance().parseArray(JacksonParser.getInstance().toJson(commonPage.getList()), ArrayList.class, SolrStar.class);
                        adapter.add(mList);
                    }

                    // With no rows at all, the empty layout shows and the method returns before
                    // notifying the adapter; otherwise the empty layout hides and the list
                    // redraws.
                    if(adapter.getItemCount() == 0) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                    }

                    adapter.notifyDataSetChanged();
                }
            }
        });

        VolleyController.getInstance(mCon).addToRequestQueue(request);
    }

    /**
     * Adapter for star rows. It uses the outer view's activity for image loading, strings and
     * starting screens, and reports row taps through the listener set in initListener.
     */
    public class BuyerInstituteListAdapter extends BaseRecyclerAdapter<SolrStar, BuyerInstituteListAdapter.ViewHolder1>{
        private BaseActivity activity;

        public BuyerInstituteListAdapter(Context context) {
            super(context);
            activity = (BaseActivity) context;
        }

        @Override
        public BuyerInstituteListAdapter.ViewHolder1 onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row inflates the item layout and caches every child view in the holder, so
            // binding does no view lookups.
            View view = LayoutInflater.from(mContext).inflate(R.layout.buyer_institute_list_item, parent, false);
            ViewHolder1 viewHolder1 = new ViewHolder1(view);
            viewHolder1.head = (RoundHeadImageView)view.findViewById(R.id.bili_head);
            viewHolder1.name = (TextView)view.findViewById(R.id.bili_name);
            viewHolder1.info = (TextView)view.findViewById(R.id.bili_info);
            viewHolder1.image = (ImageView)view.findViewById(R.id.bili_image);
            viewHolder1.title = (TextView)view.findViewById(R.id.bili_title);
            viewHolder1.message = (TextView)view.findViewById(R.id.bili_message);
            viewHolder1.proLayout = (RelativeLayout)view.findViewById(R.id.bili_pro_layout);
            viewHolder1.proImage = (ImageView)view.findViewById(R.id.bili_pro_icon);
            viewHolder1.proName = (TextView)view.findViewById(R.id.bili_pro_name);
            viewHolder1.brandName = (TextView)view.findViewById(R.id.bili_pro_brand_name);
            viewHolder1.skuName = (TextView)view.findViewById(R.id.bili_pro_sku_name);
            viewHolder1.proPrice = (TextView)view.findViewById(R.id.bili_pro_price);
            viewHolder1.joinShopCar = (ImageView)view.findViewById(R.id.bili_add_shopcar);

            viewHolder1.shopLayout = (RelativeLayout)view.findViewById(R.id.bili_shop_layout);
            viewHolder1.shopImage = (ImageView)view.findViewById(R.id.bili_shop_icon);
            viewHolder1.shopName = (TextView)view.findViewById(R.id.bili_shop_name);
            viewHolder1.shopAddress = (TextView)view.findViewById(R.id.bili_shop_address);
            viewHolder1.shopGps = (ImageView)view.findViewById(R.id.bili_shop_gps);
            return viewHolder1;
        }

        @Override
        public void onBindViewHolder(final ViewHolder1 holder, int position) {
            // Only the first project of a star is ever shown; its project type decides between the
            // product card and the store card.
            final SolrStar data = mItemLists.get(position);

            if(data != null) {
                mCon.imageLoader.displayImage(data.getHead(), holder.head.getM_userPhoto(),
                        BaseImageAdapter.getDisplayImageOptions(R.drawable.default_product_image),
                        BaseImageAdapter.getAnimateFirstListener());

                holder.name.setText(data.getStarName());
                holder.info.setText(data.getTags());

                mCon.imageLoader.displayImage(data.getPic(), holder.image,
                        BaseImageAdapter.getDisplayImageOptions(R.drawable.default_product_image),
                        BaseImageAdapter.getAnimateFirstListener());
                holder.title.setText(data.getTitle());
                holder.message.setText(data.getDetail());

                // With no projects, both cards are hidden.
                if(data.getProjects() == null || data.getProjects().size() == 0){
                    holder.proLayout.setVisibility(GONE);
                    holder.shopLayout.setVisibility(GONE);
                } else {
                    // Type P shows the product card; any other type, including null, shows the
                    // store card.
                    if("P".equals(data.getProjects().get(0).getProjectType())){
                        mCon.imageLoader.displayImage(data.getProjects().get(0).getPic(), holder.proImage,
                                BaseImageAdapter.getDisplayImageOptions(R.drawable.default_product_image),
                                BaseImageAdapter.getAnimateFirstListener());
                        holder.proName.setText(data.getProjects().get(0).getProductName());
                        holder.brandName.setText(data.getProjects().get(0).getBrandName());
                        holder.skuName.setText(data.getProjects().get(0).getSkuName());
                        // A missing or non-numeric market price leaves the price empty.
                        try {
                            holder.proPrice.setText(mCon.getString(R.string.price, Tools.getValue(Double.parseDouble(data.getProjects().get(0).getMarketPrice()), 2)));
                        } catch (NumberFormatException | NullPointerException e) {
                            holder.proPrice.setText("");
                        }

                        // Listeners are set again on every bind, so a recycled holder acts on the
                        // item it now shows, captured in data.
                        holder.joinShopCar.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A logged-out user is sent to login. Otherwise one unit is added
                                // to the cart using the product code, the SKU and the market price
                                // string as received.
                                if(!UserInfo.isLogin(mCon)){
                                    Tools.goLogin(mCon);
                                    return;
                                }
                                HashMap<String, Object> map = new HashMap<String, Object>();
                                map.put("product_code", data.getProjects().get(0).getProductCode());
                                map.put("sku_code", data.getProjects().get(0).getSkuCode());
                                map.put("num", "1");
                                map.put("market_price", data.getProjects().get(0).getMarketPrice());

                                BaseRequest request = new BaseRequest(mCon, NetHeaderHelper.getInstance().getParam(map, DefaultVariable.joinShoppingCar), String.class, new BaseRequest.RequestSuccess() {
                                    public void initData(Object objData, String msg) {
                                        // On success a toast confirms the add and the activity's
                                        // cart count rises by one.
                                        ToastUtil.getInstance(mCon).show(mCon.getString(R.string.yichengogngjiarugougwuche));
                                        mCon.addShopCarNum(1);
                                    }
                                });
                                VolleyController.getInstance(mCon).addToRequestQueue(request);
                            }
                        });

                        // Tapping the product card opens its details by product code and SKU.
                        holder.proLayout.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.setClass(mCon, ProductDetailsActivity.class);
                                intent.putExtra("productId", data.getProjects().get(0).getProductCode());
                                intent.putExtra("productSku", data.getProjects().get(0).getSkuCode());

                                mCon.startActivity(intent);
                            }
                        });
                        // Both cards get an explicit visibility on every bind, because a recycled
                        // holder may still show the other card.
                        holder.proLayout.setVisibility(VISIBLE);
                        holder.shopLayout.setVisibility(GONE);
                    } else {
                        mCon.imageLoader.displayImage(data.getProjects().get(0).getPic(), holder.shopImage,
                                BaseImageAdapter.getDisplayImageOptions(R.drawable.default_product_image),
                                BaseImageAdapter.getAnimateFirstListener());
                        holder.shopName.setText(data.getProjects().get(0).getStoreName());
                        holder.shopAddress.setText(data.getProjects().get(0).getStoreAddress());
                        holder.shopGps.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (Tools.isGoogleMapsInstalled(mCon)) {
                                    // Builds a driving-directions URL with the project's latitude
                                    // and longitude as the destination and the URI-encoded store
                                    // name as its label, then targets the Maps activity by
                                    // explicit package and class name.
                                    Uri gmmIntentUri = Uri.parse("http://maps.google.com/maps?daddr=" + data.getProjects().get(0).getLat() + "," + data.getProjects().get(0).getLng()
                                            + "(" + Uri.encode(data.getProjects().get(0).getStoreName()) + ")&directionsmode=driving");
                                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                                    mapIntent.addFlags(0);
                                    mapIntent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                                    mCon.startActivity(mapIntent);
                                } else {
                                    // Without the Maps app, a short toast is shown instead.
                                    Toast.makeText(mCon, mCon.getString(R.string.zanzhizhichigoogletitu), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        holder.proLayout.setVisibility(GONE);
                        holder.shopLayout.setVisibility(VISIBLE);
                    }
                }
            }

            // Stored for the holder's click handlers, which report this index to the row listener.
            holder.position = position;
        }

        /**
         * Holds a row's views and forwards taps and long taps on the bili_layout child, not on the
         * whole item view, to the adapter's listener with the bound position.
         */
        public class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{
            private View view;
            RoundHeadImageView head;
            TextView name;
            TextView info;
            ImageView image;
            TextView title;
            TextView message;
            int position;

            RelativeLayout proLayout;
            ImageView proImage;
            TextView proName;
            TextView brandName;
            TextView skuName;
            TextView proPrice;
            ImageView joinShopCar;

            RelativeLayout shopLayout;
            ImageView shopImage;
            TextView shopName;
            TextView shopAddress;
            ImageView shopGps;

            public ViewHolder1(View itemView) {
                super(itemView);
                view = itemView.findViewById(R.id.bili_layout);
                view.setOnClickListener(this);
                view.setOnLongClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing and long taps return false, leaving the
                // event unconsumed.
                if(onRecyclerViewListener != null){
                    onRecyclerViewListener.onItemClick(v, position);
                }
            }

            @Override
            public boolean onLongClick(View v) {
                if(onRecyclerViewListener != null){
                    return onRecyclerViewListener.onItemLongClick(position);
                }
                return false;
            }
        }
    }
}
