/*
 * Runs the checkout screen: it renders an order snapshot from the starting intent, lets the user
 * change recipient, sender, shipping per warehouse, reward use and coupons, then creates and pays
 * the order. Picking a new address refetches the whole snapshot through request(), while sender,
 * logistics, coupon and reward changes are applied locally and the total is recomputed by
 * getPrice. Submitting builds cart lines from the warehouses, saves ID card data first when
 * isHaiOut is set, and creates the order in pay(). After that a popup picks the channel and
 * requestPay hands the server's pay data to the Alipay or WeChat SDK. The Alipay result returns
 * through mHandler on the main thread and ends on the order details screen. Handlers share state
 * through the fields solrOrder, shouer, sender, postCount, postCode and orderId, so each one reads
 * whatever the last one left there.
 */
package w.x.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.base.DefaultVariable;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import custom.library.BaseActivity;
import custom.library.adapter.BaseImageAdapter;
import custom.library.controller.VolleyController;
import custom.library.tools.LogPrinter;
import custom.library.tools.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import w.x.R;
import w.x.alipay.AuthResult;
import w.x.alipay.PayResult;
import w.x.bean.SolrCart;
import w.x.bean.SolrCartWarehouse;
import w.x.bean.SolrDelivery;
import w.x.bean.SolrFare;
import w.x.bean.SolrOrder;
import w.x.bean.XBizDeliveryCustom;
import w.x.bean.XBizOrder;
import w.x.bean.XBizOrderCart;
import w.x.bean.XBizParamAccount;
import w.x.bean.XCouponCustom;
import w.x.hepler.NetHeaderHelper;
import w.x.popupWindow.PayPopupWindow;
import w.x.popupWindow.SelectLogisticsPopupWindow;
import w.x.request.BaseRequest;
import w.x.tools.Tools;
import w.x.widget.SwitchButton;
import w.x.widget.VerticalImageSpan;

/**
 * Implements the logistics callback so each SelectLogisticsPopupWindow opened from a warehouse row
 * can hand the chosen fare back to getLogistcsInfo.
 */
public class SettlementActivity extends BaseActivity implements SelectLogisticsPopupWindow.GetLogistcsInfo {
    private RelativeLayout mLayout;
    private EditText mName;
    private TextView mGuanshui;
    private TextView mDiscount;
    private SwitchButton mSwitchButton;
    private LinearLayout mCoupon;
    private LinearLayout mIdCardLayout;
    private EditText mIdCard;
    private LinearLayout mAddLayout;
    private TextView mSettlementTip;
    private TextView mSettlementCount;
    private TextView mSettlementEnter;
    private RelativeLayout mSendPeopleInfoRel;//发件人
    private RelativeLayout mAddressmanage;//收件人
    private LinearLayout mAddressmanageEmpty;
    private TextView mPrice;
    private TextView mPriceDouble;
    private TextView mSenderName;
    private TextView mSenderPhone;
    private TextView mShouName;
    private TextView mShouAddress;
    private TextView mShouPhone;
    private ImageView mSenderEmpty;
    private RelativeLayout mSenderInfo;
    private RelativeLayout mDiscountLayout;
    /**
     * True when at least one warehouse code does not begin with "Z144"; recomputed by
     * initPublicData. When true, the buyer name and ID card fields are shown, and submission
     * validates them and saves the card data before creating the order.
     */
    private boolean isHaiOut;
    //收件人
    private SolrDelivery shouer;
    private SelectLogisticsPopupWindow selectLogisticsPopupWindow;

    /**
     * Whole-unit sum of the selected coupons' costs, subtracted last in getPrice. It is reset to 0
     * whenever coupons are reselected or a shipping fare changes, but it survives a refetch
     * through request().
     */
    private int postCount;
    /**
     * Selected coupon codes, each followed by a comma, for example "A,B,". It is null before any
     * selection and empty after a reset, and pay() turns both into an empty string.
     */
    private String postCode;

    @Override
    protected int initPageLayoutID() {
        return R.layout.settlement;
    }

    @Override
    protected void initPageView() {
        TextView tv = (TextView) findViewById(R.id.titleTv);
        tv.setText(getString(R.string.querendingdan));

        mName = (EditText) findViewById(R.id.settlement_dg_name);
        mLayout = (RelativeLayout) findViewById(R.id.settlement_upload_card);
        mGuanshui = (TextView) findViewById(R.id.settlement_jinguanshui);
        mDiscount = (TextView) findViewById(R.id.settlement_discount);
        mSwitchButton = (SwitchButton) findViewById(R.id.settlement_sb);
        mCoupon = (LinearLayout) findViewById(R.id.settlement_coupon_layout);
        mIdCardLayout = (LinearLayout) findViewById(R.id.settlement_id_card_layout);
        mIdCard = (EditText) findViewById(R.id.settlement_id_card);
        mAddLayout = (LinearLayout) findViewById(R.id.settlement_add_layout);
        mSettlementTip = (TextView) findViewById(R.id.settlement_tip);
        mSettlementCount = (TextView) findViewById(R.id.settlement_count);
        mSettlementEnter = (TextView) findViewById(R.id.settlement_enter);
        mSendPeopleInfoRel = (RelativeLayout) findViewById(R.id.settlement_fajianreninfo_layout);
        mAddressmanage = (RelativeLayout) findViewById(R.id.settlement_address_layout);
        mAddressmanageEmpty = (LinearLayout) findViewById(R.id.settlement_no_address_layout);
        mPrice = (TextView) findViewById(R.id.settlement_price_count);
        mPriceDouble = (TextView) findViewById(R.id.settlement_price_count_double);
        mSenderName = (TextView) findViewById(R.id.settlement_sender_name);
        mSenderPhone = (TextView) findViewById(R.id.settlement_sender_phone);
        mShouName = (TextView) findViewById(R.id.settlement_shou_name);
        mShouAddress = (TextView) findViewById(R.id.settlement_shou_address);
        mShouPhone = (TextView) findViewById(R.id.settlement_shou_phone);
        mSenderEmpty = (ImageView) findViewById(R.id.settlement_no_sender_layout);
        mSenderInfo = (RelativeLayout) findViewById(R.id.settlement_sender_layout);
        mDiscountLayout = (RelativeLayout) findViewById(R.id.settlement_discount_layout);
    }

    @Override
    protected void initPageViewListener() {
        //上传身份证
        mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //购买人不能为空
                String daigou = mName.getText().toString().trim();
                if (TextUtils.isEmpty(daigou)) {
                    ToastUtil.getInstance(SettlementActivity.this).show(getString(R.string.qingxiantianxieginggouren));
                    return;
                }
                // The name is written into the order's delivery before the delivery is passed
                // along, so the upload screen receives it. Request code 57 is matched in
                // onActivityResult, which copies the returned card name and image URLs back into
                // the same delivery.
                solrOrder.getDelivery().setCardUserName(daigou);
                Intent intent = new Intent();
                intent.setClass(SettlementActivity.this, UploadCardActivity.class);
                intent.putExtra("delivery", solrOrder.getDelivery());
                startActivityForResult(intent, 57);
            }
        });
        //红豆改变
        mSwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only recomputes the displayed total. The switch state is read again in pay() and
                // sent as rewardType "1" or "0".
                getPrice(solrOrder);
            }
        });
        //优惠券
        mCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sums every warehouse's postage, counting an empty value as 0, so postages "12"
                // and "" give 12.0. That total and the current coupon code string go to the coupon
                // list, whose result comes back under request code 39.
                float postage = 0;
                for (int i = 0; i < solrOrder.getWarehouses().size(); i++) {
                    postage += Double.parseDouble(TextUtils.isEmpty(solrOrder.getWarehouses().get(i).getPostage()) ? "0.0" : solrOrder.getWarehouses().get(i).getPostage());
                }
                Intent intent = new Intent();
                intent.setClass(SettlementActivity.this, CouponListActivity.class);
                intent.putExtra("isDisplay", false);
                intent.putExtra("postage", postage);
                intent.putExtra("postCode", postCode);
                startActivityForResult(intent, 39);
            }
        });
        findViewById(R.id.leftRel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //跳转收件人，顾客地址列表
        mAddressmanage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The filled and the empty recipient rows both open the address list with
                // selectIndex. onActivityResult tells the address result apart from the sender
                // result by the result code.
                Intent intent = new Intent();
                intent.setClass(SettlementActivity.this, AddressManageActivity.class);
                intent.putExtra("isFrom", true);
                startActivityForResult(intent, selectIndex);
            }
        });
        //收件人地址为空时，添加按钮
        mAddressmanageEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(SettlementActivity.this, AddressManageActivity.class);
                intent.putExtra("isFrom", true);
                startActivityForResult(intent, selectIndex);
            }
        });

        //结算
        mSettlementEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tools.HideKeyBoard(SettlementActivity.this);
                //得拆分 购物车的东西
                ArrayList<XBizOrderCart> carts = new ArrayList<XBizOrderCart>();
                for (int i = 0; i < solrOrder.getWarehouses().size(); i++) {
                    SolrCartWarehouse solCart = solrOrder.getWarehouses().get(i);
                    if (solCart == null) continue;
                    if ("999999".equals(solCart.getCode())) continue;//分割线
                    for (int j = 0; j < solCart.getCarts().size(); j++) {
                        SolrCart cart = solrOrder.getWarehouses().get(i).getCarts().get(j);
                        XBizOrderCart orderCart = new XBizOrderCart();
                        orderCart.setProductCode(cart.getProductCode());
                        orderCart.setSkuCode(cart.getSkuCode());
                        orderCart.setExpressId(solCart.getExpressId());
                        orderCart.setSalesType(cart.getSalesType());
                        orderCart.setWarehouseNo(cart.getWarehouse());
                        orderCart.setNum(cart.getNum());
                        carts.add(orderCart);
                    }
                }
                // Checks run in this order: recipient, sender, then, only when isHaiOut is set,
                // the buyer name, a non-empty ID number and an ID length of exactly 18 characters.
                // The first failure shows a toast and stops.
                if (shouer == null) {
                    ToastUtil.getInstance(SettlementActivity.this).show(getString(R.string.shoujianrenbunengweikong));
                    return;
                }
                if (sender == null) {
                    ToastUtil.getInstance(SettlementActivity.this).show(getString(R.string.fajianrenbunengweikong));
                    return;
                }
                if (isHaiOut) {
                    final String daigou = mName.getText().toString().trim();
                    if (TextUtils.isEmpty(daigou)) {
                        ToastUtil.getInstance(SettlementActivity.this).show(getString(R.string.qingxiantianxieginggouren));
                        return;
                    }
                    String idcard = mIdCard.getText().toString().trim();
                    if (TextUtils.isEmpty(idcard)) {
                        ToastUtil.getInstance(SettlementActivity.this).show(getString(R.string.qingtianxieshenfz));
                        return;
                    }
                    if (idcard.length() != 18) {
                        ToastUtil.getInstance(SettlementActivity.this).show(getString(R.string.zhengquedeshenfzheng));
                        return;
                    }
                    //先修改身份证信息
                    HashMap<String, Object> param = new HashMap<String, Object>();
                    param.put("delivery_id", solrOrder.getDelivery().getId());
                    param.put("delivery_card_url1", solrOrder.getDelivery().getCardUrl1());
                    param.put("delivery_card_url2", solrOrder.getDelivery().getCardUrl2());
                    param.put("delivery_card_name", daigou);
                    BaseRequest request = new BaseRequest(SettlementActivity.this, NetHeaderHelper.getInstance().getParam(param, DefaultVariable.userDeliveryCardSave), XBizParamAccount.class, new BaseRequest.RequestSuccess() {
                        @Override
                        public void initData(Object obj, String moreMsg) {
                            solrOrder.getDelivery().setCardUserName(daigou);
                            pay(carts);
                        }
                    }, false);
                    VolleyController.getInstance(SettlementActivity.this).addToRequestQueue(request);
                    return;
                }
                pay(carts);
            }
        });

        //跳转发件人
        mSendPeopleInfoRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(SettlementActivity.this, SenderActivity.class);
                intent.putExtra("isFrom", true);
                // Uses the same request code as the address pickers. The sender screen is told
                // apart because it returns selectSender as its result code.
                startActivityForResult(intent, selectIndex);
            }
        });
    }

    /**
     * Creates the order on the server, using the buy-now endpoint when the page was opened with
     * buyNow and the cart endpoint otherwise. It needs shouer and sender to be non-null, which the
     * settlement click checks before calling. When the response has a non-empty order id, that id
     * is kept in orderId for requestPay and the details screen, and the payment popup is shown.
     */
    private void pay(final ArrayList<XBizOrderCart> carts) {
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("carts", carts);
        param.put("rewardType", mSwitchButton.isChecked() ? "1" : "0");
        // 去掉优惠券编码末尾的逗号
        String mCode = TextUtils.isEmpty(postCode) ? "" : postCode.substring(0, postCode.length() - 1);
        param.put("coupons", mCode);
        param.put("delivery_id", shouer.getId());
        param.put("sender_id", sender.getId());
        // The ID card text is sent whether or not isHaiOut is set.
        param.put("cardId", mIdCard.getText().toString().trim());
        BaseRequest request = new BaseRequest(this, NetHeaderHelper.getInstance().getParam(param, isBuyNow ? DefaultVariable.buyProduct : DefaultVariable.cartSave), XBizOrder.class, new BaseRequest.RequestSuccess() {
            @Override
            public void initData(Object obj, String moreMsg) {
                XBizOrder xBizOrder = (XBizOrder) obj;
                if (xBizOrder != null) {
                    orderId = xBizOrder.getOrderId();
                    if (!TextUtils.isEmpty(orderId)) {
                        // The free flag comes from the displayed total, not from solrOrder. The
                        // whole and fraction views are joined and parsed, so "0" and ".00" give
                        // 0.0 and the popup is built with isFree true.
                        String priceWhole = mPrice.getText().toString().trim();
                        String priceFraction = mPriceDouble.getText().toString().trim();
                        String priceText = priceWhole + priceFraction;
                        boolean isFree = false;
                        if (!(TextUtils.isEmpty(priceText)) && Double.parseDouble(priceText) == 0.0)
                            isFree = true;
                        payPopupWindow = new PayPopupWindow(SettlementActivity.this, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Maps the popup's buttons to pay type codes: "02" for the WeChat
                                // button and "01" for the Alipay button. Any other click only
                                // dismisses the popup.
                                switch (v.getId()) {
                                    case R.id.ppw_wx:
                                        requestPay("02");
                                        break;
                                    case R.id.ppw_zhifubao:
                                        requestPay("01");
                                        break;
                                }
                                payPopupWindow.dismiss();
                            }
                        }, isFree);
                        payPopupWindow.showAtLocation(mSettlementEnter, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                }
            }
        });
        VolleyController.getInstance(this).addToRequestQueue(request);
    }

    public static boolean isSettlement;

    @Override
    protected void process(Bundle savedInstanceState) {
        // Reads the order snapshot, the buy-now flag and the cart count from the starting intent.
        // Without an order nothing is rendered, and the page keeps its layout defaults.
        Intent data = getIntent();
        if (data == null) return;
        solrOrder = (SolrOrder) data.getSerializableExtra("shoppingCarData");
        isBuyNow = data.getBooleanExtra("buyNow", false);
        shoppingCarNum = data.getIntExtra("shoppingCarNum", 0);
        if (solrOrder == null) return;
        initPublicData(solrOrder);
    }


    /**
     * 去订单详情页
     */
    public void goOrderDetails() {
        // Opens order details for orderId and finishes this page, so going back does not return to
        // checkout. The Alipay handler calls it after a failed payment.
        Intent intent = new Intent();
        intent.setClass(SettlementActivity.this, OrderDetailsActivity.class);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
        finish();
    }


    /**
     * 去支付宝微信界面
     */
    private void requestPay(final String payType) {
        // Asks the server to prepare payment for orderId with payType "01" or "02". For "01" the
        // response's payUrl is passed to the Alipay SDK as is. For "02" it is parsed as a JSON
        // object of WeChat pay fields.
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("orderId", orderId);
        param.put("payType", payType);
        BaseRequest request = new BaseRequest(this, NetHeaderHelper.getInstance().getParam(param, DefaultVariable.commandPay), XBizOrder.class, new BaseRequest.RequestSuccess() {
            @Override
            public void initData(Object obj, String moreMsg) {
                final XBizOrder xBizOrder = (XBizOrder) obj;
                if (xBizOrder == null) return;
                // This branch runs for every status except "30"; "10", "20" or null all enter it.
                // A status of "30" skips payment and opens order details without finishing this
                // page.
                if ("20".equals(xBizOrder.getOrderStatus()) || !"30".equals(xBizOrder.getOrderStatus())) {
                    // Called before either payment starts, with the count received in the starting
                    // intent.
                    reduceShopCarNum(shoppingCarNum);
                    if ("01".equals(payType)) {
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // 构造PayTask 对象
                                PayTask alipay = new PayTask(SettlementActivity.this);
                                // 调用支付接口，获取支付结果
                                Map<String, String> result = alipay.payV2(xBizOrder.getPayUrl(), true);

                                LogPrinter.debugError("msp", result.toString());

                                // payV2 blocks until the Alipay flow returns, so it runs on its
                                // own thread. The result map is posted with SDK_PAY_FLAG to
                                // mHandler, which handles it on the main thread where the views
                                // can be touched.
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };
                        // 必须异步调用
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    } else if ("02".equals(payType)) {

                        // 通过WXAPIFactory工厂，获取IWXAPI的实例
                        api = WXAPIFactory.createWXAPI(SettlementActivity.this, "YOUR_WECHAT_APP_ID", false);
                        // 将该app注册到微信
                        api.registerApp("YOUR_WECHAT_APP_ID");
                        // If WeChat is not installed, only a toast is shown. The order stays
                        // created and this page stays open.
                        if (api.isWXAppInstalled()) {
                            try {
                                // Keys appid, partnerid, prepayid, package, noncestr, timestamp
                                // and sign fill the PayReq. Missing keys become empty strings
                                // through optString. Unparsable text only prints a stack trace,
                                // and no request is sent.
                                JSONObject requestJson = new JSONObject(xBizOrder.getPayUrl());
                                PayReq request = new PayReq();
                                request.appId = requestJson.optString("appid");
                                request.partnerId = requestJson.optString("partnerid");
                                request.prepayId = requestJson.optString("prepayid");
                                request.packageValue = requestJson.optString("package");
                                request.nonceStr = requestJson.optString("noncestr");
                                request.timeStamp = requestJson.optString("timestamp");
                                request.sign = requestJson.optString("sign");
                                request.extData = "app data"; // optional
                                api.sendReq(request);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtil.getInstance(SettlementActivity.this).show(getString(R.string.weianzhuangweixin));
                        }
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setClass(SettlementActivity.this, OrderDetailsActivity.class);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                }
            }
        });
        VolleyController.getInstance(this).addToRequestQueue(request);
    }


    /**
     * Message codes for mHandler. SDK_PAY_FLAG is the one posted by the Alipay thread in
     * requestPay.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    // IWXAPI 是第三方app和微信通信的openapi接口
    public IWXAPI api;
    /**
     * Order id from the create-order response. requestPay, goOrderDetails and the handler all send
     * it onward, so pay must set it before any of them runs.
     */
    public String orderId;
    /**
     * Cart count from the starting intent, 0 if the extra is absent. It is passed to
     * reduceShopCarNum when payment begins.
     */
    private int shoppingCarNum;
    /**
     * Current order snapshot. request() replaces it whole after an address change, while logistics
     * choices edit its warehouses in place.
     */
    private SolrOrder solrOrder;
    private boolean isBuyNow;
    private PayPopupWindow payPopupWindow;
    /**
     * Set by initSender only when the name is non-empty, or filled field by field in updateSender.
     * Submission refuses to go on while it is null.
     */
    private SolrDelivery sender;

    @SuppressWarnings("unchecked")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息

                    String resultStatus = payResult.getResultStatus();
                    LogPrinter.debugError("resultStatus == " + resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(SettlementActivity.this, getString(R.string.alipaypaysuccess), Toast.LENGTH_SHORT).show();
                        Tools.paySuccess(SettlementActivity.this, orderId);
                        Intent intent = new Intent();
                        intent.setClass(SettlementActivity.this, OrderDetailsActivity.class);
                        intent.putExtra("orderId", orderId);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(SettlementActivity.this, getString(R.string.alipaypayfail), Toast.LENGTH_SHORT).show();
                        goOrderDetails();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // Both outcomes put the auth code in the toast text.
                        Toast.makeText(SettlementActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(SettlementActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * 获取价格
     *
     * @param solrOrder data
     */
    public void getPrice(SolrOrder solrOrder) {
        //红豆是否选中
        boolean isGoldSelect = mSwitchButton.isChecked();
        // Starts from pay money plus total tax, with an empty tax counting as 0. Rewards come off
        // first, then all warehouse postage is added, then coupons. For example, pay money 100,
        // tax 10 and reward 30 with the switch on give 80; adding postage 12 gives 92; taking off
        // 20 in coupons gives 72.
        double priceCount = Double.parseDouble(solrOrder.getPayMoney()) + Double.parseDouble(TextUtils.isEmpty(solrOrder.getPayTotalTax()) ? "0.0" : solrOrder.getPayTotalTax());
        //如果选择使用红豆
        if (isGoldSelect) {
            double remaining = priceCount - Double.parseDouble(TextUtils.isEmpty(solrOrder.getUserReward()) ? "0.0" : solrOrder.getUserReward());
            // When the reward covers the whole amount, the discount line shows the amount actually
            // used, not the full balance. For example, a reward of 150 against 110 shows 110 and
            // sets the running total to 0 before postage. Postage is added after this step, so
            // rewards never cover it.
            if (remaining <= 0) {
                mDiscount.setText(getString(R.string.yidikou, Tools.getValue(priceCount, 2)));
                priceCount = 0;
            } else {
                mDiscount.setText(getString(R.string.yidikou, Tools.getValue(Double.parseDouble(TextUtils.isEmpty(solrOrder.getUserReward()) ? "0.0" : solrOrder.getUserReward()), 2)));
                priceCount = remaining;
            }
        } else {

            // With the switch off the line shows the available balance, and the total keeps the
            // full amount.
            mDiscount.setText(getString(R.string.yangkeyong, (Double.parseDouble(TextUtils.isEmpty(solrOrder.getUserReward()) ? "0.0" : solrOrder.getUserReward()))));
        }
        //加总体运费
        for (int i = 0; i < solrOrder.getWarehouses().size(); i++) {
            priceCount += Double.parseDouble(TextUtils.isEmpty(solrOrder.getWarehouses().get(i).getPostage()) ? "0.0" : solrOrder.getWarehouses().get(i).getPostage());
        }
        // Coupons are subtracted last, in whole units. The result does not go below zero. For
        // example, 0 + 12 postage - 20 coupons gives 0.
        priceCount = Math.max(0, priceCount - postCount);
        // The two-decimal value goes to Tools.initPrice with mPrice and mPriceDouble, the same two
        // views pay later joins and parses to decide isFree.
        Tools.initPrice(mPrice, mPriceDouble, Tools.getValue(priceCount, 2));
    }

    /**
     * 刷新页面
     *
     * @param solrOrder data
     */
    public void initPublicData(SolrOrder solrOrder) {
        // Renders the whole page from a snapshot and runs again with each new snapshot from
        // request(). Every visibility is set in both branches and the warehouse rows are rebuilt,
        // so repeated calls leave no stale state on screen. The coupon row is shown only for user
        // level "10".
        if ("10".equals(solrOrder.getUserLevel()))
            mCoupon.setVisibility(View.VISIBLE);
        else mCoupon.setVisibility(View.GONE);
        //当前是否有红豆 无红豆 不显示
        if (Double.parseDouble(TextUtils.isEmpty(solrOrder.getUserReward()) ? "0.0" : solrOrder.getUserReward()) == 0) {
            mDiscountLayout.setVisibility(View.GONE);
        } else {
            mDiscountLayout.setVisibility(View.VISIBLE);
            mDiscount.setText(getString(R.string.yangkeyong, (Double.parseDouble(!TextUtils.isEmpty(solrOrder.getUserReward()) ? solrOrder.getUserReward() : "0.0"))));
        }

        // The price is computed before the sender and address are set, because getPrice reads only
        // the order, the switch and postCount.
        getPrice(solrOrder);
        //初始化发件人
        initSender(solrOrder.getSender());
        //初始化地址
        initAddress(solrOrder.getDelivery());
        // Shows the usable coupon count, or "0" when the snapshot has none.
        mSettlementTip.setText(getString(R.string.xzhangkeyong, solrOrder.getCouponCnt() == null ? "0" : solrOrder.getCouponCnt()));
        if (TextUtils.isEmpty(solrOrder.getPayTotalTax()) || Double.parseDouble(solrOrder.getPayTotalTax()) == 0) {
            mGuanshui.setVisibility(View.GONE);
        } else {
            mGuanshui.setVisibility(View.VISIBLE);
            mGuanshui.setText(getString(R.string.jiagebaohanjinguanshui, solrOrder.getPayTotalTax()));
        }
        //是否外免税，来显示身份证
        int result = 0;
        for (int i = 0; i < solrOrder.getWarehouses().size(); i++) {
            String code = solrOrder.getWarehouses().get(i).getCode();
            int index = code.indexOf("Z144");
            if (index != 0) {
                result = 1;
                break;
            }
        }
        isHaiOut = result == 1;
        if (isHaiOut) {
            mIdCardLayout.setVisibility(View.VISIBLE);
            // Prefills the buyer name and ID number from the delivery and puts the cursor at the
            // end of each.
            mName.setText(solrOrder.getDelivery().getCardUserName());
            mName.setSelection(mName.getText().toString().trim().length());
            mIdCard.setText(solrOrder.getDelivery().getCardId());
            mIdCard.setSelection(mIdCard.getText().toString().trim().length());
        } else mIdCardLayout.setVisibility(View.GONE);
        // Cleared first because this method runs again after every address refetch.
        mAddLayout.removeAllViews();
        for (int i = 0; i < solrOrder.getWarehouses().size(); i++) {
            final SolrCartWarehouse solCart = solrOrder.getWarehouses().get(i);
            // One row per warehouse, divider included, in list order. getLogistcsInfo depends on
            // this: it finds a warehouse's row with mAddLayout.getChildAt at the same index.
            View view = LayoutInflater.from(this).inflate(R.layout.settlement_item, null);
            mAddLayout.addView(view);

            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.si_list_of_goods_layout);
            TextView countryName = (TextView) view.findViewById(R.id.si_address_name);
            TextView wuliuName = (TextView) view.findViewById(R.id.si_item_wulilu_name);
            TextView wuliuPrice = (TextView) view.findViewById(R.id.si_item_price_yunfei);
            TextView countTv = (TextView) view.findViewById(R.id.si_count);
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.si_select_logi_layout);
            // Divider rows hide the logistics selector, so no fare can be picked for them.
            if ("999999".equals(solCart.getCode())) layout.setVisibility(View.GONE);
            else layout.setVisibility(View.VISIBLE);
            countTv.setText(getString(R.string.gongnjian, "" + solCart.getCarts().size()));
            countryName.setText(solCart.getName());
            wuliuName.setText(solCart.getExpressName());
            wuliuPrice.setText(getString(R.string.price, solCart.getPostage()));
            // The index is copied into a final local so the click handler can look the warehouse
            // up by position later.
            final int j = i;
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //进入物流方式选择前需选定收货地址
                    if (shouer == null || TextUtils.isEmpty(shouer.getId())) {
                        ToastUtil.getInstance(SettlementActivity.this).show(getString(R.string.qingxuanzheshouhuodizhi));
                        return;
                    }
                    // The popup gets this warehouse and its current express id. The chosen fare
                    // comes back through getLogistcsInfo.
                    selectLogisticsPopupWindow = new SelectLogisticsPopupWindow(SettlementActivity.this, solrOrder.getWarehouses().get(j), solCart.getExpressId());
                    selectLogisticsPopupWindow.showAtLocation(mPrice, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            });

            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(SettlementActivity.this, ListOfGoodsActivity.class);
                    // Opens the goods list with this warehouse's cart items.
                    intent.putExtra("list", (ArrayList<SolrCart>) (solCart.getCarts()));
                    startActivity(intent);
                }
            });
            LinearLayout imageLayout = (LinearLayout) view.findViewById(R.id.si_item_image_addview);
            // One thumbnail per cart item, with the default product image as placeholder.
            for (int k = 0; k < solCart.getCarts().size(); k++) {
                View viewImage = LayoutInflater.from(this).inflate(R.layout.settlement_item_image_item, null);
                ImageView settlementImage = (ImageView) viewImage.findViewById(R.id.siii_image);
                imageLoader.displayImage(solCart.getCarts().get(k).getThumbImage(), settlementImage, BaseImageAdapter.getDisplayImageOptions0Time(R.drawable.default_product_image), BaseImageAdapter.getAnimateFirstListener());
                imageLayout.addView(viewImage);
            }
        }
    }

    /**
     * Request code shared by the address and sender pickers. selectAddress and selectSender are
     * the result codes that tell them apart.
     */
    public static final int selectIndex = 100;
    public static final int selectAddress = 101;
    public static final int selectSender = 102;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogPrinter.debugError("requestCode = " + requestCode);
        LogPrinter.debugError("resultCode = " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // The ID card upload uses 57 as both request and result code. Only the name and the two
        // card URLs are copied into the order's delivery, which the settlement click later saves
        // to the server.
        if (requestCode == 57 && resultCode == 57 && data != null) {
            SolrDelivery delivery = (SolrDelivery) data.getSerializableExtra("delivery");
            if (delivery != null) {
                solrOrder.getDelivery().setCardUserName(delivery.getCardUserName());
                solrOrder.getDelivery().setCardUrl1(delivery.getCardUrl1());
                solrOrder.getDelivery().setCardUrl2(delivery.getCardUrl2());
            }
            return;
        }
        //优惠券处理
        if (requestCode == 39 && resultCode == 39) {
            // Coupon list result under code 39. A null intent keeps the previous selection, while
            // an empty or missing list clears it.
            if (data == null) return;
            ArrayList<XCouponCustom> list = (ArrayList<XCouponCustom>) data.getSerializableExtra("list");
            postCount = 0;
            postCode = "";
            if (list == null || list.size() == 0) {
                mSettlementCount.setVisibility(View.GONE);
                mSettlementTip.setVisibility(View.VISIBLE);
            } else {
                for (int i = 0; i < list.size(); i++) {
                    XCouponCustom xCoupon = list.get(i);
                    if (xCoupon != null) {
                        // intValue drops fractions, so costs 5.8 and 3.2 add up to 8, not 9. Codes
                        // are joined with a trailing comma, for example "A,B,", which pay strips
                        // before sending.
                        postCount += xCoupon.getCouponCost().intValue();
                        postCode = postCode + xCoupon.getCouponCode() + ",";
                    }
                }
                mSettlementCount.setVisibility(View.VISIBLE);
                mSettlementCount.setText("-\u00a5" + postCount);
                mSettlementTip.setVisibility(View.GONE);
            }
            getPrice(solrOrder);
            return;
        }
        // Any other request code is ignored from here on.
        if (requestCode != selectIndex) return;
        if (resultCode == selectAddress) {
            if (data == null) return;
            XBizDeliveryCustom moudle = (XBizDeliveryCustom) data.getSerializableExtra("addressBean");
            if (moudle == null) return;
            //更新地址并且刷新价格
            if (shouer == null) shouer = new SolrDelivery();
            // Only the id is taken from the picked address. request() then refetches the order
            // with it, and the server's response drives initAddress, postage and tax.
            shouer.setId(moudle.getId());
            //变化地址
            request();//刷新全部数据 等待重新计算地址
        } else if (resultCode == selectSender) {
            if (data == null) return;
            XBizDeliveryCustom moudle = (XBizDeliveryCustom) data.getSerializableExtra("addressBean");
            if (moudle == null) return;
            // A picked sender is applied locally through updateSender, with no refetch.
            updateSender(moudle);
        }
    }

    /**
     * 初始化发件人
     *
     * @param sender 发件人
     */
    public void initSender(SolrDelivery sender) {
        // The name decides. An empty name shows the placeholder and leaves the sender field
        // unchanged, so it may still be null.
        if (!TextUtils.isEmpty(sender.getDeliveryName())) {
            this.sender = sender;
            mSenderInfo.setVisibility(View.VISIBLE);
            mSenderEmpty.setVisibility(View.GONE);
            mSenderName.setText(sender.getDeliveryName());
            mSenderPhone.setText(sender.getMobile());
        } else {
            mSenderInfo.setVisibility(View.GONE);
            mSenderEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化地址
     *
     * @param shouer 地址
     */
    public void initAddress(SolrDelivery shouer) {
        // A non-empty country code means there is a recipient to show. Group "1" adds one icon.
        // Status 9 adds a second icon, chosen by country code, for just two codes.
        if (!TextUtils.isEmpty(shouer.getCountryCode())) {
            this.shouer = shouer;
            VerticalImageSpan imageSpan_one = null;
            VerticalImageSpan imageGoup = null;
            if ("1".equals(shouer.getGroup())) {
                imageGoup = new VerticalImageSpan(SettlementActivity.this, R.drawable.wx58_05);
            }
            if (this.shouer.getStatus() == 9) {
                if ("1440000".equals(shouer.getCountryCode()))
                    imageSpan_one = new VerticalImageSpan(SettlementActivity.this, R.drawable.wx58_03);
                else if ("1250000".equals(shouer.getCountryCode()))
                    imageSpan_one = new VerticalImageSpan(SettlementActivity.this, R.drawable.wx59_03);
            }
            mAddressmanage.setVisibility(View.VISIBLE);
            mAddressmanageEmpty.setVisibility(View.GONE);
            mShouName.setText(shouer.getDeliveryName());
            mShouPhone.setText(shouer.getMobile());
            String address = shouer.getAddress2();
            // 图标占位前缀，后面替换成图片
            if (imageGoup != null) address = "2  " + address;
            if (imageSpan_one != null) address = "1  " + address;
            SpannableString ss = new SpannableString(address);
            String substring = address.substring(0, Math.min(6, address.length()));
            if (substring.contains("1  " + "2  ")) {
                ss.setSpan(imageSpan_one, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(imageGoup, 3, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (substring.contains("1  "))
                ss.setSpan(imageSpan_one, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            else if (substring.contains("2  "))
                ss.setSpan(imageGoup, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mShouAddress.setText(ss);
        } else {
            mAddressmanage.setVisibility(View.GONE);
            mAddressmanageEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新地址
     *
     * @param moudle data
     */

    public void updateAddress(XBizDeliveryCustom moudle) {
        // Copies each listed address field from the picked entry into shouer, creating it if
        // needed, then re-renders through initAddress.
        if (moudle != null) {
            if (shouer == null) shouer = new SolrDelivery();
            shouer.setGroup(moudle.getGroup());
            shouer.setAddress(moudle.getAddress());
            shouer.setAreaCode(moudle.getAreaCode());
            shouer.setCountryCode(moudle.getCountryCode());
            shouer.setDeliveryLastName(moudle.getDeliveryLastName());
            shouer.setDeliveryName(moudle.getDeliveryName());
            shouer.setId(moudle.getId());
            shouer.setStatus(moudle.getStatus());
            shouer.setMobile(moudle.getMobile());
            shouer.setDeliveryArea1(moudle.getDeliveryArea1());
            shouer.setDeliveryArea2(moudle.getDeliveryArea2());
            shouer.setDeliveryArea3(moudle.getDeliveryArea3());
            shouer.setDeliveryArea4(moudle.getDeliveryArea4());
        }
        initAddress(shouer);

    }

    public void updateSender(XBizDeliveryCustom moudle) {
        // Creates the sender if needed and overwrites only id, name and mobile, keeping any other
        // fields from before. It then re-renders through initSender.
        if (moudle == null) return;
        if (sender == null) sender = new SolrDelivery();
        sender.setId(moudle.getId());
        sender.setDeliveryName(moudle.getDeliveryName());
        sender.setMobile(moudle.getMobile());
        initSender(sender);
    }

    @Override
    public void getLogistcsInfo(SolrCartWarehouse cart, SolrFare fare) {
        // Matches the warehouse by code, not by object, and updates its express id, name and
        // postage in place. The next submission and getPrice then use the new fare.
        if (fare == null) return;
        for (int i = 0; i < solrOrder.getWarehouses().size(); i++) {
            SolrCartWarehouse cartWarehouse = solrOrder.getWarehouses().get(i);
            if (cart.getCode().equals(cartWarehouse.getCode())) {
                cartWarehouse.setExpressId(fare.getExpressId());
                cartWarehouse.setExpressName(fare.getExpressName());
                cartWarehouse.setPostage(fare.getPostage());
                // The row index equals the warehouse index, because initPublicData adds one row
                // per warehouse in list order.
                View view = mAddLayout.getChildAt(i);
                TextView yunfei = (TextView) view.findViewById(R.id.si_item_price_yunfei);
                TextView wuliu = (TextView) view.findViewById(R.id.si_item_wulilu_name);
                wuliu.setText(cartWarehouse.getExpressName());
                yunfei.setText(getString(R.string.price, cartWarehouse.getPostage()));
                //重置优惠券信息，运费变化优惠券变化
                postCount = 0;
                postCode = "";
                mSettlementCount.setVisibility(View.GONE);
                mSettlementTip.setVisibility(View.VISIBLE);
                break;
            }
        }
        // Runs even when no warehouse matched, and then recomputes from unchanged data.
        getPrice(solrOrder);
    }


    /**
     * 刷新页面数据
     */
    private void request() {
        // Refetches the order after the recipient changes. Cart mode sends product, sku and count
        // for every non-divider line, without express or warehouse. Buy-now sends only the first
        // item of the first warehouse, with its market price. A missing recipient or sender is
        // sent as an empty id.
        HashMap<String, Object> hashMap = new HashMap<>();
        if (!isBuyNow) {
            ArrayList<XBizOrderCart> carts = new ArrayList<XBizOrderCart>();
            for (int i = 0; i < solrOrder.getWarehouses().size(); i++) {
                SolrCartWarehouse orderCart = solrOrder.getWarehouses().get(i);
                if (orderCart == null) continue;
                if ("999999".equals(orderCart.getCode())) continue;//分割线
                for (int j = 0; j < orderCart.getCarts().size(); j++) {
                    SolrCart cart = solrOrder.getWarehouses().get(i).getCarts().get(j);
                    XBizOrderCart xBizOrderCart = new XBizOrderCart();
                    xBizOrderCart.setProductCode(cart.getProductCode());
                    xBizOrderCart.setSkuCode(cart.getSkuCode());
                    xBizOrderCart.setNum(cart.getNum());
                    carts.add(xBizOrderCart);
                }
            }
            hashMap.put("carts", carts);
        } else {
            hashMap.put("product_code", solrOrder.getWarehouses().get(0).getCarts().get(0).getProductCode());
            hashMap.put("sku_code", solrOrder.getWarehouses().get(0).getCarts().get(0).getSkuCode());
            hashMap.put("num", "" + solrOrder.getWarehouses().get(0).getCarts().get(0).getNum());
            hashMap.put("market_price", solrOrder.getWarehouses().get(0).getCarts().get(0).getMarketPrice());
        }
        hashMap.put("delivery_id", shouer == null ? "" : shouer.getId());
        hashMap.put("sender_id", sender != null ? sender.getId() : "");
        // The response replaces solrOrder and re-renders the page. postCount and postCode are not
        // touched, so chosen coupons are still subtracted from the new total.
        BaseRequest request = new BaseRequest(this, NetHeaderHelper.getInstance().getParam(hashMap, this.isBuyNow ? DefaultVariable.orderFromProduct : DefaultVariable.settlement), SolrOrder.class, new BaseRequest.RequestSuccess() {
            @Override
            public void initData(Object obj, String moreMsg) {
                SolrOrder solrOrder = (SolrOrder) obj;
                if (solrOrder == null) return;
                SettlementActivity.this.solrOrder = solrOrder;
                initPublicData(SettlementActivity.this.solrOrder);
            }
        }, false);
        VolleyController.getInstance(this).addToRequestQueue(request);
    }
}
