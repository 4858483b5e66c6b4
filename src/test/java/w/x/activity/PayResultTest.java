package w.x.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import w.x.LoginFlow;
import w.x.R;
import w.x.ShopTestRunner;
import w.x.bean.SolrExhibition;
import w.x.hepler.UserInfo;
import w.x.wxapi.WXPayEntryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * WeChat's pay result reaching WXPayEntryActivity (its manifest entry), sent the way WeChat sends it through the
 * SDK's message channel; what the entry does depends on the result code and on the screen the payment started from.
 */
@RunWith(ShopTestRunner.class)
public class PayResultTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** WeChat's answer with this result code, as the intent that starts the app's pay entry. */
    private Intent weChatAnswer(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle b = new Bundle();
        resp.toBundle(b);
        b.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        args.bundle = b;
        assertTrue(MMessageActV2.send(app, args));
        return shadowOf(app).getNextStartedActivity();
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** From Settlement: code 0 reports the payment and opens the order; any other code says failed and Settlement opens it. */
    @Test
    public void resultOnSettlement() throws Exception {
        CartFixture f = new CartFixture(LoginFlow.logIn("13900026401"));
        f.receiver();
        f.sender();
        f.addToCart(CartFixture.DIAPERS, CartFixture.DIAPERS_SKU, 1);
        Activity s = CartScreens.settlement();
        s.findViewById(R.id.settlement_enter).performClick();
        ShopTestRunner.idleUntil(() -> CartScreens.orderId(s) != null && popup() != null && popup().isShowing());
        String orderId = CartScreens.orderId(s);

        Activity paid = Robolectric.buildActivity(WXPayEntryActivity.class, weChatAnswer(0)).setup().get();
        assertEquals("微信支付完成", ShadowToast.getTextOfLatestToast());
        Intent details = shadowOf(paid).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(orderId, details.getStringExtra("orderId"));
        assertTrue(paid.isFinishing());
        JsonObject q = new JsonObject();
        q.addProperty("orderId", orderId);
        ShopTestRunner.idleUntil(() -> "30".equals(f.call("order.form.detail", q).getAsJsonObject("result").get("orderStatus").getAsString()));

        Robolectric.buildActivity(WXPayEntryActivity.class, weChatAnswer(-2)).setup();
        assertEquals("微信支付失败", ShadowToast.getTextOfLatestToast());
        Intent fromSettlement = shadowOf(s).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), fromSettlement.getComponent().getClassName());
        assertEquals(orderId, fromSettlement.getStringExtra("orderId"));
        assertTrue(s.isFinishing());
    }

    /**
     * From the membership page (WeChat chosen; here the app says WeChat is missing, the answer comes anyway): code 0
     * opens "membership opened", closes the page and makes the user a member.
     */
    @Test
    public void paidMembership() throws Exception {
        LoginFlow.logIn("13900026402");
        Activity m = Robolectric.buildActivity(MemberDetailsActivity.class, new Intent()).setup().get();
        m.findViewById(R.id.md_pay).performClick();
        ShopTestRunner.idleUntil(() -> popup() != null && popup().isShowing());
        popup().getContentView().findViewById(R.id.ppw_wx).performClick();
        ShopTestRunner.idleUntil(() -> "您还没有安装微信".equals(ShadowToast.getTextOfLatestToast()));

        Activity paid = Robolectric.buildActivity(WXPayEntryActivity.class, weChatAnswer(0)).setup().get();
        assertEquals("微信支付完成", ShadowToast.getTextOfLatestToast());
        assertEquals(MemberOpenSuccessActivity.class.getName(), shadowOf(paid).getNextStartedActivity().getComponent().getClassName());
        assertTrue(m.isFinishing());
        ShopTestRunner.idleUntil(() -> "10".equals(UserInfo.getUserLevel(m)));
    }

    /** From the sign-up form of an event with a fee: code 0 reports the payment, opens the sign-up details and closes the form (82). */
    @Test
    public void paidSignUpFee() throws Exception {
        CartFixture f = new CartFixture(LoginFlow.logIn("13900026403"));
        Activity form = EventsScreens.signUpForm(EventsScreens.details("E02", "大阪母婴选品会"));
        EventsScreens.fillAll(form);
        form.findViewById(R.id.asu_enter).performClick();
        ShopTestRunner.idleUntil(() -> popup() != null && popup().isShowing() && popup().getContentView().findViewById(R.id.ppw_wx) != null);
        popup().getContentView().findViewById(R.id.ppw_wx).performClick();
        ShopTestRunner.idleUntil(() -> "您还没有安装微信".equals(ShadowToast.getTextOfLatestToast()));

        Activity paid = Robolectric.buildActivity(WXPayEntryActivity.class, weChatAnswer(0)).setup().get();
        assertEquals("微信支付完成", ShadowToast.getTextOfLatestToast());
        Intent details = shadowOf(paid).getNextStartedActivity();
        assertEquals(SignUpDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("大阪母婴选品会", ((SolrExhibition) details.getSerializableExtra("activity_no")).getExhibitonNameCN());
        assertEquals(82, shadowOf(form).getResultCode());
        assertTrue(form.isFinishing());
        JsonObject q = new JsonObject();
        q.addProperty("orderId", ((ActivitySignUpActivity) form).orderId);
        // a paid sign-up fee order is done (90)
        ShopTestRunner.idleUntil(() -> "90".equals(f.call("order.form.detail", q).getAsJsonObject("result").get("orderStatus").getAsString()));
    }
}
