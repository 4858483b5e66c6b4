/*
 * Lists the user's cash records page by page. A header shows the account-cash and limit-cash
 * amounts and two filters, type and date, whose choices come from the last loaded CashPage.
 * requestData sends the filters and the current page to the cashRewardList endpoint through
 * Volley. Its success callback stores the page, updates the header and hands the records to
 * WalletAdapter. A filter choice, a pull-to-refresh or a CashOutActivity result of 94 clears the
 * paging state and the adapter and then loads again. Scrolling to the end loads the next page when
 * PageSet reports one. cashType and cashDate are shared between the requests and the filter
 * popups.
 */
package w.x.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.DefaultVariable;
import custom.library.BaseActivity;
import custom.library.controller.JacksonParser;
import custom.library.controller.VolleyController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import w.x.R;
import w.x.bean.CashPage;
import w.x.bean.SolrSimple;
import w.x.bean.XBizCash;
import w.x.hepler.NetHeaderHelper;
import w.x.popupWindow.SelectBasePopupWindow;
import w.x.request.BaseRequest;
import w.x.tools.PageSet;
import w.x.tools.Tools;
import w.x.widget.DefaultRefreshCreator;
import w.x.widget.wraprecyclerview.BaseRecyclerAdapter;
import w.x.widget.wraprecyclerview.RefreshRecyclerView;

public class WalletActivity extends BaseActivity implements SelectBasePopupWindow.Selecd {

    private RefreshRecyclerView listView;
    private WalletAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * The last visible position, updated on every scroll and read when scrolling stops to decide
     * whether to load more.
     */
    private int lastVisibleItem;
    /**
     * Created in process before the first request. requestData and the scroll listener both
     * dereference it.
     */
    private PageSet pageSet;
    private TextView typeTv, dateTv, cashOut;
    private SelectBasePopupWindow selectBasePopupWindow;
    /**
     * The latest successful response, null until the first one arrives. The filter popups take
     * their type and date lists from it.
     */
    private CashPage cashPage;
    private TextView price, minPrice;
    public View emptyLayout;
    public TextView emptyTip;
    /**
     * Filter codes sent as cash_type and cash_date. They are null on the first load, set by
     * selecdSuccess and reset to empty after a cash-out result.
     */
    private String cashType, cashDate;

    @Override
    protected int initPageLayoutID() {
        return R.layout.wallet;
    }

    @Override
    protected void initPageView() {
        ((TextView) findViewById(R.id.titleTv)).setText(getText(R.string.qianbao));

        listView = (RefreshRecyclerView) findViewById(R.id.wallet_listView);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);
        adapter = new WalletAdapter(WalletActivity.this);
        listView.setAdapter(adapter);
        listView.addRefreshViewCreator(new DefaultRefreshCreator());

        // The header is inflated against the list without being attached, then added with
        // addHeaderView so it scrolls with the records. Its child views are looked up before it is
        // added.
        View view = LayoutInflater.from(this).inflate(R.layout.wallet_head, listView, false);
        dateTv = view.findViewById(R.id.wh_date);
        typeTv = view.findViewById(R.id.wh_type);
        cashOut = view.findViewById(R.id.wh_tixian);
        price = view.findViewById(R.id.wh_price);
        minPrice = view.findViewById(R.id.wh_min_price);
        listView.addHeaderView(view);

        emptyLayout = findViewById(R.id.wallet_empty);
        emptyTip = (TextView) findViewById(R.id.empty_tip);
        emptyTip.setText(getString(R.string.meiyoutixianjilu));
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.leftRel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        cashOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(WalletActivity.this, CashOutActivity.class);
                // Request code 94. onActivityResult reacts to a result code of 94.
                startActivityForResult(intent, 94);
            }
        });
        dateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until a finished request has set cashPage, which supplies the date
                // choices. Type 6 routes the choice to the date case.
                if (cashPage == null)
                    return;
                selectBasePopupWindow = new SelectBasePopupWindow(WalletActivity.this, getString(R.string.xuanzheshijian), cashPage.getCashDates(), cashDate, 6);
                selectBasePopupWindow.showAtLocation(dateTv, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        typeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cashPage == null)
                    return;
                // Type 4 routes the choice to the type case in selecdSuccess. This popup is
                // anchored on dateTv, like the date popup.
                selectBasePopupWindow = new SelectBasePopupWindow(WalletActivity.this, getString(R.string.xuanzhezhonglei), cashPage.getCashTypes(), cashType, 4);
                selectBasePopupWindow.showAtLocation(dateTv, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, final int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only when a next page exists, no load is running, scrolling has
                // stopped and the last visible position is one past the item count. For example,
                // with 10 records the last visible position must be 11.
                if (pageSet.isNext() && !pageSet.isLoading() && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem - 1 == adapter.getItemCount()) {
                    // A zero-delay post runs the load on a later pass of the main message queue
                    // rather than inside the scroll callback. setLoading(true) makes isLoading
                    // block repeat triggers.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            pageSet.setLoading(true);
                            requestData();
                        }
                    }, 0);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });
        listView.setOnRefreshListener(new RefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets paging and empties the adapter before reloading, so the refreshed list
                // does not stack on the old records.
                clear();
                requestData();
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        pageSet = new PageSet();
        requestData();
    }

    /**
     * Builds the query from the two filters and PageSet's page number and size, then wraps it with
     * NetHeaderHelper for the cashRewardList endpoint and queues it. The response is parsed as
     * CashPage.
     */
    public void requestData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("cash_type", cashType);
        map.put("cash_date", cashDate);
        map.put("pageNo", "" + pageSet.getPageCur());
        map.put("pageSize", "" + pageSet.getPageSize());
        BaseRequest request = new BaseRequest(WalletActivity.this, NetHeaderHelper.getInstance().getParam(map, DefaultVariable.cashRewardList), CashPage.class, new BaseRequest.RequestSuccess() {
            @Override
            public void initData(Object data, String notice) {
                cashPage = (CashPage) data;
                // A null page leaves the list, the header and the refresh indicator unchanged.
                if (cashPage != null) {
                    // The page count goes to PageSet, and the scroll listener consults it through
                    // isNext.
                    pageSet.isHaveNext(cashPage.getPageCount());
                    listView.onStopRefresh();
                    // Empty amount strings fall back to "0" before parsing, and both amounts are
                    // formatted with Tools.getValue and 2.
                    price.setText(Tools.getValue(Double.parseDouble(TextUtils.isEmpty(cashPage.getAccountCash()) ? "0" : cashPage.getAccountCash()), 2));
                    minPrice.setText(getString(R.string.jiangliyueketixian, Tools.getValue(Double.parseDouble(TextUtils.isEmpty(cashPage.getLimitCash()) ? "0" : cashPage.getLimitCash()), 2)));
                    if (cashPage.getList() != null && ((List) cashPage.getList()).size() != 0) {
                        // The list is round-tripped through JSON so its elements come back as
                        // XBizCash objects, whatever type getList holds them as, before they go to
                        // adapter.add.
                        ArrayList<XBizCash> tempList = (ArrayList<XBizCash>) JacksonParser.getInstance().parseArray(JacksonParser.getInstance().toJson(cashPage.getList()), ArrayList.class, XBizCash.class);
                        adapter.add(tempList);
                    }
                    // The empty view shows whenever the adapter holds no records after this page,
                    // including a first page whose list is empty or null.
                    if (adapter.getItemCount() == 0) {
                        emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        VolleyController.getInstance(this).addToRequestQueue(request);
    }

    /**
     * Called by each full reload (refresh, filter choice, cash-out result) before requestData.
     * Next-page loads skip it.
     */
    public void clear() {
        pageSet.clearedPageSet();
        adapter.clear();
    }

    @Override
    public void selecdSuccess(int type, SolrSimple data) {
        if (data == null)
            return;
        switch (type) {
            case 4:
                cashType = data.getCode();
                typeTv.setText(data.getName());
                break;
            case 6:
                cashDate = data.getCode();
                dateTv.setText(data.getName());
                break;
        }
        clear();
        requestData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 94 resets both filter codes to empty and their labels to the defaults, then
        // reloads from the start.
        if (resultCode == 94) {
            if (resultCode == 94) {
                cashType = "";
                typeTv.setText(getString(R.string.leixing));
                cashDate = "";
                dateTv.setText(getString(R.string.riqi));
                clear();
                requestData();
            }
        }
    }

    /**
     * Renders the XBizCash records held in the base adapter's mItemLists. Row clicks are forwarded
     * to the base adapter's onRecyclerViewListener.
     */
    public class WalletAdapter extends BaseRecyclerAdapter<XBizCash, WalletAdapter.ViewHolder1> {
        private BaseActivity activity;

        public WalletAdapter(Context context) {
            super(context);
            // The context must be a BaseActivity, or this cast throws.
            activity = (BaseActivity) context;
        }

        @Override
        public ViewHolder1 onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.wallet_item, viewGroup, false);
            ViewHolder1 viewHolder = new ViewHolder1(view);
            viewHolder.image = view.findViewById(R.id.wi_icon);
            viewHolder.price = view.findViewById(R.id.wi_price);
            viewHolder.title = view.findViewById(R.id.wi_title);
            viewHolder.message = view.findViewById(R.id.wi_message);
            viewHolder.status = view.findViewById(R.id.wi_status);
            viewHolder.orderNo = view.findViewById(R.id.wi_order_no);
            return viewHolder;
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position makes each row its own view type, so a holder is only reused
            // for the same position.
            return position;
        }

        @Override
        public void onBindViewHolder(ViewHolder1 viewHolder, int position) {
            XBizCash cash = mItemLists.get(position);
            if (cash != null) {
                viewHolder.title.setText(cash.getCashTypeName());
                viewHolder.message.setText(cash.getPayTime());
                viewHolder.status.setText(cash.getStatus());
                // Rows without a memo hide the orderNo line, and rows with one show the memo
                // there.
                if (TextUtils.isEmpty(cash.getCashMemo())) {
                    viewHolder.orderNo.setVisibility(View.GONE);
                } else {
                    viewHolder.orderNo.setVisibility(View.VISIBLE);
                    viewHolder.orderNo.setText(cash.getCashMemo());
                }
                String s = "";
                // The sign comes from the cash type, not the amount. The absolute value is shown
                // after "+" or "-", so a rewardCash money of 12.5 shows "-" followed by
                // Tools.getValue(12.5, 2). A null money shows as 0, and an unlisted type gets no
                // sign and no icon set here.
                double d = Math.abs(cash.getMoney() == null ? 0.0 : cash.getMoney().doubleValue());
                switch (cash.getCashType()) {
                    case "rewardIncome": // 活动收入
                        s = "+";
                        viewHolder.image.setImageResource(R.drawable.wx142_08);
                        break;
                    case "rewardRefund": // 退款
                        s = "+";
                        viewHolder.image.setImageResource(R.drawable.wx142_06);
                        break;
                    case "rewardCash": // 提现
                        s = "-";
                        viewHolder.image.setImageResource(R.drawable.wx142_10);
                        break;
                    case "rewardPay": // 支付
                        s = "-";
                        viewHolder.image.setImageResource(R.drawable.wx142_03);
                        // rewardPay overwrites the orderNo text with the formatted order number.
                        // Its visibility is still decided by the memo check above.
                        viewHolder.orderNo.setText(getContext().getString(R.string.dingdnabianhao, cash.getOrderNo()));
                        break;
                }

                viewHolder.price.setText("" + s + Tools.getValue(d, 2));
            }

            // Stored so the holder's click handlers report the bound position.
            viewHolder.position = position;
        }

        public class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
            ImageView image;
            TextView price;
            TextView title, message, status, orderNo;
            int position;
            private View view;

            public ViewHolder1(View v) {
                super(v);
                view = v.findViewById(R.id.wi_view);
                // Click handlers are attached only if the item layout contains wi_view.
                if (view != null) {
                    view.setOnClickListener(this);
                    view.setOnLongClickListener(this);
                }
            }

            @Override
            public void onClick(View v) {
                if (onRecyclerViewListener != null)
                    onRecyclerViewListener.onItemClick(v, position);
            }

            @Override
            public boolean onLongClick(View v) {
                if (onRecyclerViewListener != null)
                    return onRecyclerViewListener.onItemLongClick(position);
                // Without a listener the long click is not consumed.
                return false;
            }
        }
    }
}
