/*
 * Shows two lists of exhibitions that come from the same exhibitionItemList endpoint. Type "10"
 * gives one fixed page of 20 in a grid inside the list header, and type "30" is paged into a
 * two-column RecyclerView below it. request() does the first load of both, once only.
 * Pull-to-refresh empties both adapters and pageSet and then fetches both again. Scrolling to rest
 * near the end fetches the next type-30 page, and pageSet tracks paging state between calls. A tap
 * on an item in either list needs a logged-in user, and then opens ShopMeetingDetailsActivity with
 * the exhibition id under "exhibition_code".
 */
package w.x.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import w.x.R;
import w.x.activity.LoginActivity;
import w.x.activity.ShopMeetingDetailsActivity;
import w.x.bean.CommonPage;
import w.x.bean.SolrExhibition;
import w.x.hepler.NetHeaderHelper;
import w.x.hepler.UserInfo;
import w.x.request.BaseRequest;
import w.x.tools.PageSet;
import w.x.tools.Tools;
import w.x.widget.BaseViewHolder;
import w.x.widget.DefaultAdapter;
import w.x.widget.DefaultRefreshCreator;
import w.x.widget.MyGridView;
import w.x.widget.wraprecyclerview.BaseRecyclerAdapter;
import w.x.widget.wraprecyclerview.RefreshRecyclerView;

/**
 * A plain view, not a Fragment, so the host adds it to a layout itself; the context it is built
 * with must be a BaseActivity.
 */
public class HomeShopMeetingFragment extends RelativeLayout {

    private BaseActivity mCon;

    /**
     * Inflated with no parent and attached to the list as a footer only when a type-30 response
     * leaves the adapter empty.
     */
    private View foot;//自定义的底部view

    private MyGridView myGridView;

    private LinearLayout empty;

    private ImageView emptyImage;

    /**
     * Holds the type-10 results shown in the header grid.
     */
    private HomeShopMeetingHeadAdapter headAdapter;

    /**
     * Paging state for the type-30 list: current page, page size, whether a next page exists and
     * whether a load is in flight.
     */
    public PageSet pageSet;

    private RefreshRecyclerView recyclerView;

    private HomeShopMeetingAdapter adapter;

    private GridLayoutManager gridLayoutManager;

    private LinearLayout footAll;

    private TextView disAll;//全部展会

    /**
     * Updated on every scroll callback and read when scrolling comes to rest.
     */
    private int lastVisibleItem;

    public HomeShopMeetingFragment(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.home_fragment_layout, this);
        // The cast fails with ClassCastException for any other context; the activity's imageLoader
        // is used when rows are bound.
        mCon = (BaseActivity) context;

        recyclerView = (RefreshRecyclerView) findViewById(R.id.sdh_listView);


        View headView = LayoutInflater.from(mCon).inflate(R.layout.shop_meeting_head, null);

        foot = LayoutInflater.from(mCon).inflate(R.layout.shop_meeting_foot, null);
        footAll = (LinearLayout) foot.findViewById(R.id.smf_all);
        // Stays hidden until a type-30 response arrives with no items at all.
        footAll.setVisibility(GONE);
        disAll = (TextView) foot.findViewById(R.id.smf_dis_all);

        myGridView = (MyGridView) headView.findViewById(R.id.smh_grid_view);
        empty = (LinearLayout) headView.findViewById(R.id.smh_empty);
        emptyImage = (ImageView) headView.findViewById(R.id.smh_empty_image);
        headAdapter = new HomeShopMeetingHeadAdapter(mCon, R.layout.shop_meeting_head_item);
        myGridView.setAdapter(headAdapter);

        pageSet = new PageSet();

        // Two columns, filled row by row in a vertical scroll.
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new HomeShopMeetingAdapter(mCon);
        recyclerView.setAdapter(adapter);
        recyclerView.addRefreshViewCreator(new DefaultRefreshCreator());
        recyclerView.addHeaderView(headView);

        // Called last because the listeners use disAll, myGridView, adapter, recyclerView and
        // gridLayoutManager, which must already exist.
        initListener();
    }

    public void initListener() {
        disAll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
            }
        });
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // A user who is not logged in goes to LoginActivity with "checkLogin" set to true,
                // and no details page opens.
                if (!UserInfo.isLogin(mCon)) {
                    Intent intent = new Intent();
                    intent.setClass(mCon, LoginActivity.class);
                    intent.putExtra("checkLogin", true);
                    mCon.startActivity(intent);
                    return;
                }

                // The grid is its own AdapterView, so position indexes headAdapter's data
                // directly, without a header offset.
                SolrExhibition exhibition = headAdapter.getData().get(position);
                if (exhibition == null) return;

                Intent intent = new Intent();
                intent.setClass(mCon, ShopMeetingDetailsActivity.class);
                intent.putExtra("exhibition_code", exhibition.getId());
                mCon.startActivity(intent);
            }
        });
        adapter.setOnRecyclerViewListener(new BaseRecyclerAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(View arg1, int position) {
                // Same login rule as the header grid, but this path goes through Tools.goLogin
                // instead of building the Intent here.
                if (!UserInfo.isLogin(mCon)) {
                    Tools.goLogin(mCon);
                    return;
                }
                // position is the value ViewHolder1 stored during onBindViewHolder, used as an
                // index into the adapter's item list.
                SolrExhibition exhibition = adapter.getItemLists().get(position);
                if (exhibition == null) return;
                Intent intent = new Intent();
                intent.setClass(mCon, ShopMeetingDetailsActivity.class);
                intent.putExtra("exhibition_code", exhibition.getId());
                mCon.startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A page is loaded only when pageSet reports a next page, no load is already
                // running, and the list has just come to rest at the end.
                if (pageSet.isNext() && !pageSet.isLoading() &&
                        newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem - 1 == adapter.getItemCount()) {
                    // new Handler() binds to the looper of the thread running this scroll
                    // callback; the 0 ms delay runs the load after the callback returns.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            // The loading flag is set before the request goes out, so further idle
                            // events do not start a second load of the same page.
                            pageSet.setLoading(true);
                            request30();
                        }
                    }, 0);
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
                // Clearing first makes the refreshed pages replace the old rows rather than add to
                // them, and resets pageSet before request30 reads it.
                clear();
                request10();
                request30();
            }
        });
    }


    /**
     * Binds SolrExhibition items to shop_meeting_item cards; clicks come back through ViewHolder1
     * to the listener set in initListener.
     */
    private class HomeShopMeetingAdapter extends BaseRecyclerAdapter<SolrExhibition, HomeShopMeetingAdapter.ViewHolder1> {

        private BaseActivity activity;

        public HomeShopMeetingAdapter(Context context) {
            super(context);
            activity = (BaseActivity) context;
        }


        @Override
        public HomeShopMeetingAdapter.ViewHolder1 onCreateViewHolder(ViewGroup arg0, int arg1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.shop_meeting_item, arg0, false);
            ViewHolder1 holder = new ViewHolder1(view);
            holder.image = (ImageView) view.findViewById(R.id.smi_bg);
            holder.num = (TextView) view.findViewById(R.id.smi_num);
            holder.title = (TextView) view.findViewById(R.id.smi_title);
            holder.info = (TextView) view.findViewById(R.id.smi_info);
            return holder;
        }

        @Override
        public void onBindViewHolder(HomeShopMeetingAdapter.ViewHolder1 holder, int position) {
            // A null entry leaves the row's views unset, but its position is still stored below so
            // a click reports it.
            SolrExhibition bean = mItemLists.get(position);
            if (bean != null) {
                // Loads the thumbnail with rounded corners of radius 30 and default_product_image
                // as the placeholder.
                mCon.imageLoader.displayImage(bean.getThumbImage(), holder.image,
                        BaseImageAdapter.getDisplayImageOptionsFillet(R.drawable.default_product_image, 30),
                        BaseImageAdapter.getAnimateFirstListener());
                holder.title.setText(bean.getExhibitonNameCN());
                holder.info.setText(bean.getDescription());
                // Fills the canjiarenshu format string with the exhibition's count.
                holder.num.setText(mCon.getString(R.string.canjiarenshu, bean.getExhibitionNum()));
            }
            // Set on every bind because holders are recycled across positions; the click handlers
            // report this value.
            holder.position = position;
        }

        public class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
            ImageView image;
            TextView title;
            TextView info;
            TextView num;
            int position;
            private View view;

            public ViewHolder1(View view) {
                super(view);
                // The listeners go on the inner smi_layout view, not the root, so only taps on
                // that child reach onRecyclerViewListener.
                this.view = view.findViewById(R.id.smi_layout);
                this.view.setOnClickListener(this);
                this.view.setOnLongClickListener(this);

            }

            @Override
            public void onClick(View arg0) {
                if (onRecyclerViewListener != null) {
                    onRecyclerViewListener.onItemClick(arg0, position);
                }
            }

            @Override
            public boolean onLongClick(View arg0) {
                if (onRecyclerViewListener != null) {
                    return onRecyclerViewListener.onItemLongClick(position);
                }
                return false;
            }
        }


    }


    /**
     * Grid adapter for the header; setHolder fills one cell of shop_meeting_head_item from one
     * SolrExhibition.
     */
    private class HomeShopMeetingHeadAdapter extends DefaultAdapter<SolrExhibition> {

        public HomeShopMeetingHeadAdapter(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        protected void setHolder(BaseViewHolder helper, SolrExhibition item) {
            // Thumbnail with corner radius 15, and default_product_image while loading.
            helper.setUrlImageFillet(R.id.smhi_icon, item.getThumbImage(), R.drawable.default_product_image, 15);
            helper.setText(R.id.smhi_time, item.getExhibitionTime());
            helper.setText(R.id.smhi_title, item.getExhibitonNameCN());
            helper.setText(R.id.smhi_info, item.getDescription());
        }
    }

    /**
     * Once true, request() does nothing more; nothing in this class sets it back, so later reloads
     * go through the refresh listener instead.
     */
    private boolean isReq;


    /**
     * First-load entry point: it starts both requests without clearing, so it relies on the
     * adapters starting empty.
     */
    public void request() {


        if (isReq) {
            return;
        }
        isReq = true;
        request10();
        request30();
    }

    /**
     * Empties both adapters and calls clearedPageSet on pageSet; it sends no request itself.
     */
    public void clear() {
        adapter.clear();
        headAdapter.clear();
        pageSet.clearedPageSet();
    }

    //展会  类型:10
    public void request10() {
        // Type 10 always asks for page 1 with 20 items, so the header grid is never paged.
        HashMap<String, Object> mParam = new HashMap<>();
        mParam.put("exhibition_type", "10");
        mParam.put("pageNo", "1");
        mParam.put("pageSize", "20");
        // The params go through NetHeaderHelper with the exhibitionItemList endpoint, and the
        // response is parsed as a CommonPage before initData receives it.
        BaseRequest request = new BaseRequest(mCon, NetHeaderHelper.getInstance().getParam(mParam, DefaultVariable.exhibitionItemList),
                CommonPage.class, new BaseRequest.RequestSuccess() {

            @Override
            public void initData(Object obj, String alert) {
                CommonPage page = (CommonPage) obj;
                if (page != null) {
                    if (page.getList() != null && ((List) page.getList()).size() != 0) {
                        // page.getList() has no element type, so it is written back to JSON and
                        // parsed again as an ArrayList of SolrExhibition.
                        ArrayList<SolrExhibition> mlist = (ArrayList<SolrExhibition>) JacksonParser.getInstance()
                                .parseArray(JacksonParser.getInstance().toJson(page.getList()), ArrayList.class, SolrExhibition.class);
                        // addData appends to the grid's data, and only clear() empties it.
                        headAdapter.addData(mlist);
                    }
                    // With no items, the grid is hidden and the empty layout with its image is
                    // shown instead.
                    if (headAdapter.getCount() == 0) {
                        myGridView.setVisibility(View.GONE);
                        empty.setVisibility(View.VISIBLE);
                        mCon.imageLoader.displayImage("drawable://2131231185", emptyImage,
                                BaseImageAdapter.getDisplayImageOptionsFillet(R.drawable.wx108, 30), BaseImageAdapter.getAnimateFirstListener());
                        return;
                    }
                    myGridView.setVisibility(View.VISIBLE);
                    empty.setVisibility(View.GONE);
                    headAdapter.notifyDataSetChanged();
                }
            }

        });
        VolleyController.getInstance(mCon).addToRequestQueue(request);
    }

    public void request30() {
        HashMap<String, Object> mParam = new HashMap<String, Object>();
        mParam.put("exhibition_type", "30");
        // pageNo and pageSize come from pageSet, so each call asks for whatever page pageSet
        // currently holds.
        mParam.put("pageNo", pageSet.getPageCur() + "");
        mParam.put("pageSize", pageSet.getPageSize());
        BaseRequest request = new BaseRequest(mCon, NetHeaderHelper.getInstance().getParam(mParam, DefaultVariable.exhibitionItemList),
                CommonPage.class, new BaseRequest.RequestSuccess() {

            @Override
            public void initData(Object obj, String alert) {
                CommonPage page = (CommonPage) obj;
                if (page != null) {
                    // Passes the server's page count to pageSet so it can tell whether another
                    // page is left; this is what gates the scroll-triggered load.
                    pageSet.isHaveNext(page.getPageCount());
                    if (page.getList() != null && ((List) page.getList()).size() != 0) {
                        ArrayList<SolrExhibition> mlist = (ArrayList<SolrExhibition>) JacksonParser.getInstance()
                                .parseArray(JacksonParser.getInstance().toJson(page.getList()), ArrayList.class, SolrExhibition.class);
                        // Appends this page's rows after the ones already shown.
                        adapter.add(mlist);
                    }
                    // The refresh indicator stops only when a non-null page arrives.
                    recyclerView.onStopRefresh();
                    // An empty result with no earlier rows shows the "all exhibitions" footer in
                    // place of the list.
                    if (adapter.getItemCount() == 0) {
                        footAll.setVisibility(VISIBLE);
                        recyclerView.addFooterView(foot);
                        return;
                    }
                    recyclerView.removeView(foot);
                    footAll.setVisibility(GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
            }

        });
        VolleyController.getInstance(mCon).addToRequestQueue(request);
    }


}
