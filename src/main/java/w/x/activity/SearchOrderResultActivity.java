/*
 * Shows the orders matching a search keyword as a vertical list. It fetches them page by page from
 * the order-list service and appends each page to the adapter. The keyword comes from the
 * launching intent, and a later intent with a non-empty keyword clears the list and searches
 * again. Each row shows the order's first cart entry, or a strip of thumbnails when there are
 * several, and for some statuses a delete button. That button confirms through a dialog, calls the
 * delete service and removes the row locally. Tapping a row or a thumbnail opens the order's
 * details by its id.
 */
package w.x.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import w.x.bean.CommonPage;
import w.x.bean.SolrCart;
import w.x.bean.SolrSimpleOrder;
import w.x.dialog.PublicDialog;
import w.x.hepler.NetHeaderHelper;
import w.x.request.BaseRequest;
import w.x.tools.DividerGridItemDecoration;
import w.x.widget.wraprecyclerview.BaseRecyclerAdapter;

/**
 * 搜索订单结果界面
 */
public class SearchOrderResultActivity extends BaseSearchResultActivity {
    /**
     * Search term sent with every page request; it is set from the launching intent and replaced
     * by any non-empty keyword from onNewIntent.
     */
    private String keyword = "";

    /**
     * Holds the current delete confirmation dialog; each new delete tap closes the previous one
     * before replacing it, so at most one is referenced at a time.
     */
    private PublicDialog deleteDialog;

    @Override
    protected void initPageView() {
        super.initPageView();
        // Gives the empty state an order-specific message.
        emptyTip.setText(this.getString(R.string.zanwudingdanshuju));
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        // The right header button reopens the order search screen, marked as coming from a result
        // page, and waits for a result under request code 11.
        findViewById(R.id.rightRel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(SearchOrderResultActivity.this, SearchOrderActivity.class);
                intent.putExtra("isFromSearchResult", true);
                startActivityForResult(intent, 11);
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // The adapter, layout manager and divider are set before the inherited process step runs;
        // the first page is then requested only if a launching intent exists.
        baseRecyclerAdapter = new OrderManagerListAdapter(this);
        gridLayoutManager = new LinearLayoutManager(this);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        wrapRecyclerView.setLayoutManager(gridLayoutManager);
        wrapRecyclerView.addItemDecoration(new DividerGridItemDecoration(this));
        super.process(savedInstanceState);
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // A missing extra leaves keyword null, and that null is still put into the request
        // parameters.
        keyword = intent.getStringExtra("keyword");
        requestData();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Only a non-empty keyword starts a new search; clear() runs first so the new results are
        // not appended to those of the old keyword, while a null intent or empty keyword keeps the
        // current list.
        if (intent != null) {
            String keyword_ = intent.getStringExtra("keyword");
            if (!TextUtils.isEmpty(keyword_)) {
                keyword = keyword_;
                clear();
                requestData();
            }
        }
    }

    /**
     * Binds SolrSimpleOrder items to order rows; it casts the context to BaseActivity, so it must
     * be created with an activity of that type.
     */
    public class OrderManagerListAdapter extends BaseRecyclerAdapter<SolrSimpleOrder, OrderManagerListAdapter.ViewHolder1> {
        private BaseActivity activity;

        public OrderManagerListAdapter(Context context) {
            super(context);
            activity = (BaseActivity) context;
        }

        @Override
        public ViewHolder1 onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates against the parent without attaching, since RecyclerView attaches rows
            // itself, then caches every child view in the holder so binding needs no lookups.
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.order_manage_list_item, parent, false);
            ViewHolder1 viewHolder1 = new ViewHolder1(itemView);
            viewHolder1.orderTime = (TextView) itemView.findViewById(R.id.omli_order_time);
            viewHolder1.orderStatus = (TextView) itemView.findViewById(R.id.omli_order_status);
            viewHolder1.productName = (TextView) itemView.findViewById(R.id.omli_product_name);
            viewHolder1.productNum = (TextView) itemView.findViewById(R.id.omli_product_num);
            viewHolder1.numPrice = (TextView) itemView.findViewById(R.id.omli_num_price);
            viewHolder1.countPrice = (TextView) itemView.findViewById(R.id.omli_price);
            viewHolder1.image = (ImageView) itemView.findViewById(R.id.omli_image);
            viewHolder1.singleImageLayout = (RelativeLayout) itemView.findViewById(R.id.omli_single_layout);
            viewHolder1.delete = (ImageView) itemView.findViewById(R.id.omli_order_delete);
            viewHolder1.manyImageLayout = (LinearLayout) itemView.findViewById(R.id.omli_many_image_layout);
            viewHolder1.manyImageScrollLayout = (HorizontalScrollView) itemView.findViewById(R.id.omli_many_image_scroll);
            return viewHolder1;
        }

        @Override
        public void onBindViewHolder(ViewHolder1 holder, int position) {
            // For a null item the row's views keep whatever an earlier binding set; only the
            // stored position is updated.
            final SolrSimpleOrder data = mItemLists.get(position);
            if (data != null) {
                holder.orderTime.setText(SearchOrderResultActivity.this.getString(R.string.xiadanshijian, data.getOrderTime()));
                holder.orderStatus.setText(data.getOrderStatusName());
                // Name, count and main image all come from the first cart entry, so each order is
                // expected to carry at least one cart.
                holder.productName.setText(((SolrCart) data.getCarts().get(0)).getProductName());
                holder.productNum.setText(SearchOrderResultActivity.this.getString(R.string.shuliang, "" + ((SolrCart) data.getCarts().get(0)).getNum()));
                holder.numPrice.setText(SearchOrderResultActivity.this.getString(R.string.gongsjianshangp, data.getOrderGoodsNum()));
                holder.countPrice.setText(SearchOrderResultActivity.this.getString(R.string.price, data.getPayTotalMoney()));
                imageLoader.displayImage(((SolrCart) data.getCarts().get(0)).getThumbImage(), holder.image, BaseImageAdapter.getDisplayImageOptions(R.drawable.default_product_image), BaseImageAdapter.getAnimateFirstListener());
                // The delete button appears only for status codes 10, 20 and 90; for other rows it
                // is hidden, which also hides a button left visible by an earlier binding of a
                // recycled row.
                if ("10".equals(data.getOrderStatus()) || "20".equals(data.getOrderStatus()) || "90".equals(data.getOrderStatus())) {
                    holder.delete.setVisibility(View.VISIBLE);
                    holder.delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Closes any dialog left from an earlier tap before building a new one
                            // for this order.
                            if (deleteDialog != null) {
                                deleteDialog.cancel();
                                deleteDialog.dismiss();
                            }
                            deleteDialog = new PublicDialog(SearchOrderResultActivity.this, R.style.dialog, SearchOrderResultActivity.this.getString(R.string.querenshanchugaidingdan), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Confirming dismisses the dialog and sends the order id to
                                    // the delete service; the row list changes only once that
                                    // request succeeds.
                                    deleteDialog.dismiss();
                                    HashMap<String, Object> param = new HashMap<String, Object>();
                                    param.put("orderId", data.getOrderId());
                                    BaseRequest request = new BaseRequest(SearchOrderResultActivity.this, NetHeaderHelper.getInstance().getParam(param, DefaultVariable.deleteOrder), CommonPage.class, new BaseRequest.RequestSuccess() {
                                        @Override
                                        public void initData(Object object, String msg) {
                                            ToastUtil.getInstance(SearchOrderResultActivity.this).show(msg);
                                            // Matches by order id rather than by the bound
                                            // position, because the list may have shifted since
                                            // the row was bound; only the first match is removed,
                                            // then the loop stops.
                                            for (int i = 0; i < baseRecyclerAdapter.getItemCount(); i++) {
                                                if (data.getOrderId().equals(((SolrSimpleOrder) baseRecyclerAdapter.getItemLists().get(i)).getOrderId())) {
                                                    baseRecyclerAdapter.getItemLists().remove(i);
                                                    // Example: deleting the only remaining order leaves
                                                    // a count of 0, so the list is hidden and the empty
                                                    // layout shown; with 3 orders, 2 remain and the list
                                                    // is refreshed.
                                                    if (baseRecyclerAdapter.getItemCount() == 0) {
                                                        wrapRecyclerView.setVisibility(View.GONE);
                                                        emptyLayout.setVisibility(View.VISIBLE);
                                                    } else {
                                                        wrapRecyclerView.setVisibility(View.VISIBLE);
                                                        emptyLayout.setVisibility(View.GONE);
                                                        baseRecyclerAdapter.notifyDataSetChanged();
                                                    }
                                                    break;
                                                }
                                            }
                                        }
                                    });
                                    VolleyController.getInstance(SearchOrderResultActivity.this).addToRequestQueue(request);
                                }
                            });
                            deleteDialog.showWindow();
                        }
                    });
                } else {
                    holder.delete.setVisibility(View.GONE);
                }
                // Rows are recycled, so thumbnails added by a previous binding are removed first;
                // without this they would pile up on every rebind.
                holder.manyImageLayout.removeAllViews();
                // Exactly one cart shows the single-image block; any other count switches to the
                // scrolling thumbnail strip.
                if (data.getCarts().size() == 1) {
                    holder.singleImageLayout.setVisibility(View.VISIBLE);
                    holder.manyImageScrollLayout.setVisibility(View.GONE);

                } else {
                    holder.singleImageLayout.setVisibility(View.GONE);
                    holder.manyImageScrollLayout.setVisibility(View.VISIBLE);
                    holder.manyImageLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            LogPrinter.debugError("000000000");
                            Intent intent = new Intent();
                            intent.setClass(SearchOrderResultActivity.this, OrderDetailsActivity.class);
                            intent.putExtra("orderId", data.getOrderId());
                            startActivity(intent);
                        }
                    });
                    // Adds one thumbnail per cart entry, each opening the same order's details;
                    // for example, an order with 3 carts gets 3 tappable images.
                    for (int i = 0; i < data.getCarts().size(); i++) {
                        View itemView = LayoutInflater.from(mContext).inflate(R.layout.order_list_item_image_item, null);
                        final ImageView imageV = (ImageView) itemView.findViewById(R.id.oliii_image);
                        imageLoader.displayImage(((SolrCart) data.getCarts().get(i)).getThumbImage(), imageV, BaseImageAdapter.getDisplayImageOptions(R.drawable.default_product_image), BaseImageAdapter.getAnimateFirstListener());
                        imageV.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                LogPrinter.debugError("----------");
                                Intent intent = new Intent();
                                intent.setClass(SearchOrderResultActivity.this, OrderDetailsActivity.class);
                                intent.putExtra("orderId", data.getOrderId());
                                startActivity(intent);
                            }
                        });
                        holder.manyImageLayout.addView(itemView);
                    }
                }
            }
            // Stored for the holder's click handlers, which report this position to the listener.
            holder.position = position;
        }

        /**
         * Forwards clicks and long clicks on the omli_layout area to the inherited
         * onRecyclerViewListener, using the position saved during binding.
         */
        public class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener,
                View.OnLongClickListener {
            int position;
            private View view;

            TextView orderTime;
            TextView orderStatus;
            TextView productName;
            TextView productNum;
            TextView numPrice;
            TextView countPrice;
            ImageView image;
            RelativeLayout singleImageLayout;

            ImageView delete;
            LinearLayout manyImageLayout;
            HorizontalScrollView manyImageScrollLayout;

            public ViewHolder1(View itemView) {
                super(itemView);
                view = itemView.findViewById(R.id.omli_layout);
                view.setOnClickListener(this);
                view.setOnLongClickListener(this);
            }

            @Override
            public void onClick(View view) {
                if (onRecyclerViewListener != null) {
                    onRecyclerViewListener.onItemClick(view, position);
                }
            }

            @Override
            public boolean onLongClick(View view) {
                if (onRecyclerViewListener != null) {
                    // Returns the listener's answer, so the listener decides whether the long
                    // press is consumed; with no listener it is not.
                    return onRecyclerViewListener.onItemLongClick(position);
                }
                return false;
            }
        }
    }

    @Override
    public void onClickItem(int position) {
        // The position is used directly as an index into the adapter's list; a null entry is
        // ignored, and otherwise the order's details screen opens with its id.
        final SolrSimpleOrder data = (SolrSimpleOrder) baseRecyclerAdapter.getItemLists().get(position);
        if (data == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, OrderDetailsActivity.class);
        intent.putExtra("orderId", data.getOrderId());
        startActivity(intent);
    }

    @Override
    public void requestData() {
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("keyword", keyword);
        // Paging values come from pageSet as strings; orderStatus is always sent as an empty
        // string.
        param.put("pageNo", "" + pageSet.getPageCur());
        param.put("pageSize", "" + pageSet.getPageSize());
        param.put("orderStatus", "");
        BaseRequest request = new BaseRequest(this, NetHeaderHelper.getInstance().getParam(param, DefaultVariable.orderList), CommonPage.class, new BaseRequest.RequestSuccess() {
            @Override
            public void initData(Object object, String msg) {
                CommonPage data = (CommonPage) object;
                if (null != data) {
                    if (null != data.getList() && ((List) data.getList()).size() != 0) {
                        // The generic page list is turned into JSON and parsed back into typed
                        // SolrSimpleOrder objects, which are passed to the adapter's add.
                        ArrayList<SolrSimpleOrder> arrayList = (ArrayList<SolrSimpleOrder>) JacksonParser.getInstance().parseArray(JacksonParser.getInstance().toJson(data.getList()), ArrayList.class, SolrSimpleOrder.class);
                        baseRecyclerAdapter.add(arrayList);

                    }
                    // Visibility follows the adapter's total, not this page: if page 1 gave 10
                    // orders and page 2 none, the count stays 10 and the list stays visible. A
                    // null page leaves the screen unchanged.
                    if (baseRecyclerAdapter.getItemCount() == 0) {
                        wrapRecyclerView.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        wrapRecyclerView.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                        baseRecyclerAdapter.notifyDataSetChanged();
                    }
                }

            }
        });
        VolleyController.getInstance(this).addToRequestQueue(request);
    }

}
