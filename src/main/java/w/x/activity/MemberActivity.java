/*
 * Shows the red-card membership home screen: a header with the user's membership state and card
 * prices, above a two-column grid of member products that loads more pages as the user scrolls. On
 * start, process calls request, which fetches the account detail, fills the header and then calls
 * requestData for the first product page. onRestart repeats the same account fetch but refreshes
 * only the header. requestData sends the current PageSet page and appends the returned products to
 * the adapter, while the scroll listener and pull-to-refresh decide when it runs. PageSet is the
 * shared paging state: its next and loading flags gate further loads, and clear resets it together
 * with the adapter.
 */
package w.x.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.DefaultVariable;
import custom.library.BaseActivity;
import custom.library.controller.JacksonParser;
import custom.library.controller.VolleyController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import w.x.R;
import w.x.adapter.ProductAdapter;
import w.x.bean.CommonPage;
import w.x.bean.SolrProduct;
import w.x.bean.XAccount;
import w.x.hepler.NetHeaderHelper;
import w.x.hepler.UserInfo;
import w.x.request.BaseRequest;
import w.x.tools.DividerGridItemDecorationCustom;
import w.x.tools.PageSet;
import w.x.tools.Tools;
import w.x.widget.DefaultRefreshCreator;
import w.x.widget.wraprecyclerview.BaseRecyclerAdapter;
import w.x.widget.wraprecyclerview.RefreshRecyclerView;

/**
 * 红卡会员首页
 */
public class MemberActivity extends BaseActivity {

    private ImageView headTv;//头像
    private TextView title;//标题
    private TextView phone;//手机号
    private TextView time;//时间
    private TextView count;//抵用券
    private TextView number;//张数
    private TextView originalPrice;//原价
    private TextView price;//会员特惠价
    private LinearLayout checkInfo;//查看权益
    private LinearLayout openMember;//开通会员
    private LinearLayout continueLayout;//已开通会员-续费
    private RelativeLayout openLayout;//已开通会员
    private ImageView noOpenLayout;//未开通会员
    private ProductAdapter adapter;
    private RefreshRecyclerView recyclerView;
    private GridLayoutManager gridLayoutManager;
    /**
     * Adapter position of the last visible grid item. It is updated on every scroll callback and
     * compared with the item count when scrolling stops, to decide whether to load the next page.
     */
    private int lastVisibleItem;
    /**
     * Paging state created in initPageView, shared by requestData, the scroll listener and clear;
     * it supplies the page size and page number sent with each product request.
     */
    public PageSet pageSet;


    @Override
    protected void initPageView() {
        recyclerView = findViewById(R.id.member_listView);
        pageSet = new PageSet();
        // Two columns laid out vertically, so each row holds two products; the scroll listener
        // reads findLastVisibleItemPosition from this same manager.
        gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        DividerGridItemDecorationCustom itemDecoration = new DividerGridItemDecorationCustom(this, 1, 0xffe2e2e2, true);
        recyclerView.addItemDecoration(itemDecoration);
        adapter = new ProductAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addRefreshViewCreator(new DefaultRefreshCreator());

        // With a null root the header's own root layout parameters are not applied. Every header
        // widget below is looked up in this inflated view, because the widgets live in member_head
        // and not in the activity layout.
        View headLayout = LayoutInflater.from(this).inflate(R.layout.member_head, null);
        headTv = headLayout.findViewById(R.id.mh_head);
        title = headLayout.findViewById(R.id.mh_title);
        phone = headLayout.findViewById(R.id.mh_phone);
        time = headLayout.findViewById(R.id.mh_time);
        count = headLayout.findViewById(R.id.mh_count);
        number = headLayout.findViewById(R.id.mh_number);

        originalPrice = headLayout.findViewById(R.id.mh_original_price);
        // The strike-through flag is added to the paint's existing flags, which are kept.
        originalPrice.getPaint().setFlags(originalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        price = headLayout.findViewById(R.id.mh_price);
        checkInfo = headLayout.findViewById(R.id.mh_check_member_layout);
        openMember = headLayout.findViewById(R.id.mh_open_member_layout);
        continueLayout = headLayout.findViewById(R.id.mh_continue_layout);
        openLayout = headLayout.findViewById(R.id.mh_open_layout);
        noOpenLayout = headLayout.findViewById(R.id.mh_no_open_layout);
        // The fields set in this method are dereferenced by the click listeners and the account
        // callbacks, so those would fail with null if they ran before this method.
        recyclerView.addHeaderView(headLayout);
    }

    @Override
    protected void initPageViewListener() {
        //查看权益
        checkInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the coupon list with isDisplay set to true; how that flag is used is
                // decided by CouponListActivity.
                Intent intent = new Intent();
                intent.setClass(MemberActivity.this, CouponListActivity.class);
                intent.putExtra("isDisplay", true);
                startActivity(intent);
            }
        });

        //续费会员
        continueLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Renewal and opening both lead to the same payment screen, MemberDetailsActivity,
                // with no extras.
                Intent intent = new Intent();
                intent.setClass(MemberActivity.this, MemberDetailsActivity.class);
                startActivity(intent);
            }
        });

        //开通会员
        openMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MemberActivity.this, MemberDetailsActivity.class);
                startActivity(intent);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //((recyclerView要滑动到的位置) - (RecyclerView控件的总数量)) == 1 并且 newState == 0,进行刷新
                if (pageSet.isNext() && !pageSet.isLoading() && newState == RecyclerView.SCROLL_STATE_IDLE && ((lastVisibleItem - 1) == adapter.getItemCount())) {
                    // A zero delay still runs the load on a later pass of the main looper rather
                    // than inside the scroll callback. Loading is set true before requestData, so
                    // idle events that arrive after it see a load in progress.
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

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //lastVisibleItemPosition记录最大的位置(recyclerView要滑动到的位置)
                lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
            }
        });

        recyclerView.setOnRefreshListener(new RefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh calls clear first, so the response is added to an empty adapter
                // instead of being appended after the old products.
                clear();
                requestData();
            }
        });
        adapter.setOnRecyclerViewListener(new BaseRecyclerAdapter.OnRecyclerViewListener() {
            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }

            @Override
            public void onItemClick(View view, int position) {
                // The click position is used directly as an index into the adapter's item list. A
                // null entry is ignored, and a user who is not logged in is sent to login instead
                // of the product page.
                final SolrProduct solrProduct = (SolrProduct) adapter.getItemLists().get(position);
                if (solrProduct == null) return;
                if (!UserInfo.isLogin(MemberActivity.this)) {
                    Tools.goLogin(MemberActivity.this);
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(MemberActivity.this, ProductDetailsActivity.class);
                // The product code and SKU code go to the details screen as the productId and
                // productSku extras.
                intent.putExtra("productId", solrProduct.getProductCode());
                intent.putExtra("productSku", solrProduct.getSkuCode());
                startActivity(intent);

            }
        });
    }

    @Override
    protected void process(Bundle b) {
        // Only the account request runs here. The first product page is requested from its success
        // callback, so products start loading only after the header is filled.
        request();

    }


    /**
     * Resets the paging state and empties the adapter; the refresh listener calls this before
     * requesting data again.
     */
    public void clear() {
        pageSet.clearedPageSet();
        adapter.clear();
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.member;
    }

    /**
     * 需要判断开通红卡会员界面
     */
    @Override
    public void onRestart() {
        // Runs when the activity comes back after being stopped, for example on return from the
        // payment screen. It re-fetches the account with the same request as request() but does
        // not call requestData, so the header can show a new membership while the loaded products
        // stay.
        super.onRestart();

        Map<String, Object> p = new HashMap<String, Object>();

        // Asks the userAccountDetail endpoint with an empty parameter map; the response is parsed
        // into XAccount.
        BaseRequest request = new BaseRequest(this, NetHeaderHelper.getInstance().getParam(p, DefaultVariable.userAccountDetail),
                XAccount.class, new BaseRequest.RequestSuccess() {
            @Override
            public void initData(Object data, String msgError) {
                XAccount account = (XAccount) data;
                if (account == null) return;
                // Level "10" shows the opened-member layout with phone, deadline and coupon
                // counts; any other level, including null, shows the not-opened image and the
                // opening title.
                if ("10".equals(account.getUserLevel())) {
                    openLayout.setVisibility(View.VISIBLE);
                    noOpenLayout.setVisibility(View.GONE);
                    phone.setText(account.getUserPhone());
                    time.setText(MemberActivity.this.getString(R.string.daoji, account.getDeadline()));
                    count.setText(account.getStatMonthCoupons());
                    number.setText(MemberActivity.this.getString(R.string.zongjishengyu, account.getStatCoupons()));
                    title.setText(R.string.xufeihongkazhengshihuiyuan);
                } else {
                    openLayout.setVisibility(View.GONE);
                    noOpenLayout.setVisibility(View.VISIBLE);
                    title.setText(R.string.kaitonghongkazhengshihuiyuan);
                }
                // When both prices are equal, the struck-through original price is hidden;
                // otherwise it is shown beside the special price. equals is called on
                // getCardPricet0, so that value must be non-null.
                if (account.getCardPricet0().equals(account.getCardPricet1())) {
                    originalPrice.setVisibility(View.GONE);
                } else {
                    originalPrice.setText(MemberActivity.this.getString(R.string.nian, account.getCardPricet0()));
                    originalPrice.setVisibility(View.VISIBLE);
                }

                price.setText(MemberActivity.this.getString(R.string.hongkahuiyuantehuijia, account.getCardPricet1()));

            }
        }, false);
        VolleyController.getInstance(MemberActivity.this).addToRequestQueue(request);
    }

    /**
     * Same account request and header filling as onRestart. On success it also starts the product
     * list, which is why process calls this method and not requestData directly.
     */
    public void request() {
        Map<String, Object> p = new HashMap<String, Object>();

        BaseRequest request = new BaseRequest(this, NetHeaderHelper.getInstance().getParam(p, DefaultVariable.userAccountDetail),
                XAccount.class, new BaseRequest.RequestSuccess() {
            @Override
            public void initData(Object data, String msgError) {
                XAccount account = (XAccount) data;
                if (account == null) return;
                // Apart from the requestData call at the end, this branch logic matches onRestart,
                // so a change to the header layout must be made in both callbacks.
                if ("10".equals(account.getUserLevel())) {
                    openLayout.setVisibility(View.VISIBLE);
                    noOpenLayout.setVisibility(View.GONE);
                    phone.setText(account.getUserPhone());
                    time.setText(MemberActivity.this.getString(R.string.daoji, account.getDeadline()));
                    count.setText(account.getStatMonthCoupons());
                    number.setText(MemberActivity.this.getString(R.string.zongjishengyu, account.getStatCoupons()));
                    title.setText(R.string.xufeihongkazhengshihuiyuan);
                } else {
                    openLayout.setVisibility(View.GONE);
                    noOpenLayout.setVisibility(View.VISIBLE);
                    title.setText(R.string.kaitonghongkazhengshihuiyuan);
                }
                if (account.getCardPricet0().equals(account.getCardPricet1())) {
                    originalPrice.setVisibility(View.GONE);
                } else {
                    originalPrice.setText(MemberActivity.this.getString(R.string.nian, account.getCardPricet0()));
                    originalPrice.setVisibility(View.VISIBLE);
                }

                price.setText(MemberActivity.this.getString(R.string.hongkahuiyuantehuijia, account.getCardPricet1()));
                // Products are requested only when the account response is non-null, so a null
                // account leaves the grid empty until a pull-to-refresh.
                requestData();
            }
        }, false);
        VolleyController.getInstance(MemberActivity.this).addToRequestQueue(request);
    }

    /**
     * 请求网络
     */
    public void requestData() {
        // Stops the refresh indicator before sending; the success callback stops it again once the
        // page arrives.
        recyclerView.onStopRefresh();
        Map<String, Object> p = new HashMap<String, Object>();

        // Every filter is sent empty, with member set to "1", to the productList endpoint. Page
        // size and page number come from PageSet and are converted to strings.
        p.put("brand", "");
        p.put("catalog", "");
        p.put("keyword", "");
        p.put("today", "");
        p.put("member", "1");
        p.put("transport", "");
        p.put("pageSize", pageSet.getPageSize() + "");
        p.put("pageNo", pageSet.getPageCur() + "");

        BaseRequest request = new BaseRequest(this, NetHeaderHelper.getInstance().getParam(p, DefaultVariable.productList),
                CommonPage.class, new BaseRequest.RequestSuccess() {
            @Override
            public void initData(Object data, String msgError) {
                CommonPage commonPage = (CommonPage) data;
                if (commonPage == null) return;

                // 获取总页码
                pageSet.isHaveNext(commonPage.getPageCount());

                // 进行分页处理
                recyclerView.onStopRefresh();
                // A missing or empty list adds nothing. Otherwise the raw list goes through a JSON
                // round trip so that each entry becomes a SolrProduct before it is appended to the
                // adapter.
                if (commonPage.getList() != null && ((List) commonPage.getList()).size() != 0) {
                    ArrayList<SolrProduct> list = (ArrayList<SolrProduct>) JacksonParser.getInstance().parseArray(JacksonParser.getInstance().toJson(commonPage.getList()),
                            ArrayList.class, SolrProduct.class);
                    adapter.add(list);

                }
                // If the adapter still has no items, it is not notified.
                if (adapter.getItemCount() == 0) return;
                adapter.notifyDataSetChanged();
            }
        });
        VolleyController.getInstance(this).addToRequestQueue(request);
    }







}
