package w.x.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import w.x.LoginFlow;
import w.x.R;
import w.x.ShopTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** J40–J43 on Settlement, reached from the cart's checkout. 2 × 纸尿裤 at ¥109 from the domestic warehouse (顺丰 ¥12 / 圆通 ¥8). */
@RunWith(ShopTestRunner.class)
public class SettlementTest {

    private CartFixture user(String phone, boolean withAddresses, String product, String sku, int num) throws Exception {
        CartFixture f = new CartFixture(LoginFlow.logIn(phone));
        if (withAddresses) {
            f.receiver();
            f.sender();
        }
        f.addToCart(product, sku, num);
        return f;
    }

    private static String total(Activity s) {
        return CartScreens.text(s, R.id.settlement_price_count) + CartScreens.text(s, R.id.settlement_price_count_double);
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** J40: total = payMoney + tax + Σ postage; another logistics choice changes the postage and the total. */
    @Test
    public void totalAndLogistics() throws Exception {
        user("13512370001", true, CartFixture.DIAPERS, CartFixture.DIAPERS_SKU, 2);
        Activity s = CartScreens.settlement();
        assertEquals("李四", CartScreens.text(s, R.id.settlement_shou_name));
        assertEquals("230.00", total(s));

        s.findViewById(R.id.si_select_logi_layout).performClick();
        ShopTestRunner.idleUntil(() -> popup() != null
                && ((ViewGroup) popup().getContentView().findViewById(R.id.slpw_logitics_layout)).getChildCount() == 2);
        ViewGroup choices = (ViewGroup) popup().getContentView().findViewById(R.id.slpw_logitics_layout);
        choices.getChildAt(1).findViewById(R.id.slpi_info).performClick();
        assertEquals("圆通快递", CartScreens.text(s, R.id.si_item_wulilu_name));
        assertEquals("226.00", total(s));
    }

    /** J40/J42: without a receiver, logistics and placing the order are refused with toasts. */
    @Test
    public void noReceiver() throws Exception {
        user("13512370002", false, CartFixture.DIAPERS, CartFixture.DIAPERS_SKU, 1);
        Activity s = CartScreens.settlement();
        int toasts = ShadowToast.shownToastCount();
        s.findViewById(R.id.si_select_logi_layout).performClick();
        assertEquals("请先选择收货地址", CartScreens.toastAfter(toasts));
        toasts = ShadowToast.shownToastCount();
        s.findViewById(R.id.settlement_enter).performClick();
        assertEquals("收件人不能为空", CartScreens.toastAfter(toasts));
    }

    /** J41: a warehouse code not starting with Z144 asks for the buyer's name and an 18-character ID number. */
    @Test
    public void crossBorderNeedsIdNumber() throws Exception {
        user("13512370003", true, CartFixture.SUNSCREEN, CartFixture.SUNSCREEN_SKU, 1);
        Activity s = CartScreens.settlement();
        assertEquals(View.VISIBLE, s.findViewById(R.id.settlement_id_card_layout).getVisibility());
        ((EditText) s.findViewById(R.id.settlement_dg_name)).setText("李四");
        ((EditText) s.findViewById(R.id.settlement_id_card)).setText("31010419900101123");
        int toasts = ShadowToast.shownToastCount();
        s.findViewById(R.id.settlement_enter).performClick();
        assertEquals("请填写正确的18位身份证号码", CartScreens.toastAfter(toasts));
    }

    /** J42/J43: the order is placed (order.cart.save) and the pay popup opens; WeChat is not installed here. */
    @Test
    public void placeOrderThenWeChatNotInstalled() throws Exception {
        user("13512370004", true, CartFixture.DIAPERS, CartFixture.DIAPERS_SKU, 1);
        Activity s = CartScreens.settlement();
        s.findViewById(R.id.settlement_enter).performClick();
        ShopTestRunner.idleUntil(() -> CartScreens.orderId(s) != null && popup() != null && popup().isShowing());
        int toasts = ShadowToast.shownToastCount();
        popup().getContentView().findViewById(R.id.ppw_wx).performClick();
        assertEquals("您还没有安装微信", CartScreens.toastAfter(toasts));
    }

    /** J43: Alipay's stand-in answers unpaid → "支付失败" and the order's details open; the order stays unpaid (20). */
    @Test
    public void alipayUnpaidOpensOrderDetails() throws Exception {
        CartFixture f = user("13512370005", true, CartFixture.DIAPERS, CartFixture.DIAPERS_SKU, 1);
        Activity s = CartScreens.settlement();
        s.findViewById(R.id.settlement_enter).performClick();
        ShopTestRunner.idleUntil(() -> CartScreens.orderId(s) != null && popup() != null && popup().isShowing());
        int toasts = ShadowToast.shownToastCount();
        popup().getContentView().findViewById(R.id.ppw_zhifubao).performClick();
        assertEquals("支付失败", CartScreens.toastAfter(toasts));
        Intent next = shadowOf(s).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("w.x.activity.OrderDetailsActivity", next.getComponent().getClassName());
        JsonObject p = new JsonObject();
        p.addProperty("orderId", CartScreens.orderId(s));
        assertEquals("20", f.call("order.form.detail", p).getAsJsonObject("result").get("orderStatus").getAsString());
    }

    /** J43: when Alipay reports paid (a test's own answer), the app reports it and the order is paid (30). */
    @Test
    public void alipayPaid() throws Exception {
        CartFixture f = user("13512370006", true, CartFixture.DIAPERS, CartFixture.DIAPERS_SKU, 1);
        Activity s = CartScreens.settlement();
        s.findViewById(R.id.settlement_enter).performClick();
        ShopTestRunner.idleUntil(() -> CartScreens.orderId(s) != null && popup() != null && popup().isShowing());
        PayTask.setNextResultStatusForTest("9000");
        int toasts = ShadowToast.shownToastCount();
        popup().getContentView().findViewById(R.id.ppw_zhifubao).performClick();
        assertEquals("支付成功", CartScreens.toastAfter(toasts));
        JsonObject p = new JsonObject();
        p.addProperty("orderId", CartScreens.orderId(s));
        ShopTestRunner.idleUntil(() -> "30".equals(f.call("order.form.detail", p).getAsJsonObject("result").get("orderStatus").getAsString()));
    }
}
