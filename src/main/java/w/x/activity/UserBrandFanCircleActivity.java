/*
 * Shows the user's brand fan circles: a header holds the user's avatar, a grid of brands already
 * joined and their count, and below it a three-column list of brands not yet joined. One request
 * to the exchangeItemList action fills both lists at once. Because the success handler appends to
 * both adapters instead of replacing their data, every reload (first load, pull-to-refresh, after
 * a join) goes through clear() first. Tapping a joined brand opens its detail page. Tapping an
 * unjoined brand opens a confirmation dialog; confirming sends a follow request, and on success
 * the detail page opens and the lists reload.
 */
package w.x.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.base.DefaultVariable;
import custom.library.BaseActivity;
import custom.library.adapter.BaseImageAdapter;
import custom.library.controller.VolleyController;
import custom.library.tools.ToastUtil;

import java.util.HashMap;

import w.x.R;
import w.x.adapter.UserBrandFanCircleAdapter;
import w.x.bean.SolrExchangePoint;
import w.x.bean.XExchangePoint;
import w.x.dialog.PublicDialog;
import w.x.hepler.NetHeaderHelper;
import w.x.request.BaseRequest;
import w.x.widget.BaseViewHolder;
import w.x.widget.DefaultAdapter;
import w.x.widget.DefaultRefreshCreator;
import w.x.widget.MyGridView;
import w.x.widget.wraprecyclerview.BaseRecyclerAdapter;
import w.x.widget.wraprecyclerview.RefreshRecyclerView;

/**
 *
 *@Description: 用户端-我的-我的品牌粉丝圈
 *
 */
public class UserBrandFanCircleActivity extends BaseActivity{

    private RefreshRecyclerView refreshRecyclerView; //刷新控件
    private GridLayoutManager gridLayoutManager; //设置布局管理器

    /**
     * Grid inside the header that shows the brands the user has joined; each item opens that
     * brand's detail page.
     */
    private MyGridView gridView;  //加入品牌粉丝圈的人

    private GridViewAdapter gridViewAdapter;   //加入品牌粉丝圈的人的适配器
    UserBrandFanCircleAdapter userBrandFanCircleAdapter; //未加入的厂商的适配器

    private TextView noJoinTip; //未加入的列表的提示语
    private ImageView mHead; //头像
    private TextView mJoinNum; //已加入的人数

    /**
     * Holds the join confirmation dialog currently shown, so a later tap can close it before a new
     * one replaces it.
     */
    PublicDialog exitDialog; //申请加入粉丝

    @Override
    protected int initPageLayoutID() {
        return R.layout.user_brand_fan_circle;
    }

    @Override
    protected void initPageView() {

        refreshRecyclerView = (RefreshRecyclerView) findViewById(R.id.ubfc_listView);
        // The header is inflated without a parent because the refresh view attaches it later
        // through addHeaderView.
        View view = LayoutInflater.from(this).inflate(R.layout.user_brand_fan_circle_head,null);

        noJoinTip = (TextView) view.findViewById(R.id.ubfch_tip);
        mHead = (ImageView) view.findViewById(R.id.ubfc_head);
        mJoinNum = (TextView) view.findViewById(R.id.ubfch_count);

        gridView = (MyGridView) view.findViewById(R.id.ubfch_grid_view);
        gridViewAdapter = new GridViewAdapter(this, R.layout.user_brand_fan_circle_item);
        gridView.setAdapter(gridViewAdapter);

        // Three columns per row for the list of brands not yet joined.
        gridLayoutManager = new GridLayoutManager(UserBrandFanCircleActivity.this, 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        refreshRecyclerView.setLayoutManager(gridLayoutManager);
        userBrandFanCircleAdapter = new UserBrandFanCircleAdapter(this);
        refreshRecyclerView.setAdapter(userBrandFanCircleAdapter);
        //设置默认刷新的加载布局
        refreshRecyclerView.addRefreshViewCreator(new DefaultRefreshCreator());

        // The header carries the avatar, count, tip and joined grid, so those views are filled by
        // request() but live above the recycler items.
        refreshRecyclerView.addHeaderView(view);

    }

    @Override
    protected void initPageViewListener() {

        gridView.setOnItemClickListener((parent, view, position, id) -> {

            // getItem may give null, in which case the tap does nothing.
            SolrExchangePoint solrExchangePoint = (SolrExchangePoint) gridViewAdapter.getItem(position);

            if (solrExchangePoint == null){
                return;
            }

            Intent intent = new Intent();
            intent.setClass(UserBrandFanCircleActivity.this, BrandDetailsActivity.class);
            intent.putExtra("brandId",solrExchangePoint.getBrandCode());
            startActivity(intent);

        });

        userBrandFanCircleAdapter.setOnRecyclerViewListener(new BaseRecyclerAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(View view, int position) {
                final SolrExchangePoint solrExchangePoint = (SolrExchangePoint) userBrandFanCircleAdapter.getItemArrayLists().get(position);
                if (solrExchangePoint == null){
                    return;
                }

                // Closes any dialog left from an earlier tap so only one confirmation is on
                // screen.
                if (exitDialog != null) {
                    exitDialog.cancel();
                    exitDialog.dismiss();
                }

                String content;

                // The message shows the rank the user would get, the current follower count plus
                // one: "41" gives 42, and an empty value counts as 0 and gives 1; a value parseInt
                // can't read throws.
                content = getString(R.string.jiaruchenggongninshidiiwei, ((TextUtils.isEmpty(solrExchangePoint.getStatFollowers())?0:Integer.parseInt(solrExchangePoint.getStatFollowers())) + 1) + "");

                // Runs when the dialog's confirm button is pressed and sends the follow request
                // for this brand's code.
                View.OnClickListener listener = v -> {

                    //申请加入
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("brandCode", solrExchangePoint.getBrandCode());
                    // This request uses the constructor without the wait flag, unlike request().
                    BaseRequest request = new BaseRequest(UserBrandFanCircleActivity.this,
                            NetHeaderHelper.getInstance().getParam(map, DefaultVariable.exchangeItemFollow),
                            XExchangePoint.class,
                            new BaseRequest.RequestSuccess() {
                                @Override
                                public void initData(Object obj, String info) {

                                    ToastUtil.getInstance(UserBrandFanCircleActivity.this).show(info, getString(R.string.caozuochenggong));

                                    Intent intent = new Intent();
                                    intent.setClass(UserBrandFanCircleActivity.this, BrandDetailsActivity.class);
                                    intent.putExtra("brandId",solrExchangePoint.getBrandCode());
                                    startActivity(intent);

                                    // Both lists are emptied and reloaded without the wait
                                    // indicator, so they are rebuilt from the server after the
                                    // join.
                                    clear();
                                    request(false);

                                }
                            });
                    VolleyController.getInstance(UserBrandFanCircleActivity.this).addToRequestQueue(request);
                    // The dialog closes as soon as the request is queued, before any response
                    // arrives.
                    exitDialog.dismiss();

                };

                exitDialog = new PublicDialog(UserBrandFanCircleActivity.this, R.style.dialog, content, listener,
                        false,false);
                exitDialog.showWindow();

            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });

        // Pull-to-refresh empties both adapters before loading, since loading only appends.
        refreshRecyclerView.setOnRefreshListener(() -> {
            clear();
            request(true);
        });

    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // The first load shows the wait indicator; later reloads after a join don't.
        request(true);
    }

    /**
     * Needed before each request(), because the success handler adds to both adapters instead of
     * replacing their contents.
     */
    public void clear(){
        gridViewAdapter.clear();
        userBrandFanCircleAdapter.clear();
    }

    /**
     * 数据请求
     */
    final void request(boolean isShowWait) {

        // No parameters are sent; the endpoint is chosen only by the action name passed to
        // getParam.
        HashMap<String, Object> map = new HashMap<String, Object>();
        BaseRequest request = new BaseRequest(this,
                NetHeaderHelper.getInstance().getParam(map, DefaultVariable.exchangeItemList),
                XExchangePoint.class,
                new BaseRequest.RequestSuccess() {
                    @Override
                    public void initData(Object obj, String info) {

                        // The refresh spinner is stopped before the null check, so it also stops
                        // when the response has no data.
                        refreshRecyclerView.onStopRefresh();

                        XExchangePoint xExchangePoint = (XExchangePoint) obj;
                        if (xExchangePoint == null){
                            return;
                        }

                        // The avatar is drawn with the rounded options (radius 99) and the default
                        // product image as placeholder.
                        imageLoader.displayImage(xExchangePoint.getAccount().getUserHead(), mHead,
                                BaseImageAdapter.getDisplayImageOptionsFillet(R.drawable.default_product_image, 99),
                                BaseImageAdapter.getAnimateFirstListener());

                        // The count shown is the size of the returned followers list; when it is
                        // null or empty the count reads "0" and the grid keeps whatever it had,
                        // which is empty after clear().
                        if (xExchangePoint.getFollowers() == null || xExchangePoint.getFollowers().size() == 0){
                            mJoinNum.setText("0");
                        } else {
                            gridViewAdapter.addData(xExchangePoint.getFollowers());
                            gridViewAdapter.notifyDataSetChanged();
                            mJoinNum.setText(xExchangePoint.getFollowers().size() + "");
                        }


                        // The tip above the unjoined list shows only when there is at least one
                        // brand to join.
                        if (xExchangePoint.getFactories() == null || xExchangePoint.getFactories().size() == 0){
                            noJoinTip.setVisibility(View.GONE);
                        } else {
                            noJoinTip.setVisibility(View.VISIBLE);
                            userBrandFanCircleAdapter.add(xExchangePoint.getFactories());
                            userBrandFanCircleAdapter.notifyDataSetChanged();
                        }

                    }
                }, isShowWait);
        VolleyController.getInstance(this).addToRequestQueue(request);
    }

    /**
     * 已加入品牌粉丝群适配器
     * */
    private class GridViewAdapter extends DefaultAdapter<SolrExchangePoint>{
        public GridViewAdapter(Context context, int layoutResID) {
            super(context, layoutResID);
        }

        @Override
        protected void setHolder(BaseViewHolder baseViewHolder, SolrExchangePoint object) {
            if (object != null){
                baseViewHolder.setUrlImageFillet(R.id.ubfci_image,object.getThumbImage(),R.drawable.default_product_image,30);
                baseViewHolder.setText(R.id.ubfci_text,getString(R.string.jingrupingpai));
                baseViewHolder.getView(R.id.ubfci_text).setBackgroundResource(R.drawable.search_record_rectangle_black_b_fillet_black_bg);
            }
        }
    }



}
