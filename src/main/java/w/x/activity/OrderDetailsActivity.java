/*
 * Shows a single order and the actions allowed on it: paying through the Alipay or WeChat SDKs,
 * requesting a refund, signing for delivery, editing the delivery address, viewing logistics and
 * opening customer service. process() reads orderId from the intent and calls updateView(), which
 * fetches the order and passes it to initDetailsData() to fill the views. Payment results, refunds
 * and returning sub-activities all call updateView() again. orderDetails holds the latest response
 * and is read by every click listener. A non-zero payPoint on the order hides the price sections
 * and changes where the back action leads.
 */
package w.x.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.base.DefaultVariable;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import custom.library.BaseActivity;
import custom.library.adapter.BaseImageAdapter;
import custom.library.controller.VolleyController;
import custom.library.tools.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import w.x.R;
import w.x.alipay.AuthResult;
import w.x.alipay.PayResult;
import w.x.bean.CommonPage;
import w.x.bean.SolrCart;
import w.x.bean.SolrCartWarehouse;
import w.x.bean.SolrOrder;
import w.x.bean.XBizOrder;
import w.x.dialog.PublicDialog;
import w.x.hepler.NetHeaderHelper;
import w.x.hepler.UserInfo;
import w.x.popupWindow.PayPopupWindow;
import w.x.request.BaseRequest;
import w.x.tools.Tools;

public class OrderDetailsActivity extends BaseActivity {
    /**
     * Taken from the launching intent in process(); every server request sent from this screen is
     * keyed by this id.
     */
    private String orderId;
    private LinearLayout produstsLayout;
    private TextView newPay,privePayTv;
    private TextView confrimPrice;
    private RelativeLayout payPriceView;
    private RelativeLayout productPriceView;
    private LinearLayout sendView;
    private RelativeLayout editShouInfo;
    public IWXAPI api;
    /**
     * Message codes that mHandler switches on; SDK_PAY_FLAG is sent by the Alipay thread in
     * requestPay().
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    private static final int SDK_WEIXIN_PAY_FLAG = 3;
    private RelativeLayout buttomLayout;
    private View line1, line2;
    private TextView copyOrderNum;
    private TextView orderStatus;
    private TextView editAddressTip;
    private TextView shouName;
    private TextView shouPhone;
    private TextView shouAddress;
    private TextView sendName;
    private TextView sendPhone;
    private TextView orderNum;
    private TextView orderTime;
    private TextView orderPriceCount;
    private TextView confirm;
    private TextView lookLogistcs;
    private ImageView tuiKuan;
    /**
     * Last order returned by updateView(); listeners read it, so they depend on that response
     * having arrived.
     */
    private SolrOrder orderDetails;
    private ImageView service;
    /**
     * Set when the user is sent to log in, so that onRestart() loads the order once after
     * returning.
     */
    private boolean isDirect;
    private PublicDialog confrimDialog;
    /**
     * Kept as a field so the popup's own click listener can dismiss it after a payment type is
     * chosen.
     */
    private PayPopupWindow payPopupWindow;
    private RelativeLayout yunfeiLayout, shuifeiLayout, yunfeiDiscountLayout, walletDiscountLayout;
    private TextView yunfeiTv, shuifeiTv, yunfeiDiscountTv, walletDiscountTv;

    @Override
    protected int initPageLayoutID() {
        return R.layout.order_details;
    }

    /**
     * The fields bound here are read by the listeners and by initDetailsData(), so they must be
     * bound before either runs.
     */
    @Override
    protected void initPageView() {
        TextView titleTv = (TextView) findViewById(R.id.titleTv);
        titleTv.setText(getString(R.string.dingdanxiangqing));
        line1 = findViewById(R.id.od_l_top_1);
        line2 = findViewById(R.id.od_l_top);
        confrimPrice = (TextView) findViewById(R.id.od_confrim_price);
        payPriceView = (RelativeLayout) findViewById(R.id.or_pay_price_view);
        productPriceView = (RelativeLayout) findViewById(R.id.od_pro_all_price_layout);
        sendView = (LinearLayout) findViewById(R.id.od_sender_view);
        editShouInfo = (RelativeLayout) findViewById(R.id.od_shou_info_layout);
        produstsLayout = (LinearLayout) findViewById(R.id.od_products_view);
        copyOrderNum = (TextView) findViewById(R.id.order_details_copy);
        orderStatus = (TextView) findViewById(R.id.od_info);
        editAddressTip = (TextView) findViewById(R.id.od_xiugai_tip);
        shouName = (TextView) findViewById(R.id.od_shou_name);
        shouPhone = (TextView) findViewById(R.id.od_shou_phone);
        shouAddress = (TextView) findViewById(R.id.od_shou_address);
        sendName = (TextView) findViewById(R.id.od_fa_name);
        sendPhone = (TextView) findViewById(R.id.od_fa_phone);
        orderNum = (TextView) findViewById(R.id.od_order_num);
        orderTime = (TextView) findViewById(R.id.od_order_time);
        orderPriceCount = (TextView) findViewById(R.id.od_confirm);
        confirm = (TextView) findViewById(R.id.od_enter);
        lookLogistcs = (TextView) findViewById(R.id.od_look_wuliu);
        tuiKuan = (ImageView) findViewById(R.id.od_tuikuan);
        service = (ImageView) findViewById(R.id.order_details_service);
        yunfeiLayout = (RelativeLayout) findViewById(R.id.od_yunfei_layout);
        yunfeiTv = (TextView) findViewById(R.id.od_yunfei_price);
        shuifeiLayout = (RelativeLayout) findViewById(R.id.od_shuifei_layout);
        shuifeiTv = (TextView) findViewById(R.id.od_shuifei_price);
        yunfeiDiscountLayout = (RelativeLayout) findViewById(R.id.od_yfqdk_layout);
        yunfeiDiscountTv = (TextView) findViewById(R.id.od_yfqdk_price);
        walletDiscountLayout = (RelativeLayout) findViewById(R.id.od_qbdk_layout);
        walletDiscountTv = (TextView) findViewById(R.id.od_qbdk_price);
        privePayTv = (TextView) findViewById(R.id.od_pro_all_price);
        newPay = (TextView) findViewById(R.id.od_confirm_);
        buttomLayout = (RelativeLayout) findViewById(R.id.od_buttom);
    }

    @Override
    protected void initPageViewListener() {
        confrimPrice.setOnClickListener(v -> {
            Intent it = new Intent();
            it.setClass(OrderDetailsActivity.this, SubmitOrderPriceActivity.class);
            it.putExtra("orderId", orderDetails.getOrderId());
            // Request code 88 reloads the order only when the child also finishes with result code
            // 88 (see onActivityResult).
            startActivityForResult(it, 88);
        });
        copyOrderNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.copyText(OrderDetailsActivity.this, orderDetails.getOrderNo());
            }
        });
        editShouInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Address edits are allowed only while the status is in 20..49, for example 20 or
                // 40; at 50 or 10 the tap does nothing.
                int orderStatus = Integer.parseInt(orderDetails.getOrderStatus());
                if (orderStatus >= 50 || orderStatus < 20) {
                    return;
                }
                Intent it = new Intent();
                it.setClass(OrderDetailsActivity.this, NewAddressActivity.class);
                it.putExtra("isOrderDetails", true);
                it.putExtra("orderId", orderId);
                it.putExtra("countryCode", orderDetails.getDelivery().getCountryCode());
                // Returns through onActivityResult with code 74, which triggers a reload when the
                // result code matches.
                startActivityForResult(it, 74);
            }
        });
        service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the logged-in user's id as the consult source so the service session is
                // tied to this user.
                ConsultSource source = new ConsultSource(UserInfo.getUserId(OrderDetailsActivity.this), "c", "");
                Unicorn.openServiceActivity(OrderDetailsActivity.this, getString(R.string.rengongkefu), source);
            }
        });
        lookLogistcs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent();
                it.setClass(OrderDetailsActivity.this, WebActivity.class);
                // Opens the order-level express page; the same extras are used by each warehouse's
                // logistics link in initDetailsData().
                it.putExtra("isWuLiu", orderDetails.getExpressMemo());
                it.putExtra("web_title", getString(R.string.wuliluxinxi));//网页的标题
                it.putExtra("web_url", orderDetails.getExpressUrl());//网页的地址
                startActivity(it);
            }
        });
        tuiKuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm listener runs only when the user accepts the dialog; it closes the
                // dialog before sending the refund request.
                confrimDialog = new PublicDialog(OrderDetailsActivity.this, R.style.dialog, getString(R.string.tuikuanjiangzai48xiaoshinei), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confrimDialog.dismiss();
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("orderId", orderId);
                        // The refund response is parsed as a plain String; on success the server
                        // message is shown and updateView() reloads the order.
                        BaseRequest datas = new BaseRequest(OrderDetailsActivity.this, NetHeaderHelper.getInstance().getParam(params, DefaultVariable.orderRefund), String.class, new BaseRequest.RequestSuccess() {
                            @Override
                            public void initData(Object dataT, String msg) {
                                ToastUtil.getInstance(OrderDetailsActivity.this).show(msg);
                                updateView();//退款成功更新页面
                            }
                        });
                        VolleyController.getInstance(OrderDetailsActivity.this).addToRequestQueue(datas);
                    }
                });
                confrimDialog.showWindow();
            }
        });
        findViewById(R.id.leftRel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing order or an empty payPoint counts as 0; for example "0" leads to the
                // order list, while "12.5" simply finishes.
                float orderPrice = orderDetails == null || TextUtils.isEmpty(orderDetails.getPayPoint()) ? 0f : Float.parseFloat(orderDetails.getPayPoint());
                if (orderPrice != 0f) {
                    finish();
                } else {
                    Intent it = new Intent();
                    it.setClass(OrderDetailsActivity.this, OrderManageActivity.class);
                    startActivity(it);
                    finish();
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status "50" sends a sign request and opens HomeActivity with the "isAll" extra;
                // every other status opens the payment popup.
                if ("50".equals(orderDetails.getOrderStatus())) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("orderId", orderDetails.getOrderId());
                    BaseRequest datas = new BaseRequest(OrderDetailsActivity.this, NetHeaderHelper.getInstance().getParam(params, DefaultVariable.orderCommandSign), CommonPage.class, new BaseRequest.RequestSuccess() {
                        @Override
                        public void initData(Object dataT, String msg) {
                            ToastUtil.getInstance(OrderDetailsActivity.this).show(msg);
                            Intent it = new Intent();
                            it.setClass(OrderDetailsActivity.this, HomeActivity.class);
                            it.putExtra("isAll", "isAll");
                            startActivity(it);
                        }
                    });
                    VolleyController.getInstance(OrderDetailsActivity.this).addToRequestQueue(datas);
                } else {
                    payPopupWindow = new PayPopupWindow(OrderDetailsActivity.this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Alipay maps to pay type "01" and WeChat to "02"; requestPay()
                            // branches on these same strings.
                            switch (v.getId()) {
                                case R.id.ppw_zhifubao:
                                    requestPay("01");
                                    break;
                                case R.id.ppw_wx:
                                    requestPay("02");
                                    break;
                            }
                            // Reached for any click in the popup, so the popup closes even when
                            // neither payment button was pressed.
                            payPopupWindow.dismiss();
                        }
                    });
                    payPopupWindow.showAtLocation(confirm, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        Intent it = getIntent();
        // Without an intent or an orderId nothing is loaded, and the views stay as the layout
        // defines them.
        if (it == null) return;
        orderId = it.getStringExtra("orderId");
        if (TextUtils.isEmpty(orderId)) return;
        // When the user is not logged in, loading waits for onRestart() after the login screen
        // returns.
        if (!UserInfo.isLogin(this)) {//是否登陆
            isDirect = true;
            Tools.goLogin(OrderDetailsActivity.this);
        } else {
            updateView();
        }
    }

    /**
     * Runs when the activity comes back from a stopped state, for example after the login screen.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        // If the user is still not logged in, they are sent to login again and isDirect stays
        // true, so loading keeps waiting for a login.
        if (!UserInfo.isLogin(this)) {//是否登陆
            isDirect = true;
            Tools.goLogin(this);
        } else {
            // The flag is cleared first, so later restarts do not reload unless another login
            // redirect sets it again.
            if(isDirect){
                isDirect = false;
                updateView();
            }
        }
    }

    /**
     * 更新页面
     */
    public void updateView() {
        // Sends orderId to the order-details endpoint; the response is parsed into SolrOrder.
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        BaseRequest datas = new BaseRequest(OrderDetailsActivity.this, NetHeaderHelper.getInstance().getParam(params, DefaultVariable.orderDetails), SolrOrder.class, new BaseRequest.RequestSuccess() {
            @Override
            public void initData(Object dataT, String msg) {
                // The result is assigned before the null check, so a null response clears
                // orderDetails but leaves the views that were already shown.
                orderDetails = (SolrOrder) dataT;
                if (orderDetails != null) {
                    initDetailsData(orderDetails);
                }
            }
        });
        VolleyController.getInstance(OrderDetailsActivity.this).addToRequestQueue(datas);
    }

    /**
     * 详情的数据填充
     *
     * @param order
     */
    public void initDetailsData(final SolrOrder order) {
        if (order == null) return;
        // Throws if the status string is not an integer; the whole method assumes a numeric
        // status.
        int orderStatus = Integer.parseInt(order.getOrderStatus());
        // The price button appears only for status 30..40 with group type "1" or "2", each with
        // its own label; all other cases hide it.
        if (orderStatus >= 30 && orderStatus <= 40) {
            if ("1".equals(order.getGroupType())) {
                confrimPrice.setVisibility(View.VISIBLE);
                confrimPrice.setText(R.string.confrimPriceStr);
            } else if ("2".equals(order.getGroupType())) {
                confrimPrice.setVisibility(View.VISIBLE);
                confrimPrice.setText(R.string.modifyTransactionPriceStr);
            } else {
                confrimPrice.setVisibility(View.GONE);
            }
        } else {
            confrimPrice.setVisibility(View.GONE);//隐藏
        }
        // An empty amount is treated as "0.0" before parsing; each amount is passed to
        // Tools.getValue with 2 before display.
        privePayTv.setText(getString(R.string.price, Tools.getValue(Double.parseDouble(TextUtils.isEmpty(order.getPayMoney()) ? "0.0" : order.getPayMoney()), 2)));
        newPay.setText(Tools.getValue(Double.parseDouble(TextUtils.isEmpty(order.getPayTotalMoney()) ? "0.0" : order.getPayTotalMoney()), 2));
        // Each fee or discount row is hidden when its value is empty or parses to zero; for
        // example postage "8" shows the row with the price string for 8.
        if (TextUtils.isEmpty(order.getPayPostage()) || Double.parseDouble(order.getPayPostage()) == 0) {
            yunfeiLayout.setVisibility(View.GONE);
        } else {
            yunfeiLayout.setVisibility(View.VISIBLE);
            yunfeiTv.setText(getString(R.string.price, Tools.getValue(Double.parseDouble(order.getPayPostage()), 2)));
        }

        if (TextUtils.isEmpty(order.getPayTotalTax()) || Double.parseDouble(order.getPayTotalTax()) == 0) {
            shuifeiLayout.setVisibility(View.GONE);
        } else {
            shuifeiLayout.setVisibility(View.VISIBLE);
            shuifeiTv.setText(getString(R.string.price, Tools.getValue(Double.parseDouble(order.getPayTotalTax()), 2)));
        }

        if (TextUtils.isEmpty(order.getDiscountPostage()) || Double.parseDouble(order.getDiscountPostage()) == 0) {
            yunfeiDiscountLayout.setVisibility(View.GONE);
        } else {
            yunfeiDiscountLayout.setVisibility(View.VISIBLE);
            // The absolute value is taken and "-" is put in front, so "-5" and "5" both display as
            // minus the price string for 5.
            yunfeiDiscountTv.setText("-" + getString(R.string.price, Tools.getValue(Math.abs(Double.parseDouble(order.getDiscountPostage())), 2)));
        }

        if (TextUtils.isEmpty(order.getDiscountReward()) || Double.parseDouble(order.getDiscountReward()) == 0) {
            walletDiscountLayout.setVisibility(View.GONE);
        } else {
            walletDiscountLayout.setVisibility(View.VISIBLE);
            walletDiscountTv.setText("-" + getString(R.string.price, Tools.getValue(Math.abs(Double.parseDouble(order.getDiscountReward())), 2)));
        }

        this.orderStatus.setText(order.getOrderStatusName());
        // Assumes the order always carries both delivery and sender objects.
        shouName.setText(order.getDelivery().getDeliveryName());
        shouPhone.setText(order.getDelivery().getMobile());
        shouAddress.setText(order.getDelivery().getAddress2());
        sendName.setText(getString(R.string.fahuoren, order.getSender().getDeliveryName()));
        sendPhone.setText(order.getSender().getMobile());
        orderNum.setText(getString(R.string.dingdanbianhaos, order.getOrderNo()));
        orderTime.setText(getString(R.string.xiadanshijian, order.getOrderTime()));
        orderPriceCount.setText(order.getPayTotalMoney());
        // Clears earlier rows so that a reload after payment, a refund or an address edit does not
        // add the warehouse blocks a second time.
        produstsLayout.removeAllViews();
        // For status "50" the stored waiting count is reset to 0 through Tools.setWaitShouNum.
        if ("50".equals(order.getOrderStatus())) {
            Tools.setWaitShouNum(OrderDetailsActivity.this, 0);
        }
        //购物项
        for (int i = 0; i < order.getWarehouses().size(); i++) {
            SolrCartWarehouse warehouse = order.getWarehouses().get(i);
            View view = LayoutInflater.from(OrderDetailsActivity.this).inflate(R.layout.order_details_products_item, null);
            TextView couponPriceTv = (TextView) view.findViewById(R.id.odpi_coupon_price);
            TextView lookLogisticsTv = (TextView) view.findViewById(R.id.odpi_look_wuliu);
            TextView addressNameTv = (TextView) view.findViewById(R.id.odpi_address_name);
            TextView logisticsNameTv = (TextView) view.findViewById(R.id.odpi_logistcs_name);
            TextView logisticsPriceTv = (TextView) view.findViewById(R.id.odpi_logistcs_price);
            LinearLayout productsLayout = (LinearLayout) view.findViewById(R.id.odpi_products_item);
            // Reads the status again, from orderDetails, to show the address-edit hint for the
            // same 20..49 range the address click accepts.
            orderStatus = Integer.parseInt(orderDetails.getOrderStatus());
            if (orderStatus < 50 && orderStatus >= 20) {
                editAddressTip.setVisibility(View.VISIBLE);
            } else {
                editAddressTip.setVisibility(View.GONE);
            }
            // The per-warehouse logistics link is hidden for "20", "30" and "40" and shown for
            // every other status.
            switch (order.getOrderStatus()) {
                case "20":
                    lookLogisticsTv.setVisibility(View.GONE);
                    break;
                case "30":
                    lookLogisticsTv.setVisibility(View.GONE);
                    break;
                case "40":
                    lookLogisticsTv.setVisibility(View.GONE);
                    break;
                case "50":
                    lookLogisticsTv.setVisibility(View.VISIBLE);
                    break;
                case "90":
                    lookLogisticsTv.setVisibility(View.VISIBLE);
                    break;
                default:
                    lookLogisticsTv.setVisibility(View.VISIBLE);
                    break;
            }

            // Every warehouse link opens the same order-level express memo and URL, not data from
            // the warehouse.
            lookLogisticsTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent();
                    it.setClass(OrderDetailsActivity.this, WebActivity.class);
                    it.putExtra("web_title", getString(R.string.wuliluxinxi));//网页的标题
                    it.putExtra("isWuLiu", order.getExpressMemo());
                    it.putExtra("web_url", order.getExpressUrl());//网页的地址
                    startActivity(it);
                }
            });
            addressNameTv.setText(warehouse.getName());
            logisticsNameTv.setText(warehouse.getExpressName());
            // The warehouse postage string is passed straight into the price format without
            // parsing it.
            logisticsPriceTv.setText(getString(R.string.price, warehouse.getPostage()));
            for (int j = 0; j < warehouse.getCarts().size(); j++) {
                final SolrCart cart = warehouse.getCarts().get(j);
                View productsView = LayoutInflater.from(OrderDetailsActivity.this).inflate(R.layout.order_details_product, null);
                ImageView productImage = (ImageView) productsView.findViewById(R.id.odp_image);
                TextView productName = (TextView) productsView.findViewById(R.id.odp_name);
                TextView productCount = (TextView) productsView.findViewById(R.id.odp_count);
                TextView productAttri = (TextView) productsView.findViewById(R.id.odp_attri);
                TextView productPrice = (TextView) productsView.findViewById(R.id.odp_price);
                TextView yujiguanshui = (TextView) productsView.findViewById(R.id.odp_guanshui);
                // Only sales type "W" shows the import-tax line; an empty or zero tax shows the
                // alternate tax text instead of an amount.
                if("W".equals(cart.getSalesType())){
                    yujiguanshui.setVisibility(View.VISIBLE);
                    if(TextUtils.isEmpty(cart.getMarketTax()) ||  Double.parseDouble(cart.getMarketTax()) == 0){
                        yujiguanshui.setText(getString(R.string.yujijinkoushui, getString(R.string.guaunshuiyouchangshangzhifu)));
                    }else{
                        yujiguanshui.setText(getString(R.string.yujijinkoushui, "¥" + cart.getMarketTax()));
                    }
                }else{
                    yujiguanshui.setVisibility(View.GONE);
                }
                imageLoader.displayImage(cart.getThumbImage(), productImage, BaseImageAdapter.getDisplayImageOptions(R.drawable.default_product_image), BaseImageAdapter.getAnimateFirstListener());
                productName.setText(cart.getProductName());
                productCount.setText(getString(R.string.shuliang, cart.getNum() + ""));
                productAttri.setText(getString(R.string.guige_, cart.getAttributeName()));
                productPrice.setText(getString(R.string.price, cart.getMarketPrice()));
                // Product details open only for a logged-in user; otherwise the tap goes to login.
                productsView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserInfo.isLogin(OrderDetailsActivity.this)) {//是否登陆
                            Intent it = new Intent();
                            it.setClass(OrderDetailsActivity.this, ProductDetailsActivity.class);
                            it.putExtra("productSku", cart.getSkuCode());
                            it.putExtra("productId",cart.getProductCode());
                            startActivity(it);
                        }else{
                            Tools.goLogin(OrderDetailsActivity.this);
                        }
                    }
                });
                // A non-zero payPoint hides both the item price and the warehouse postage; for
                // example "0" or an empty value keeps them shown.
                float orderPrice = TextUtils.isEmpty(order.getPayPoint()) ? 0f : Float.parseFloat(order.getPayPoint());
                if (orderPrice != 0f) {
                    productPrice.setVisibility(View.GONE);
                    logisticsPriceTv.setVisibility(View.GONE);
                }
                productsLayout.addView(productsView);
            }
            produstsLayout.addView(view);
        }
        // Sets the bottom bar per status: "20" shows pay, "30" and "40" show refund, "50" shows
        // re-order with logistics, and the rest show logistics only.
        String status = order.getOrderStatus();
        switch (status) {
            case "20":
                buttomLayout.setVisibility(View.VISIBLE);
                confirm.setVisibility(View.VISIBLE);
                confirm.setText(R.string.pay);
                lookLogistcs.setVisibility(View.GONE);
                tuiKuan.setVisibility(View.GONE);
                break;
            case "30":
                buttomLayout.setVisibility(View.GONE);
                confirm.setVisibility(View.GONE);
                lookLogistcs.setVisibility(View.GONE);
                tuiKuan.setVisibility(View.VISIBLE);
                break;
            case "40":
                buttomLayout.setVisibility(View.GONE);
                confirm.setVisibility(View.GONE);
                lookLogistcs.setVisibility(View.GONE);
                tuiKuan.setVisibility(View.VISIBLE);
                break;
            case "50":
                buttomLayout.setVisibility(View.VISIBLE);
                confirm.setVisibility(View.VISIBLE);
                confirm.setText(R.string.zaixiayidan);
                lookLogistcs.setVisibility(View.VISIBLE);
                tuiKuan.setVisibility(View.GONE);
                break;
            case "90":
                buttomLayout.setVisibility(View.GONE);
                confirm.setVisibility(View.GONE);
                lookLogistcs.setVisibility(View.VISIBLE);
                tuiKuan.setVisibility(View.GONE);
                break;
            default:
                buttomLayout.setVisibility(View.GONE);
                confirm.setVisibility(View.GONE);
                lookLogistcs.setVisibility(View.VISIBLE);
                tuiKuan.setVisibility(View.GONE);
                break;
        }
        // Must stay after the status switch: a non-zero payPoint overrides it by hiding the
        // sender, the totals, the divider lines, the bottom bar and the refund button.
        float orderPrice = TextUtils.isEmpty(order.getPayPoint()) ? 0f : Float.parseFloat(order.getPayPoint());
        if (orderPrice != 0f) {
            sendView.setVisibility(View.GONE);
            productPriceView.setVisibility(View.GONE);
            payPriceView.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
            buttomLayout.setVisibility(View.GONE);
            tuiKuan.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same payPoint rule as the title-bar back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            float orderPrice = orderDetails == null || TextUtils.isEmpty(orderDetails.getPayPoint()) ? 0f : Float.parseFloat(orderDetails.getPayPoint());
            if (orderPrice != 0f){
                finish();
            }else{
                Intent it = new Intent();
                it.setClass(OrderDetailsActivity.this, OrderManageActivity.class);
                startActivity(it);
                finish();
            }
            // Returning true consumes the event, so the default back handling does not also finish
            // the activity.
            return true;
        }
        // Keys other than back fall through to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Asks the server to prepare payment for this order; the payUrl of the XBizOrder response is
     * used differently for each SDK.
     */
    private void requestPay(final String type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("payType", type);
        BaseRequest request = new BaseRequest(OrderDetailsActivity.this, NetHeaderHelper.getInstance().getParam(params, DefaultVariable.commandPay), XBizOrder.class, new BaseRequest.RequestSuccess() {
            @Override
            public void initData(Object dataT, String msg) {
                final XBizOrder bizOrder = (XBizOrder) dataT;
                if (bizOrder == null) return;
                if ("01".equals(type)) {//支付宝
                    // The Alipay call runs on a new thread, and its result map is posted to
                    // mHandler so that the toast and reload run on the main thread.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(OrderDetailsActivity.this);
                            Map<String, String> result = alipay.payV2(bizOrder.getPayUrl(), true);
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else if ("02".equals(type)) {//微信
                    //注册id
                    api = WXAPIFactory.createWXAPI(OrderDetailsActivity.this, "YOUR_WECHAT_APP_ID", false);
                    api.registerApp("YOUR_WECHAT_APP_ID");   // 将该app注册到微信
                    // If WeChat is not installed, only a toast is shown and no payment is started.
                    if (api.isWXAppInstalled()) {
                        try {
                            // For WeChat, payUrl holds a JSON object whose keys fill the PayReq; a
                            // missing key becomes an empty string through optString.
                            JSONObject json = new JSONObject(bizOrder.getPayUrl());
                            PayReq req = new PayReq();
                            req.appId = json.optString("appid");
                            req.partnerId = json.optString("partnerid");
                            req.prepayId = json.optString("prepayid");
                            req.packageValue = json.optString("package");
                            req.nonceStr = json.optString("noncestr");
                            req.timeStamp = json.optString("timestamp");
                            req.sign = json.optString("sign");
                            req.extData = "app data";
                            api.sendReq(req);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtil.getInstance(OrderDetailsActivity.this).show(getString(R.string.weianzhuangweixin));
                    }
                }
            }
        });
        VolleyController.getInstance(OrderDetailsActivity.this).addToRequestQueue(request);
    }

    /**
     * Created in a field initializer with the no-argument constructor, so it handles messages on
     * the thread that builds the activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(OrderDetailsActivity.this, getString(R.string.alipaypaysuccess), Toast.LENGTH_SHORT).show();
                        // On success the payment is reported through Tools.paySuccess, and the
                        // order is reloaded so the status and buttons update.
                        Tools.paySuccess(OrderDetailsActivity.this, orderId);
                        updateView();
                    } else {
                        Toast.makeText(OrderDetailsActivity.this, getString(R.string.alipaypayfail), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                // Handles authorization results; success requires both status "9000" and result
                // code "200".
                case SDK_AUTH_FLAG: {
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(OrderDetailsActivity.this, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(OrderDetailsActivity.this, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the request code and the result code are both 74 (address edit) or
        // both 88 (price screen); other results are ignored.
        if (requestCode == 74 && resultCode == 74) {
            updateView();
        }else if(requestCode == 88 && resultCode == 88){
            updateView();
        }
    }
}
