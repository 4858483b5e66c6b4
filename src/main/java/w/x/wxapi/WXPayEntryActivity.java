/*
 * Receives results from WeChat. onCreate builds the API with the app id and passes the launching
 * intent to it, and onNewIntent does the same for later intents, so WeChat calls onResp on this
 * activity. For a payment response it shows a success or failure toast. It then checks the last
 * activity tracked by ActivityManager and, depending on that activity's type, records the payment
 * and opens a follow-up screen. Finally it finishes itself.
 */
package w.x.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import custom.library.manager.ActivityManager;
import custom.library.tools.LogPrinter;
import custom.library.tools.ToastUtil;

import java.util.List;

import w.x.R;
import w.x.activity.ActivitySignUpActivity;
import w.x.activity.MemberDetailsActivity;
import w.x.activity.MemberOpenSuccessActivity;
import w.x.activity.OrderDetailsActivity;
import w.x.activity.SettlementActivity;
import w.x.activity.SignUpDetailsActivity;
import w.x.tools.Tools;

/**
 * 微信支付回调处理
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // api must exist before either handleIntent call, and onNewIntent reuses the instance
        // created here.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");

        api.handleIntent(getIntent(), this);

    }

    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        // Storing the new intent keeps getIntent in step with the intent WeChat just delivered.
        setIntent(intent);

        api.handleIntent(intent, this);

    }

    /**
     * Requests from WeChat are ignored; only responses are acted on.
     */
    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // 5: 微信支付的回调类型
        if (resp.getType() == 5) {

            // errCode 0 is success; any other code takes the failure branch below.
            if (resp.errCode == 0) {
                ToastUtil.getInstance(this).show(getString(R.string.weixinzhifuwancheng));
                List<Activity> activities = ActivityManager.getActivityManager().getActivities();

                // With no tracked activities, only the success toast is shown before this screen
                // finishes.
                if (activities == null || activities.size() == 0) {

                } else {
                    // The last entry of the tracked list decides the follow-up; an activity
                    // matching none of the three types below gets only the toast.
                    Activity activity = activities.get(activities.size() - 1);
                    LogPrinter.debugError(activity + "1111");
                    Intent intent = new Intent();

                    // From checkout, record the payment for orderId and open order details with
                    // the same id; the checkout screen stays open.
                    if (activity instanceof SettlementActivity) {
                        intent.setClass(this, OrderDetailsActivity.class);
                        SettlementActivity settlementActivity = (SettlementActivity) activity;
                        intent.putExtra("orderId", settlementActivity.orderId);
                        Tools.paySuccess(this, settlementActivity.orderId);
                        startActivity(intent);
                    } else if (activity instanceof MemberDetailsActivity) {
                        // For a membership purchase, record the payment, open the success screen,
                        // then close the member details screen so back does not return to it.
                        intent.setClass(this, MemberOpenSuccessActivity.class);
                        MemberDetailsActivity settlementActivity = (MemberDetailsActivity) activity;
                        Tools.paySuccess(this, settlementActivity.orderId);
                        startActivity(intent);
                        activity.finish();
                    } else if (activity instanceof ActivitySignUpActivity) {
                        // For a sign-up, the details screen receives solrExhibition as
                        // activity_no, and result code 82 is set on the sign-up screen before it
                        // finishes so its caller can react.
                        intent.setClass(this, SignUpDetailsActivity.class);
                        ActivitySignUpActivity settlementActivity = (ActivitySignUpActivity) activity;
                        Tools.paySuccess(this, settlementActivity.orderId);

                        ActivitySignUpActivity signUpActivity = (ActivitySignUpActivity) activity;
                        intent.putExtra("activity_no", signUpActivity.solrExhibition);
                        startActivity(intent);
                        activity.setResult(82);
                        activity.finish();
                    }
                }
            } else {
                Log.e("onPayFinish, errCode = ", String.valueOf(resp.errCode));
                Log.e("resp.getType() = ", resp.getType() + "");
                Log.e("resp.errStr = ", resp.errStr + "");
                ToastUtil.getInstance(this).show(getString(R.string.weixinzhifushibai));
                List<Activity> activities = ActivityManager.getActivityManager().getActivities();
                if (activities == null || activities.size() == 0) {

                } else {
                    // On failure only a checkout screen reacts, by moving to its order details;
                    // any other screen just sees the toast.
                    Activity activity = activities.get(activities.size() - 1);
                    LogPrinter.debugError(activity + "2222");

                    if (activity instanceof SettlementActivity) {
                        SettlementActivity settlementActivity = (SettlementActivity) activity;
                        settlementActivity.goOrderDetails();
                    }
                }

            }

            // This sits inside the type-5 check, so only payment responses close this screen;
            // other response types leave it open.
            finish();

        }

    }

}
