/*
 * Lists the user's coupons fetched from the couponMonthList endpoint and, unless opened for
 * display only, lets the user pick some of them under a cap. process reads the launch extras, sets
 * the display mode and requests the data. The response fills CouponAdapter, pre-marks coupons
 * whose codes came in the postCode extra and refreshes the running total. Tapping a row's selector
 * toggles that coupon if the new total stays within maxPostage, and the right title button returns
 * every selected coupon to the caller. isOnlyDisplay and maxPostage are set in process before any
 * row is bound, and the adapter reads them.
 */
package w.x.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.DefaultVariable;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import custom.library.BaseActivity;
import custom.library.controller.VolleyController;
import custom.library.tools.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import w.x.R;
import w.x.bean.XCouponCustom;
import w.x.bean.XWalletCustom;
import w.x.hepler.NetHeaderHelper;
import w.x.request.BaseRequest;
import w.x.tools.PageSet;
import w.x.widget.BaseViewHolder;
import w.x.widget.DefaultAdapter;

public class CouponListActivity extends BaseActivity {
    private PullToRefreshListView listView;
    private CouponAdapter adapter;
    private LinearLayout titleInfo;
    /**
     * Starts true but is overwritten from the isDisplay extra, whose default there is false, so a
     * launch without that extra gives the picking mode.
     */
    private boolean isOnlyDisplay = true;
    /**
     * Cap on the integer total of selected coupon costs; it is only read in picking mode and is 0
     * unless the postage extra is supplied.
     */
    private float maxPostage;
    private String postCode;
    /**
     * Codes from the postCode extra split on commas, e.g. "A1,B2" gives {"A1","B2"}; stays null
     * when the extra is empty or missing.
     */
    private String[] postCodes;
    public PageSet pageSet;
    private TextView priceCountTv;

    @Override
    protected int initPageLayoutID() {
        return R.layout.coupon_list;
    }

    @Override
    protected void initPageView() {
        TextView titleTv = (TextView) findViewById(R.id.titleTv);
        titleTv.setText(getString(R.string.shiyongyouhuiquan));
        TextView rightBtn = (TextView) findViewById(R.id.rightBtn);
        rightBtn.setText(getString(R.string.wancheng));
        titleInfo = (LinearLayout) findViewById(R.id.cl_title_info);
        listView = (PullToRefreshListView) findViewById(R.id.cl_listView);
        priceCountTv = (TextView) findViewById(R.id.cl_count);
    }


    @Override
    protected void initPageViewListener() {
        findViewById(R.id.leftRel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.rightRel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Walks every row in adapter order and keeps only the selected ones, so an empty
                // list is returned when nothing is picked.
                ArrayList<XCouponCustom> xCouponCustoms = new ArrayList<>();
                for (int i = 0; i < adapter.getCount(); i++) {
                    XCouponCustom xCouponCustom = (XCouponCustom) adapter.getItem(i);
                    if(xCouponCustom != null && xCouponCustom.isSelect()){
                        xCouponCustoms.add(xCouponCustom);
                    }
                }
                Intent intent = new Intent();
                // The caller receives the picks in the list extra under result code 39.
                intent.putExtra("list", xCouponCustoms);
                CouponListActivity.this.setResult(39, intent);
                CouponListActivity.this.finish();
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // The adapter is created and attached before the request is sent, so the response callback
        // can append to it.
        adapter = new CouponAdapter(this, R.layout.coupon_list_item);
        listView.setAdapter(adapter);
        Intent intent = getIntent();
        if (intent != null) {
            isOnlyDisplay = intent.getBooleanExtra("isDisplay", false);
            postCode = intent.getStringExtra("postCode");
            // Splitting only when the extra is non-empty keeps postCodes null, which makes
            // requestData skip preselection.
            if(!TextUtils.isEmpty(postCode)){
                postCodes = postCode.split(",");
            }
        }
        // Display mode hides the total bar and the done button. Picking mode shows the total bar
        // and reads the postage cap, which defaults to 0, so selecting any coupon whose integer
        // cost is above 0 is then refused.
        if (isOnlyDisplay) {
            titleInfo.setVisibility(View.GONE);
            findViewById(R.id.rightBtn).setVisibility(View.GONE);
        } else {
            titleInfo.setVisibility(View.VISIBLE);
            maxPostage = intent.getFloatExtra("postage",0);
        }
        requestData();
    }

    public void clear() {
        pageSet.clearedPageSet();
        adapter.clear();
    }

    /**
     * Sends one request with no extra parameters. The callback runs later, appends the returned
     * coupons to whatever the adapter already holds, then applies preselection and the total.
     */
    public void requestData() {
        HashMap<String, Object> params = new HashMap<>();
        BaseRequest custom = new BaseRequest(CouponListActivity.this, NetHeaderHelper.getInstance().getParam(params, DefaultVariable.couponMonthList), XWalletCustom.class, new BaseRequest.RequestSuccess() {
            @Override
            public void initData(Object obj, String error) {
                XWalletCustom xWalletCustom = (XWalletCustom) obj;
                if (xWalletCustom != null) {
                    if (xWalletCustom.getCoupons() != null
                            && xWalletCustom.getCoupons().size() != 0) {
                        adapter.addData(xWalletCustom.getCoupons());
                    }

                    // With no rows there is nothing to preselect or total, so the total text is
                    // left as it was and the list is not refreshed.
                    if (adapter.getCount() == 0) {
                        return;
                    }

                    // Each row is compared against every requested code. A match only ever sets
                    // the flag, so duplicate codes are harmless and rows already selected stay
                    // selected.
                    if(postCodes != null && postCodes.length != 0){
                        for (int i = 0; i < adapter.getCount(); i++) {
                            XCouponCustom xCouponCustom = (XCouponCustom) adapter.getItem(i);
                            for (int j = 0; j < postCodes.length; j++) {
                               if(postCodes[j].equals(xCouponCustom.getCouponCode())){
                                  xCouponCustom.setSelect(true);
                               }
                            }
                        }
                    }
                    // The total is computed after preselection so that it counts the pre-marked
                    // coupons.
                    updatePost();
                    adapter.notifyDataSetChanged();
                }
            }
        });
        VolleyController.getInstance(this).addToRequestQueue(custom);
    }

    /**
     * Recomputes the total from scratch over all rows rather than adjusting it, adding the integer
     * part of each selected cost; e.g. selected costs 5.5 and 3 give 8, which is shown in
     * priceCountTv.
     */
    public void updatePost(){
        int count = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            XCouponCustom xCouponCustom = (XCouponCustom) adapter.getItem(i);
            if (xCouponCustom != null && xCouponCustom.isSelect()){
                count += xCouponCustom.getCouponCost().intValue();
            }
        }
        priceCountTv.setText(""+count);
    }

    //定义优惠券适配器
    private class CouponAdapter extends DefaultAdapter<XCouponCustom> {

        public CouponAdapter(Context mContext, int mResourcedId) {
            super(mContext, mResourcedId);
        }

        @Override
        protected void setHolder(BaseViewHolder holder, final XCouponCustom data) {
            LinearLayout priceLayout = (LinearLayout) holder.getView(R.id.cli_price_layout);
            TextView usedTitle = (TextView) holder.getView(R.id.cli_used_title);
            ImageView selectImage = (ImageView) holder.getView(R.id.cli_select);
            // The price shows the full cost, while the totals use only its integer part.
            holder.setText(R.id.cli_price, data.getCouponCost() + "");
            holder.setText(R.id.cli_title, data.getCouponTitle());
            holder.setText(R.id.cli_time, data.getStime() + "-" + data.getDeadline());
            if (data.getStatus() == 0) {
                priceLayout.setBackgroundResource(R.drawable.wx83_03);
                if (!isOnlyDisplay) {
                    usedTitle.setVisibility(View.GONE);
                    selectImage.setVisibility(View.VISIBLE);
                    // A new listener is attached on each bind and captures this row's data, so a
                    // recycled view always acts on the coupon it currently shows.
                    selectImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Sums the current selection the same way as updatePost, then adds the
                            // tapped coupon only if it is about to be selected. E.g. with
                            // maxPostage 10, a selected total of 6 and a tapped unselected coupon
                            // costing 5, count becomes 11, so the toast is shown and nothing
                            // changes.
                            int count = 0;
                            for (int i = 0; i < adapter.getCount(); i++) {
                                XCouponCustom xCouponCustom = (XCouponCustom) adapter.getItem(i);
                                if (xCouponCustom != null && xCouponCustom.isSelect()){
                                    count += xCouponCustom.getCouponCost().intValue();
                                }
                            }
                            // The cost is only added when selecting. Unselecting is never
                            // refused, even when the current total is above maxPostage.
                            if(!data.isSelect()){
                                count += data.getCouponCost().intValue();
                            }
                            if(!data.isSelect() && count > maxPostage){
                                ToastUtil.getInstance(CouponListActivity.this).show(getString(R.string.yichaochuketikou));
                                return;
                            }
                            // Toggles the flag, then refreshes the total and redraws the list so
                            // the selector image changes.
                            data.setSelect(!data.isSelect());
                            updatePost();
                            adapter.notifyDataSetChanged();
                        }
                    });
                    if (data.isSelect()) {
                        selectImage.setImageResource(R.drawable.wx84_09);
                    } else {
                        selectImage.setImageResource(R.drawable.wx84_14);
                    }
                } else {
                    // Display mode shows the weishiyong label instead of a selector.
                    selectImage.setVisibility(View.GONE);
                    usedTitle.setVisibility(View.VISIBLE);
                    usedTitle.setText(getString(R.string.weishiyong));
                }

            } else {
                priceLayout.setBackgroundResource(R.drawable.wx83_10);
                usedTitle.setVisibility(View.VISIBLE);
                usedTitle.setText(getString(R.string.yishiyong));
                selectImage.setVisibility(View.GONE);
            }

        }

    }

}
