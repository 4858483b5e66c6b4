/*
 * Shows the orders for one status value as a paged pull-to-refresh list, loading pages from the
 * orderList endpoint into a private adapter. request starts the first load only once, pulling to
 * refresh calls clear and reloads, and scrolling to the last row asks for the next page. That
 * next-page load happens only when pageSet reports one and no load is running; isLoading is shared
 * between the scroll listener and the response callback. Tapping a row or any of its thumbnails
 * opens OrderDetailsActivity with the order id. Rows in certain statuses offer a delete that
 * confirms in a dialog, calls deleteOrder and removes the row locally.
 */
package w.x.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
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
import custom.library.tools.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import w.x.R;
import w.x.activity.OrderDetailsActivity;
import w.x.bean.CommonPage;
import w.x.bean.SolrCart;
import w.x.bean.SolrSimpleOrder;
import w.x.dialog.PublicDialog;
import w.x.hepler.NetHeaderHelper;
import w.x.request.BaseRequest;
import w.x.tools.PageSet;
import w.x.widget.BaseViewHolder;
import w.x.widget.DefaultAdapter;

public class OrderManagerListFragment extends RelativeLayout {
    private BaseActivity mCon; //上下文
    private PullToRefreshListView listView; //列表
    private OrderManagerListAdapter adapter;//适配器：
    private PageSet pageSet;
    private TextView emptyTip; //提示
    private View emptyLayout;//显示
    /**
     * isRequest guards the one-time first load in request. isLoading is set when a page request is
     * sent and cleared only in its success callback, which blocks further scroll-triggered loads
     * in between.
     */
    private boolean isRequest;//判定是否请求
    private boolean isLoading;//判定是否正在加载
    /**
     * Sent unchanged as the orderStatus parameter of every page request, so each instance lists a
     * single status filter.
     */
    private String orderStatus;

    public OrderManagerListFragment(Context context,String orderStatus) {
        super(context);
        this.orderStatus = orderStatus;
        LayoutInflater.from(context).inflate(R.layout.order_manager_list, this);
        mCon = (BaseActivity) context;
        listView = (PullToRefreshListView) findViewById(R.id.oml_listview);
        emptyTip = (TextView) findViewById(R.id.empty_tip);
        emptyLayout = findViewById(R.id.emptyLayout);
        emptyTip.setText(mCon.getString(R.string.meiyouxiangguandingdan));
        pageSet = new PageSet();
        adapter = new OrderManagerListAdapter(mCon, R.layout.order_manage_list_item);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> view, View v, int position, long id) {
                LogPrinter.debugError("点击item");
                // The click position counts the list's header views, so they are subtracted to get
                // the adapter index. With one header, the first order arrives as position 1 and
                // maps to index 0. A null item is ignored.
                SolrSimpleOrder solrSimpleOrder = adapter.getItem(position-((ListView) listView.getRefreshableView()).getHeaderViewsCount());
                if(solrSimpleOrder == null) return;
                Intent intent = new Intent();
                intent.setClass(mCon,OrderDetailsActivity.class);
                intent.putExtra("orderId",solrSimpleOrder.getOrderId());
                mCon.startActivity(intent);
            }
        });
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Refresh resets the items and the paging state first, so the reload replaces the
                // list instead of appending to it.
                clear();
                requestData();
            }
        });

        listView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
            @Override
            public void onScroll(AbsListView view,
                                 int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // While pageSet reports page 1, scrolling never triggers a load.
                if(pageSet == null || pageSet.getPageCur() == 1) return;
                // Loads when the last row becomes visible; for example, first visible 10 plus 5
                // visible equals 15 total. isLoading stops the repeated onScroll calls from
                // sending duplicate requests while a page is in flight.
                if ((firstVisibleItem + visibleItemCount == totalItemCount) && pageSet.isNext() && !isLoading) {
                    requestData();
                }
            }
        });
    }

    private class OrderManagerListAdapter  extends DefaultAdapter<SolrSimpleOrder> {
        public OrderManagerListAdapter(Context context, int layout) {
            super(context, layout);
        }

        @Override
        protected void setHolder(BaseViewHolder holder, final SolrSimpleOrder data) {
            holder.setText(R.id.omli_order_time,mCon.getString(R.string.xiadanshijian,data.getOrderTime()));
            holder.setText(R.id.omli_order_status,data.getOrderStatusName());
            holder.setText(R.id.omli_product_name,data.getCarts().get(0).getProductName());
            holder.setText(R.id.omli_product_num,mCon.getString(R.string.shuliang,data.getCarts().get(0).getNum()+""));
            holder.setText(R.id.omli_num_price,mCon.getString(R.string.gongsjianshangp,data.getOrderGoodsNum()));
            holder.setText(R.id.omli_price,mCon.getString(R.string.price,data.getPayTotalMoney()));
            holder.setUrlImage(R.id.omli_image, data.getCarts().get(0).getThumbImage(), R.drawable.default_product_image);

            final RelativeLayout singleLayout = holder.getView(R.id.omli_single_layout);
            ImageView delete = holder.getView(R.id.omli_order_delete); //删除按钮
            // Only order statuses "10", "20" and "90" get a visible delete button; all other rows
            // hide it.
            if("10".equals(data.getOrderStatus()) || "20".equals(data.getOrderStatus()) || "90".equals(data.getOrderStatus())){
                delete.setVisibility(View.VISIBLE);
                delete.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // deleteDialog is a single field shared by all rows, so any dialog left
                        // over from an earlier tap is closed before a new one replaces it.
                        if(deleteDialog != null){
                            deleteDialog.cancel();
                            deleteDialog.dismiss();
                        }
                        deleteDialog = new PublicDialog(mCon,R.style.dialog,mCon.getString(R.string.querenshanchugaidingdan),new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteDialog.dismiss();
                                HashMap<String,Object> map = new HashMap<>();
                                map.put("orderId",data.getOrderId());
                                BaseRequest request = new BaseRequest(mCon,NetHeaderHelper.getInstance().getParam(map, DefaultVariable.deleteOrder),CommonPage.class, new BaseRequest.RequestSuccess() {
                                    @Override
                                    public void initData(Object object, String msg) {
                                        // After the server message is shown, the list is scanned
                                        // for the deleted order's id and only the first match is
                                        // removed. If no rows remain, the view switches to the
                                        // empty layout.
                                        ToastUtil.getInstance(mCon).show(msg);
                                        //刷新界面
                                        for(int i=0;i<adapter.getCount();i++){
                                            if(data.getOrderId().equals(adapter.getItem(i).getOrderId())){
                                                adapter.removeItem(i);
                                                if(adapter.getCount() == 0){
                                                    listView.setVisibility(GONE);
                                                    emptyLayout.setVisibility(VISIBLE);
                                                }else {
                                                    listView.setVisibility(VISIBLE);
                                                    emptyLayout.setVisibility(GONE);
                                                    adapter.notifyDataSetChanged();
                                                }
                                                break;
                                            }
                                        }
                                    }
                                });
                                VolleyController.getInstance(mCon).addToRequestQueue(request);
                            }
                        });
                        deleteDialog.showWindow();
                    }
                });
            }else {
                delete.setVisibility(View.GONE);
            }

            final LinearLayout manyImageLayout = holder.getView(R.id.omli_many_image_layout);
            final HorizontalScrollView manyImageScroll = holder.getView(R.id.omli_many_image_scroll); //图片列
            // Clearing the strip first keeps a recycled row from accumulating thumbnails of
            // earlier orders.
            manyImageLayout.removeAllViews();
            // An order with exactly one cart shows the single-product layout; more than one cart
            // shows a horizontal strip with one thumbnail per cart.
            if(data.getCarts().size() == 1){
                singleLayout.setVisibility(View.VISIBLE);
                manyImageScroll.setVisibility(View.GONE);
            }else {
                singleLayout.setVisibility(View.GONE);
                manyImageScroll.setVisibility(View.VISIBLE);
                // The strip container and each thumbnail open the same order detail screen as a
                // row click.
                manyImageLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogPrinter.debugError("000000000");
                        Intent intent = new Intent();
                        intent.setClass(mCon,OrderDetailsActivity.class);
                        intent.putExtra("orderId",data.getOrderId());
                        mCon.startActivity(intent);
                    }
                });
                for(int i=0;i<data.getCarts().size();i++){
                    View view = LayoutInflater.from(mContext).inflate(R.layout.order_list_item_image_item,null);
                    ImageView imageView = (ImageView) view.findViewById(R.id.oliii_image);

                    // Thumbnails load through the activity's image loader, with the default
                    // product image as the placeholder.
                    mCon.imageLoader.displayImage(data.getCarts().get(i).getThumbImage(), imageView,BaseImageAdapter.getDisplayImageOptions(R.drawable.default_product_image),BaseImageAdapter.getAnimateFirstListener());

                    imageView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LogPrinter.debugError("----------");
                            Intent intent = new Intent();
                            intent.setClass(mCon,OrderDetailsActivity.class);
                            intent.putExtra("orderId",data.getOrderId());
                            mCon.startActivity(intent);
                        }
                    });

                    manyImageLayout.addView(view);
                }
            }
        }
    }

    private PublicDialog deleteDialog;

    /**
     * Only the first call loads; later calls return at once, and any further reloads go through
     * pull-to-refresh.
     */
    public void request(){
        if(isRequest) return;
        isRequest = true;
        requestData();
    }

    /**
     * Empties the adapter and resets paging via clearedPageSet; it sends no request and does not
     * update the empty view.
     */
    public void clear(){
        adapter.clear();
        pageSet.clearedPageSet();
    }

    /**
     * Sends the current page number and page size, with an empty keyword and this instance's
     * status filter.
     */
    private void requestData(){
        isLoading = true;
        HashMap<String,Object> map = new HashMap<>();
        map.put("keyword","");
        map.put("pageNo",pageSet.getPageCur()+"");
        map.put("pageSize",pageSet.getPageSize()+"");
        map.put("orderStatus",orderStatus);

        BaseRequest request = new BaseRequest(mCon,NetHeaderHelper.getInstance().getParam(map, DefaultVariable.orderList),CommonPage.class,new BaseRequest.RequestSuccess(){

            @Override
            public void initData(Object data, String msg) {
                isLoading = false;
                CommonPage commonPage = (CommonPage) data;
                if(commonPage != null){
                    // Next-page availability is set from the server's pageCount, and the
                    // pull-to-refresh indicator is stopped.
                    pageSet.isHaveNext(commonPage.getPageCount());
                    listView.onRefreshComplete();
                    if(commonPage.getList() != null && ((List) commonPage.getList()).size() != 0){
                        // The page list is re-serialized to JSON and parsed as SolrSimpleOrder so
                        // the elements have the adapter's type. A missing or empty list adds
                        // nothing.
                        ArrayList<SolrSimpleOrder> arrayList = JacksonParser.getInstance().parseArray(JacksonParser.getInstance().toJson(commonPage.getList()), ArrayList.class, SolrSimpleOrder.class);
                        adapter.addData(arrayList);
                    }

                    // Visibility is decided from the adapter's total rather than this page alone,
                    // so an empty later page keeps the earlier orders shown.
                    if(adapter.getCount() == 0){
                        listView.setVisibility(GONE);
                        emptyLayout.setVisibility(VISIBLE);
                    }else {
                        listView.setVisibility(VISIBLE);
                        emptyLayout.setVisibility(GONE);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        VolleyController.getInstance(mCon).addToRequestQueue(request);
    }
}
