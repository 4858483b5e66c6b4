/*
 * Lets the user become a red-card member either by redeeming a code or by paying for a membership
 * order with Alipay or WeChat. process loads the card prices into the two price views. Pressing
 * pay first asks the server to create an upgrade order, then shows a PayPopupWindow. The chosen
 * button calls requestPay with "01" for Alipay or "02" for WeChat, and requestPay fetches the
 * payment data for that order. Alipay runs on a worker thread and reports back through mHandler,
 * which opens MemberOpenSuccessActivity on success; the WeChat path sets the static
 * isMemberDetails flag and hands the request to the WeChat app, and this class does not receive
 * its result.
 */
package w.x.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.base.DefaultVariable;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import custom.library.BaseActivity;
import custom.library.controller.VolleyController;
import custom.library.tools.LogPrinter;
import custom.library.tools.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import w.x.R;
import w.x.alipay.AuthResult;
import w.x.alipay.PayResult;
import w.x.bean.UserBean;
import w.x.bean.XAccount;
import w.x.bean.XBizOrder;
import w.x.hepler.NetHeaderHelper;
import w.x.popupWindow.PayPopupWindow;
import w.x.request.BaseRequest;
import w.x.tools.Tools;

/**
 * 会员支付页面
 */
public class MemberDetailsActivity extends BaseActivity {

    /**
     * Message codes that mHandler switches on; the Alipay worker thread posts its result with
     * SDK_PAY_FLAG.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    private TextView duihuanma;//兑换码
    private EditText duihuanmaCon;//兑换码内容
    private TextView payTv;//支付按钮
    private TextView originalPrice;//原价
    private TextView price;//会员特惠价
    private PayPopupWindow payPopupWindow;

    /**
     * 微信API
     */
    public IWXAPI api;
    //是否是这个页面触发的支付
    public static boolean isMemberDetails = false;

    /**
     * Set when a payment button is chosen. mHandler reads it after Alipay returns, to report the
     * paid order through Tools.paySuccess.
     */
    public String orderId;

    @Override
    protected void initPageView() {
        duihuanma = findViewById(R.id.md_duihuanma);
        duihuanmaCon = findViewById(R.id.md_duihuanma_con);
        payTv = findViewById(R.id.md_pay);
        price = findViewById(R.id.md_price);
        originalPrice = findViewById(R.id.md_original_price);
        // The strike-through flag is added to the paint's existing flags, so the original price
        // shows as crossed out.
        originalPrice.getPaint().setFlags(originalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    protected void initPageViewListener() {
        duihuanma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.HideKeyBoard(MemberDetailsActivity.this);
                // The code is trimmed and must not be empty; if it is empty, a toast asks for it
                // and no request is sent.
                final String duihuanmaCons = duihuanmaCon.getText().toString().trim();
                if (TextUtils.isEmpty(duihuanmaCons)) {
                    ToastUtil.getInstance(MemberDetailsActivity.this).show(getString(R.string.qingshuruduihuanma));
                    return;
                }
                //兑换码兑换会员
                Map<String, Object> p = new HashMap<String, Object>();
                p.put("invite_code", duihuanmaCons);

                // Sends the code as invite_code to userAccountUpgrade. Only a response whose user
                // id is non-empty counts as success: it opens the success screen and finishes this
                // one, so going back skips the payment page.
                BaseRequest request = new BaseRequest(MemberDetailsActivity.this, NetHeaderHelper.getInstance().getParam(p, DefaultVariable.userAccountUpgrade),
                        UserBean.class, new BaseRequest.RequestSuccess() {
                    @Override
                    public void initData(Object data, String msgError) {
                        UserBean userBean = (UserBean) data;
                        if (userBean == null) return;
                        if (TextUtils.isEmpty(userBean.getUserId())) return;

                        Intent intent = new Intent();
                        intent.setClass(MemberDetailsActivity.this, MemberOpenSuccessActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
                VolleyController.getInstance(MemberDetailsActivity.this).addToRequestQueue(request);
            }
        });
        payTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.HideKeyBoard(MemberDetailsActivity.this);
                //生成会员订单id
                Map<String, Object> p = new HashMap<String, Object>();

                // Creates the membership order with no parameters. The payment popup is built only
                // after the order arrives, so its click handler can read the order id.
                BaseRequest request = new BaseRequest(MemberDetailsActivity.this, NetHeaderHelper.getInstance().getParam(p, DefaultVariable.orderUpgradeSave),
                        XBizOrder.class, new BaseRequest.RequestSuccess() {
                    @Override
                    public void initData(Object data, String msgError) {
                        final XBizOrder xBizOrder = (XBizOrder) data;
                        if (xBizOrder == null) return;

                        payPopupWindow = new PayPopupWindow(MemberDetailsActivity.this, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // orderId is stored on the activity before dispatch so that
                                // mHandler can use it when the Alipay result comes back. Any other
                                // button only dismisses the popup.
                                orderId = xBizOrder.getOrderId();
                                switch (v.getId()) {
                                    case R.id.ppw_zhifubao:
                                        requestPay("01", orderId);
                                        break;

                                    case R.id.ppw_wx:
                                        requestPay("02", orderId);
                                        break;
                                }
                                payPopupWindow.dismiss();
                            }
                        });

                        // Anchored to the pay button and shown at the bottom centre of the window.
                        payPopupWindow.showAtLocation(payTv, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                });
                VolleyController.getInstance(MemberDetailsActivity.this).addToRequestQueue(request);
            }
        });
    }

    @Override
    protected void process(Bundle b) {
        Map<String, Object> p = new HashMap<String, Object>();

        // Loads the card prices from memberCardDetail. Both prices use the R.string.nian format,
        // and the original price is hidden when it equals the current price.
        BaseRequest request = new BaseRequest(this, NetHeaderHelper.getInstance().getParam(p, DefaultVariable.memberCardDetail),
                XAccount.class, new BaseRequest.RequestSuccess() {
            @Override
            public void initData(Object data, String msgError) {
                XAccount account = (XAccount) data;
                if (account == null) return;
                // equals is called on getCardPricet0, so that value must be non-null for the
                // prices to be shown.
                if (account.getCardPricet0().equals(account.getCardPricet1())) {
                    originalPrice.setVisibility(View.GONE);
                } else {
                    originalPrice.setText(MemberDetailsActivity.this.getString(R.string.nian, account.getCardPricet0()));
                    originalPrice.setVisibility(View.VISIBLE);
                }

                price.setText(MemberDetailsActivity.this.getString(R.string.nian, account.getCardPricet1()));
            }
        });
        VolleyController.getInstance(this).addToRequestQueue(request);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.member_details;
    }

    /**
     * 发起支付（"01" 支付宝，"02" 微信）
     */
    private void requestPay(final String payType, String orderId) {
        //开通会员发起支付
        Map<String, Object> p = new HashMap<String, Object>();

        // Posts payType and orderId to commandPay. In the response, getPayUrl holds the order
        // string handed to Alipay for "01", and a JSON object with the WeChat request fields for
        // "02".
        p.put("payType", payType);
        p.put("orderId", orderId);


        BaseRequest request = new BaseRequest(this, NetHeaderHelper.getInstance().getParam(p, DefaultVariable.commandPay),
                XBizOrder.class, new BaseRequest.RequestSuccess() {
            @Override
            public void initData(Object data, String msgError) {
                final XBizOrder xBizOrder = (XBizOrder) data;
                if (xBizOrder == null) return;

                if ("01".equals(payType)) {
                    final Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            // payV2 blocks until the Alipay flow ends, which is why it runs on a
                            // new thread. Its result map comes back to the main thread as an
                            // SDK_PAY_FLAG message.
                            PayTask alipay = new PayTask(MemberDetailsActivity.this);
                            Map<String, String> result = alipay.payV2(xBizOrder.getPayUrl(), true);
                            LogPrinter.debugError("msp", result.toString());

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
                    // A WeChat API object is created and registered on every WeChat payment
                    // request.
                    api = WXAPIFactory.createWXAPI(MemberDetailsActivity.this, "YOUR_WECHAT_APP_ID", false);
                    api.registerApp("YOUR_WECHAT_APP_ID");

                    // If the WeChat app is not installed, only a toast is shown and no payment
                    // request is made.
                    if (api.isWXAppInstalled()) {
                        JSONObject js = null;
                        try {
                            // Each PayReq field is copied from the matching lower-case JSON key;
                            // optString yields an empty string for a missing key. Malformed JSON
                            // is only printed, so nothing is sent.
                            js = new JSONObject(xBizOrder.getPayUrl());

                            PayReq req = new PayReq();
                            req.appId = js.optString("appid");
                            req.partnerId = js.optString("partnerid");
                            req.prepayId = js.optString("prepayid");
                            req.packageValue = js.optString("package");
                            req.nonceStr = js.optString("noncestr");
                            req.timeStamp = js.optString("timestamp");
                            req.sign = js.optString("sign");
                            req.extData = "app data"; // optional
                            // Static and set just before sendReq, so it stays true after this
                            // activity instance is gone.
                            isMemberDetails = true;
                            api.sendReq(req);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtil.getInstance(MemberDetailsActivity.this).show(getString(R.string.weianzhuangweixin));
                    }
                }
            }
        });
        VolleyController.getInstance(this).addToRequestQueue(request);
    }

    /**
     * 支付宝支付的handler
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            // The handler was created while the activity was being built on the main thread, so it
            // runs there and can show toasts and start activities.
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only status "9000" counts as success. On success the stored orderId is
                    // passed to Tools.paySuccess, the success screen opens and this page finishes.
                    // Any other status only shows a failure toast and leaves the page open.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(MemberDetailsActivity.this, getString(R.string.alipaypaysuccess), Toast.LENGTH_SHORT).show();

                        //支付成功
                        Tools.paySuccess(MemberDetailsActivity.this, orderId);

                        Intent intent = new Intent();
                        intent.setClass(MemberDetailsActivity.this, MemberOpenSuccessActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(MemberDetailsActivity.this, getString(R.string.alipaypayfail), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    // Success needs status "9000" together with result code "200"; either toast
                    // shows the auth code returned in the result.
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // 获取alipay_open_id，调支付时作为参数extern_token 的value
                        // 传入，则支付账户为该授权账户
                        Toast.makeText(
                                MemberDetailsActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(
                                MemberDetailsActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()),
                                Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Logs the request and result codes and then defers to the base class.
        LogPrinter.debugError("requestCode = " + requestCode);
        LogPrinter.debugError("resultCode = " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
    }

}
