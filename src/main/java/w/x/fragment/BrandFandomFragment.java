/*
 * A RelativeLayout view that shows a horizontal carousel of banner items above a refreshable
 * three-column grid of exchange points, with both filled by network requests. The constructor
 * inflates both layouts, gives each RecyclerView its layout manager and adapter, and adds the
 * carousel row as a header view of the grid. It then wires the listeners. request() runs both
 * requests once per instance because the isReq flag guards it, while pull-to-refresh clears the
 * grid and reruns only the list request. A tap in either list sends a logged-in user to
 * BrandDetailsActivity with a "brandId" extra and sends anyone else to login.
 */
package w.x.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.DefaultVariable;
import custom.library.BaseActivity;
import custom.library.adapter.BaseImageAdapter;
import custom.library.controller.VolleyController;

import java.util.HashMap;

import w.x.R;
import w.x.activity.BrandDetailsActivity;
import w.x.adapter.BrandFandomHeadAdapter;
import w.x.bean.SolrActivity;
import w.x.bean.SolrExchangePoint;
import w.x.bean.SolrForm;
import w.x.bean.XExchangePoint;
import w.x.hepler.CardScaleHelper;
import w.x.hepler.NetHeaderHelper;
import w.x.hepler.UserInfo;
import w.x.request.BaseRequest;
import w.x.tools.Tools;
import w.x.widget.DefaultRefreshCreator;
import w.x.widget.SpeedRecyclerView;
import w.x.widget.wraprecyclerview.BaseRecyclerAdapter;
import w.x.widget.wraprecyclerview.RefreshRecyclerView;

/**
 * 品牌粉丝界面
 */
public class BrandFandomFragment extends RelativeLayout {

    private BrandFandomAdapter adapter;
    private BaseActivity mCon;
    private BrandFandomHeadAdapter brandFandomHeadAdapter;
    private RefreshRecyclerView recyclerView;
    private GridLayoutManager gridLayoutManager;
    /**
     * Set by the first request() call and never cleared here, so later request() calls do nothing;
     * pull-to-refresh does not go through this flag.
     */
    private boolean isReq;
    private SpeedRecyclerView headRecyclerView;
    /**
     * Rebuilt on each successful header response and attached to the carousel after its items are
     * added.
     */
    private CardScaleHelper mCardScaleHelper ;

    public BrandFandomFragment(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.brand_fandom_fragment,this);
        // The context must be a BaseActivity, otherwise this cast throws; mCon is also used for
        // image loading, login checks and starting activities.
        mCon = (BaseActivity) context;
        recyclerView = (RefreshRecyclerView)findViewById(R.id.bff_recycler_view);
        // Inflated without a parent because it is handed to the grid as a header view below, not
        // added to this layout.
        View inflate = LayoutInflater.from(mCon).inflate(R.layout.brand_fandom_head, null);
        headRecyclerView = (SpeedRecyclerView)inflate.findViewById(R.id.bfh_recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mCon);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        headRecyclerView.setLayoutManager(linearLayoutManager);

        gridLayoutManager = new GridLayoutManager(getContext(),3);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new BrandFandomAdapter(mCon);
        brandFandomHeadAdapter = new BrandFandomHeadAdapter(mCon);
        recyclerView.setAdapter(adapter);
        headRecyclerView.setAdapter(brandFandomHeadAdapter);
        recyclerView.addRefreshViewCreator(new DefaultRefreshCreator());
        recyclerView.addHeaderView(inflate);
        // Runs last because it registers listeners on both adapters and the grid, which must
        // already exist.
        initListener();
    }

    private void initListener() {

        /**
         * 品牌listener
         */
        adapter.setOnRecyclerViewListener(new BaseRecyclerAdapter.OnRecyclerViewListener() {

            @Override
            public void onItemClick(View view, int position) {
                // The login check comes first, so a logged-out tap never reads the list.
                if(!UserInfo.isLogin(mCon)){
                    Tools.goLogin(mCon);
                    return;
                }
                // position is the index the ViewHolder stored at bind time, into the same list
                // that onBindViewHolder reads.
                SolrExchangePoint data = adapter.getItemArrayLists().get(position);
                if(data!=null) {
                    Intent intent = new Intent();
                    intent.setClass(mCon, BrandDetailsActivity.class);
                    // The grid item's brand code travels under the key "brandId".
                    intent.putExtra("brandId",data.getBrandCode());
                    mCon.startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });

        brandFandomHeadAdapter.setOnRecyclerViewListener(new BaseRecyclerAdapter.OnRecyclerViewListener() {

            @Override
            public void onItemClick(View view, int position) {
                if(!UserInfo.isLogin(mCon)){
                    Tools.goLogin(mCon);
                    return;
                }
                SolrActivity solrActivity = brandFandomHeadAdapter.getItemArrayLists().get(position);
                if(solrActivity!=null) {
                    Intent intent = new Intent();
                    intent.setClass(mCon, BrandDetailsActivity.class);
                    // Header items pass the fans code from their params object under the same
                    // "brandId" key as grid items.
                    intent.putExtra("brandId",solrActivity.getParams().getFansCode());
                    mCon.startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });

        // A refresh empties the grid before reloading so that the response does not append to old
        // rows; the header carousel is not reloaded.
        recyclerView.setOnRefreshListener(() -> {
            adapter.clear();
            requestBrandList();
        });
    }

    public void request(){
        if(isReq){
            return;
        }
        isReq = true;
        requestHotActivity();
        requestBrandList();
    }

    /**
     * 品牌头部内容请求
     */
    public void requestHotActivity(){
        HashMap<String, Object> param = new HashMap<>();
        // Sends an empty parameter map and the formFansList key through NetHeaderHelper, and the
        // response is parsed as SolrForm.
        BaseRequest br = new BaseRequest(mCon, NetHeaderHelper.getInstance().getParam(param, DefaultVariable.formFansList), SolrForm.class, new BaseRequest.RequestSuccess() {
            @Override
            public void initData(Object object, String msg) {
                // The refresh indicator is stopped here as well as in the list callback, so
                // whichever response arrives first ends it.
                recyclerView.onStopRefresh();
                SolrForm solrForm = (SolrForm) object;
                if(solrForm!=null) {
                    // The banners are appended to the header adapter, which is never cleared in
                    // this class.
                    brandFandomHeadAdapter.add(solrForm.getBanners());
                    brandFandomHeadAdapter.notifyDataSetChanged();
                    mCardScaleHelper = new CardScaleHelper();
                    // The helper is told to start at item 1 of the carousel before it is attached.
                    mCardScaleHelper.setCurrentItemPos(1);
                    mCardScaleHelper.attachToRecyclerView(headRecyclerView);
                }
            }
        });
        VolleyController.getInstance(mCon).addToRequestQueue(br);
    }

    public void requestBrandList(){
        HashMap<String, Object> param = new HashMap<>();
        BaseRequest br = new BaseRequest(mCon, NetHeaderHelper.getInstance().getParam(param, DefaultVariable.exchangeItemList), XExchangePoint.class, new BaseRequest.RequestSuccess() {
            @Override
            public void initData(Object object, String msg) {
                // Stops the refresh spinner even when the response object is null.
                recyclerView.onStopRefresh();
                XExchangePoint xExchangePoint = (XExchangePoint) object;
                if(xExchangePoint!=null) {
                    // Followers are added before factories, so in the single grid all followers
                    // come first. A null or empty list is skipped.
                    if(xExchangePoint.getFollowers()!=null&&xExchangePoint.getFollowers().size()!=0){
                        adapter.add(xExchangePoint.getFollowers());
                    }
                    if(xExchangePoint.getFactories()!=null&&xExchangePoint.getFactories().size()!=0){
                        adapter.add(xExchangePoint.getFactories());
                    }
                    // The grid is notified whenever the response is non-null, even if neither list
                    // added anything.
                    adapter.notifyDataSetChanged();
                }
            }
        });
        VolleyController.getInstance(mCon).addToRequestQueue(br);
    }

    /**
     * The grid adapter, with SolrExchangePoint rows; the item list (mItemLists) and the click
     * listener come from BaseRecyclerAdapter.
     */
    public class BrandFandomAdapter extends BaseRecyclerAdapter<SolrExchangePoint,BrandFandomAdapter.ViewHolder>{

        public BrandFandomAdapter(Context context) {
            super(context);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.brand_fandom_item, parent, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            SolrExchangePoint bean = mItemLists.get(position);
            if(bean!=null){
                holder.fansNum.setText(bean.getStatFollowers());
                // Loads the thumbnail with rounded corners of 30 and the default product image as
                // placeholder.
                mCon.imageLoader.displayImage(bean.getThumbImage(),
                        holder.icon,
                        BaseImageAdapter.getDisplayImageOptionsFillet(R.drawable.default_product_image,30),
                        BaseImageAdapter.getAnimateFirstListener());
            }
            // Set even when the bean is null, so a click on that cell still reports its index.
            holder.position = position;
        }

        /**
         * The whole item view is the click target, and it forwards the stored position to the
         * adapter's listener.
         */
        public class ViewHolder extends RecyclerView.ViewHolder implements OnClickListener{

            int position;
            private View item;
            private TextView fansNum;

            private ImageView icon;

            public ViewHolder(View itemView) {
                super(itemView);
                item = itemView.findViewById(R.id.bfi_item);
                fansNum = (TextView) itemView.findViewById(R.id.bfi_fans_num);
                icon = (ImageView) itemView.findViewById(R.id.bfi_image);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // Taps before a listener is set are ignored.
                if (onRecyclerViewListener != null) {
                    onRecyclerViewListener.onItemClick(view, position);
                }
            }
        }
    }
}
