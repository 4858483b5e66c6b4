/*
 * Shows one flash-sale activity: the activity number arrives as the "activity_no" intent extra,
 * requestData sends it through Volley, and the response fills a header (title background plus a
 * countdown clock) and the product list below it. process uses the list view found by
 * initPageView, so it relies on that having run first. Pull-to-refresh empties the adapter and
 * fetches again. The adapter reads the latest solrActivity when binding each row, so row states
 * follow the most recent response. Tapping a product opens its details, or the login screen when
 * no user is signed in.
 */
package w.x.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.base.DefaultVariable;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import custom.library.BaseActivity;
import custom.library.controller.VolleyController;
import custom.library.tools.LogPrinter;

import java.util.HashMap;

import w.x.R;
import w.x.bean.SolrActivity;
import w.x.bean.SolrMarketPrice;
import w.x.bean.SolrProduct;
import w.x.hepler.FirebaseAnalyticsHelper;
import w.x.hepler.NetHeaderHelper;
import w.x.hepler.UserInfo;
import w.x.request.BaseRequest;
import w.x.tools.PageSet;
import w.x.tools.Tools;
import w.x.widget.BaseViewHolder;
import w.x.widget.DefaultAdapter;
import w.x.widget.MyClockView;
import w.x.widget.SaleProgressView;

/**
 * <p>描述：秒杀活动</p>
 */
public class FlashSaleActivity extends BaseActivity {

    private PullToRefreshListView listView;
    private FlashSaleAdapter adapter;
    public PageSet pageSet;
    private View head;
    private ImageView title;
    private String activityNo;
    /**
     * Latest activity response; setHolder reads its type for every row it binds.
     */
    private SolrActivity solrActivity;
    /**
     * Countdown clock in the header; onDestroy pauses it so it stops ticking once the screen is
     * gone.
     */
    private MyClockView tabDigit;
    /**
     * Countdown length in milliseconds, derived from the response deadline.
     */
    private long timeCount;

    @Override
    protected int initPageLayoutID() {
        return R.layout.flash_sale;
    }

    @Override
    protected void initPageView() {
        listView = findViewById(R.id.fs_listView);
        head = LayoutInflater.from(this).inflate(R.layout.flash_sale_head, null);
        title = head.findViewById(R.id.fsh_title);
        tabDigit =  head.findViewById(R.id.clockView);
        tabDigit.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The header is added here, before process sets the adapter, so it is included in
        // getHeaderViewsCount and shifts every item position by the header count.
        listView.getRefreshableView().addHeaderView(head);
    }

    @Override
    protected void initPageViewListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Click positions include header rows, so the header count is subtracted to get
                // the adapter index; with one header, position 1 maps to product 0.
                SolrProduct solrProduct = (SolrProduct) adapter.getItem(position - ((ListView) listView.getRefreshableView()).getHeaderViewsCount());
                if (solrProduct == null) {
                    return;
                }
                LogPrinter.debugError("---" + UserInfo.getUserId(FlashSaleActivity.this));
                // A signed-out user is sent to login and no analytics event or detail screen
                // follows.
                if (!UserInfo.isLogin(FlashSaleActivity.this)) {
                    Tools.goLogin(FlashSaleActivity.this);
                    return;
                }
                //添加统计分析
                FirebaseAnalyticsHelper.getInstance().uploadA_P(FlashSaleActivity.this, UserInfo.getUserId(FlashSaleActivity.this), solrProduct.getProductNameCn(), solrProduct.getProductCode(), solrProduct.getSkuCode(), solrProduct.getAttributeName(), UserInfo.isLogin(FlashSaleActivity.this));
                Intent intent = new Intent();
                intent.setClass(FlashSaleActivity.this, ProductDetailsActivity.class);
                intent.putExtra("productSku", solrProduct.getSkuCode());
                intent.putExtra("productId", solrProduct.getProductCode());
                startActivity(intent);
            }
        });
        // When the countdown finishes, the clock is paused and the title switches to its
        // end-of-countdown background.
        tabDigit.setDownCountTimerListener(new MyClockView.DownCountTimerListener() {
            @Override
            public void stopDownCountTimer() {
                tabDigit.pauseDownCountTimer();
                title.setBackgroundResource(R.drawable.wx67_03);
            }
        });
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                // addData appends, so the old rows are removed first; without this each refresh
                // would duplicate the list.
                clear();
                requestData();
            }
        });
    }

    @Override
    protected void process(Bundle b) {
        //设置适配器
        adapter = new FlashSaleAdapter(this, R.layout.flash_sale_item);
        listView.setAdapter(adapter);
        //设置分页
        pageSet = new PageSet();
        //获取intent对象中带的参数
        Intent intent = getIntent();
        // With no intent or no activity number nothing is requested, leaving the list empty.
        if (intent == null) {
            return;
        }
        activityNo = intent.getStringExtra("activity_no");
        if (TextUtils.isEmpty(activityNo)) {
            return;
        }
        requestData();
    }

    /**
     * 清空数据操作
     */
    private void clear() {
        adapter.clear();
    }

    /**
     * 获取数据
     */
    private void requestData() {
        //秒杀信息 产品列表
        HashMap<String, Object> l_paramMap = new HashMap<String, Object>();
        l_paramMap.put("activity_no", activityNo);
        // The response is parsed into SolrActivity and handed to initData on success or failure;
        // the listener may see a null object.
        BaseRequest request = new BaseRequest(FlashSaleActivity.this, NetHeaderHelper.getInstance().getParam(l_paramMap, DefaultVariable.activityDetail), SolrActivity.class, new BaseRequest.RequestSuccess() {
            @Override
            public void initData(Object _object, String _errorMsg) {
                solrActivity = (SolrActivity) _object;
                // Called before the null check so the refresh indicator stops even when the
                // request failed.
                listView.onRefreshComplete();
                if (solrActivity != null) {
                    // A deadline of zero or less means the activity is over: the title is set and
                    // no countdown starts. The products are still listed.
                    if (solrActivity.getDeadline() <= 0) {
                        title.setBackgroundResource(R.drawable.wx139);
                    } else {
                        // Types other than 50 and 20 leave the title background as it was.
                        switch (solrActivity.getType()) {
                            case 50: //等待开始活动
                                title.setBackgroundResource(R.drawable.wx139_03);
                                break;
                            case 20: //进入秒杀
                                title.setBackgroundResource(R.drawable.wx138_07);
                                break;
                        }
                        // The deadline is taken as seconds; 90 becomes 90000 ms for the clock.
                        timeCount = solrActivity.getDeadline() * 1000;
                        startTime(timeCount);
                    }
                    adapter.addData(solrActivity.getProducts());
                    adapter.notifyDataSetChanged();
                }
            }
        });
        VolleyController.getInstance(this).addToRequestQueue(request);

        //统计分析
        FirebaseAnalyticsHelper.getInstance().uploadA(this, activityNo, UserInfo.getUserId(this), UserInfo.isLogin(FlashSaleActivity.this));
    }

    //初始化时间
    public void initTime(long value) {
        // The duration must be set before the timer starts; a refresh calls this again to restart
        // the clock with the new value.
        tabDigit.setDownCountTime(value);
        tabDigit.startDownCountTimer();
    }

    /**
     * 开启倒计时
     */
    private void startTime(long value) {
        LogPrinter.debugError("startTime");
        // A zero length would start a clock with nothing to count, so it is skipped.
        if (value == 0)
            return;
        initTime(value);
    }

    /**
     * 商品
     */
    private class FlashSaleAdapter extends DefaultAdapter<SolrProduct> {
        public FlashSaleAdapter(Context context, int mResource) {
            super(context, mResource);
        }

        /**
         * Only the first market price with type 30 is shown. If a product has none, the price,
         * progress and state views are cleared in this call.
         */
        @Override
        protected void setHolder(BaseViewHolder holder, SolrProduct item) {
            // Marks a price entry whose user level is 10.
            ImageView redCardIcon = (ImageView)holder.getView(R.id.fsi_red_card_icon);
            //商品图标
            holder.setUrlImage(R.id.fsi_icon, item.getThumbImage(), R.drawable.default_product_image);
            //商品名称
            holder.setText(R.id.fsi_name, item.getProductNameCn());
            //品牌名称
            holder.setText(R.id.fsi_brand, item.getBrandNameCn());
            //产品规格
            holder.setText(R.id.fsi_att, item.getAttributeName());
            //原价
            TextView price_original = (TextView) holder.getView(R.id.fsi_price_original);
            //获取状态
            TextView state = (TextView) holder.getView(R.id.fsi_state);
            //销售进度条
            SaleProgressView spv = (SaleProgressView) holder.getView(R.id.spv);
            int type;
            // Every view is reset first so a reused row does not keep an earlier product's values
            // when the loop below finds nothing.
            redCardIcon.setVisibility(View.GONE);
            holder.setText(R.id.fsi_price, "");
            price_original.setText("");
            spv.setTotalAndCurrentCount(0, 0);
            state.setText("");
            state.setBackgroundResource(0);
            //获取秒杀数量与提供的价格
            for (int i = 0; i < item.getMarketPrices().size(); i++) {
                if (item.getMarketPrices().get(i).getPriceType() != 30) {
                    continue;
                }
                if(item.getMarketPrices().get(i).getUserLevel()==10){
                    redCardIcon.setVisibility(View.VISIBLE);
                }else {
                    redCardIcon.setVisibility(View.GONE);
                }
                // Null prices show as 0.00; both values are formatted with 2 decimals.
                holder.setText(R.id.fsi_price, getString(R.string.price, Tools.getValue(item.getMarketPrices().get(i).getMarketPrice() == null ? 0.00 : item.getMarketPrices().get(i).getMarketPrice(), 2)));
                price_original.setText(getString(R.string.price, Tools.getValue(item.getMarketPrices().get(i).getPrimePrice() != null ? item.getMarketPrices().get(i).getPrimePrice() : 0.00, 2)));
                //获取进度
                spv.setTotalAndCurrentCount(item.getMarketPrices().get(i).getStock() == null ? 0 : item.getMarketPrices().get(i).getStock().intValue(), item.getMarketPrices().get(i).getSalesNum() != null ? item.getMarketPrices().get(i).getSalesNum().intValue() : 0);
                // The row state depends on the whole activity's type, while the per-price deadline
                // and stock refine it only for type 20.
                type = solrActivity.getType();  //获取活动的状态
                switch (type) {
                    case 50://即将开始
                        state.setText(getString(R.string.jijiangkaishi));
                        state.setBackgroundResource(R.drawable.search_record_rectangle_fc3f3b_ms_fillet_fc3f3b_bg);
                        break;
                    case 20: //进入秒杀活动
                        if (item.getMarketPrices().get(i).getDeadline() <= 0) {
                            state.setText(getString(R.string.yijieshu));
                            state.setBackgroundResource(R.drawable.search_record_rectangle_818181_ms_fillet_818181_bg);
                        } else {
                            // Null stock and sales count as 0; stock 50 with 50 sold gives the
                            // overText label, stock 50 with 20 sold gives the mashangqiang label.
                            if ((item.getMarketPrices().get(i).getStock() == null ? 0 : item.getMarketPrices().get(i).getStock().longValue()) <= (item.getMarketPrices().get(i).getSalesNum() == null ? 0 : item.getMarketPrices().get(i).getSalesNum().longValue())) {
                                state.setText(getString(R.string.overText));
                                state.setBackgroundResource(R.drawable.search_record_rectangle_818181_ms_fillet_818181_bg);
                            } else {
                                state.setText(getString(R.string.mashangqiang));
                                state.setBackgroundResource(R.drawable.search_record_rectangle_fc3f3b_ms_fillet_fc3f3b_bg);
                            }
                        }
                        break;
                    case 90: //已结束
                        state.setText(getString(R.string.yijieshu));
                        state.setBackgroundResource(R.drawable.search_record_rectangle_818181_ms_fillet_818181_bg);
                        break;
                }
                // Stops after the first type-30 entry, so later entries of that type are ignored.
                break;
            }
            // Adding the strike-through flag with OR keeps the other paint flags, and repeating it
            // on each bind has no further effect.
            price_original.getPaint().setFlags(price_original.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tabDigit != null) {
            tabDigit.pauseDownCountTimer();
        }
    }
}
