/*
 * Lists the user's point-exchange orders page by page. process creates the PageSet and issues the
 * first request. Each response's untyped list is converted to SolrSimpleOrder items and appended
 * to the adapter. Pull-to-refresh clears both the adapter and the page state before requesting
 * again. Tapping a row opens OrderDetailsActivity with the id of the order at the position stored
 * when that row was bound.
 */
package w.x.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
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
import w.x.bean.CommonPage;
import w.x.bean.SolrCart;
import w.x.bean.SolrSimpleOrder;
import w.x.hepler.NetHeaderHelper;
import w.x.request.BaseRequest;
import w.x.tools.PageSet;
import w.x.tools.Tools;
import w.x.widget.wraprecyclerview.BaseRecyclerAdapter;
import w.x.widget.wraprecyclerview.RefreshRecyclerView;

//积分兑换记录页
public class ExchangeRecodeActivity extends BaseActivity {

    private RefreshRecyclerView refreshRecyclerView;

    private ExchangeRecodeAdapter adapter;

    private View emptyLayout;

    /**
     * Created in process; request and clear both read it, so neither may run before process.
     */
    private PageSet pageSet;


    @Override
    protected void initPageView() {
        ((TextView) findViewById(R.id.titleTv)).setText(R.string.duihuanjilu);
        refreshRecyclerView = (RefreshRecyclerView) findViewById(R.id.er_recycler_view);
        emptyLayout = findViewById(R.id.er_empty);
        TextView empty = (TextView) emptyLayout.findViewById(R.id.empty_tip);
        empty.setText(R.string.zanshimeiyouduihuanjil);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        refreshRecyclerView.setLayoutManager(layoutManager);
        adapter = new ExchangeRecodeAdapter(this);
        refreshRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.leftRel).setOnClickListener(v -> finish());
        adapter.setOnRecyclerViewListener(new BaseRecyclerAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Looks the order up by the clicked position; a null entry is ignored.
                SolrSimpleOrder solrSimpleOrder = (SolrSimpleOrder) adapter.getItemArrayLists().get(position);
                if (solrSimpleOrder != null) {
                    Intent intent = new Intent();
                    intent.setClass(ExchangeRecodeActivity.this, OrderDetailsActivity.class);
                    intent.putExtra("orderId", solrSimpleOrder.getOrderId());
                    ExchangeRecodeActivity.this.startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });
        // Clearing before requesting restarts the list from the page PageSet resets to, instead of
        // appending to old rows.
        refreshRecyclerView.setOnRefreshListener(() -> {
            clear();
            request();
        });
    }

    //清空操作
    public void clear() {
        adapter.clear();
        pageSet.clearedPageSet();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        pageSet = new PageSet();
        request();
    }

    private void request() {
        HashMap<String, Object> params = new HashMap<>();
        // PageSet supplies the page size and current page, which are sent as strings.
        params.put("pageSize", pageSet.getPageSize() + "");
        params.put("pageNo", pageSet.getPageCur() + "");
        BaseRequest request = new BaseRequest(this, NetHeaderHelper.getInstance().getParam(params, DefaultVariable.orderPointList), CommonPage.class, (object, result) -> {
            CommonPage commonPage = (CommonPage) object;
            // A null page or an empty list stops the refresh indicator and shows the empty layout
            // only if the adapter has no rows, so an empty later page keeps earlier results.
            if (commonPage == null || commonPage.getList() == null || ((List) commonPage.getList()).size() == 0) {
                refreshRecyclerView.onStopRefresh();
                if (adapter.getItemCount() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                }
                return;
            }
            // Passes the total page count to PageSet so that it can update its next-page state.
            pageSet.isHaveNext(commonPage.getPageCount());
            refreshRecyclerView.onStopRefresh();
            if (commonPage.getList() != null && ((List) commonPage.getList()).size() != 0) {
                // The list arrives untyped, so it is written back to JSON and re-parsed as an
                // ArrayList of SolrSimpleOrder before being appended.
                ArrayList<SolrSimpleOrder> beans = (ArrayList<SolrSimpleOrder>) JacksonParser.getInstance().parseArray(JacksonParser.getInstance().toJson(commonPage.getList()), ArrayList.class, SolrSimpleOrder.class);
                adapter.add(beans);
            }
            // Toggles the empty layout against the adapter's total, so rows from earlier pages
            // count as well.
            if (adapter.getItemCount() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                emptyLayout.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            }
        });

        VolleyController.getInstance(ExchangeRecodeActivity.this).addToRequestQueue(request);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.exchange_recode;
    }

    public class ExchangeRecodeAdapter extends BaseRecyclerAdapter<SolrSimpleOrder, ExchangeRecodeAdapter.ViewHolder> {

        public ExchangeRecodeAdapter(Context context) {
            super(context);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(ExchangeRecodeActivity.this).inflate(R.layout.exchang_recode, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Each row shows the number of cart lines, while the first cart line supplies the
            // product name, quantity and thumbnail.
            SolrSimpleOrder bean = mItemLists.get(position);
            if (bean != null) {
                holder.title.setText(getString(R.string.duihuanshij, Tools.formatToString(bean.getOrderTime(), "yyyy.MM.dd HH:mm")));
                holder.productNum.setText(getString(R.string.gongyouduoshaojianshangp, bean.getCarts().size()));
                // The paid points are parsed as a float and cast to int, which drops the fraction;
                // for example, "120.9" shows as 120.
                holder.score.setText((int) Float.parseFloat(bean.getPayPoint()) + "");
                holder.productName.setText(((SolrCart) bean.getCarts().get(0)).getProductName());
                holder.status.setText(bean.getOrderStatusName());
                holder.productItemNum.setText(getString(R.string.shuliang, ((SolrCart) bean.getCarts().get(0)).getNum()));
                imageLoader.displayImage(((SolrCart) bean.getCarts().get(0)).getThumbImage(), holder.image, BaseImageAdapter.getDisplayImageOptions(R.drawable.default_product_image), BaseImageAdapter.getAnimateFirstListener());

            }
            // Stores the bound position so that onClick reports this row's position to the
            // listener.
            holder.position = position;
        }

        /**
         * Clicks are registered only on er_view and are forwarded to the adapter's listener when
         * one is set.
         */
        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private View view;
            private TextView title;
            private ImageView image;
            private TextView productName;
            private TextView productItemNum;
            private TextView status;
            private TextView productNum;
            private TextView score;

            private int position;

            public ViewHolder(View itemView) {
                super(itemView);
                view = itemView.findViewById(R.id.er_view);
                title = (TextView) itemView.findViewById(R.id.er_title);
                image = (ImageView) itemView.findViewById(R.id.er_image);
                productName = (TextView) itemView.findViewById(R.id.er_prodcut_name);
                productItemNum = (TextView) itemView.findViewById(R.id.er_prodcut_num);
                status = (TextView) itemView.findViewById(R.id.er_status);
                productNum = (TextView) itemView.findViewById(R.id.er_product_num);
                score = (TextView) itemView.findViewById(R.id.er_score);

                view.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                if (onRecyclerViewListener != null) {
                    onRecyclerViewListener.onItemClick(v, position);
                }
            }
        }
    }


}
