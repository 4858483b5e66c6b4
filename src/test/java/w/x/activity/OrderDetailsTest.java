/*
 * Each test logs in a fresh phone number, places its own orders with OrdersFixture, opens
 * OrderDetailsActivity through the details helper and checks what the screen offers for that
 * order's state. A paid order shows the refund button and the address-change tip, and can be
 * refunded after a confirm dialog. A shipped order hides both and offers confirm receipt, which
 * starts HomeActivity. Of the orders built here, only the milk order shows the resale price entry.
 * Server state is read back through orders.detail to check the status codes the screen's actions
 * leave.
 */
package w.x.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import w.x.LoginFlow;
import w.x.R;
import w.x.ShopTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static w.x.activity.OrdersFixture.DIAPERS;
import static w.x.activity.OrdersFixture.DIAPERS_SKU;
import static w.x.activity.OrdersFixture.MILK;
import static w.x.activity.OrdersFixture.MILK_SKU;

/** Order details, refund, confirm receipt, and the entries to the address change (by status) and the resale price. */
@RunWith(ShopTestRunner.class)
public class OrderDetailsTest {

    /**
     * Opens the details screen for one order and waits until its status text is filled, so callers
     * can read any field without racing the load.
     */
    private static Activity details(String orderId) throws Exception {
        Activity screen = OrderScreens.open("OrderDetailsActivity", new Intent().putExtra("orderId", orderId));
        ShopTestRunner.idleUntil(() -> ((TextView) screen.findViewById(R.id.od_info)).getText().length() > 0);
        return screen;
    }

    /**
     * Shortcut for a TextView's text; throws if the id is not in the layout, because findViewById
     * then returns null.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheOrderCopiesItsNumberAndOpensLogisticsAndService() throws Exception {
        OrdersFixture orders = new OrdersFixture(LoginFlow.logIn("13914400046"));
        String orderId = orders.paid(DIAPERS, DIAPERS_SKU);
        String orderNo = orders.detail(orderId).get("orderNo").getAsString();

        Activity screen = details(orderId);
        assertEquals("待出库", text(screen, R.id.od_info));
        assertEquals("张三", text(screen, R.id.od_shou_name));
        assertEquals("订单编号：" + orderNo, text(screen, R.id.od_order_num));
        assertTrue(text(screen, R.id.od_pro_all_price).startsWith("¥"));
        LinearLayout warehouses = screen.findViewById(R.id.od_products_view);
        // Results are grouped by warehouse, and a single domestic item gives exactly one group.
        assertEquals(1, warehouses.getChildCount());
        assertTrue(((TextView) warehouses.findViewById(R.id.odp_name)).getText().toString().contains("纸尿裤"));

        screen.findViewById(R.id.order_details_copy).performClick();
        assertEquals("已成功复制到粘贴板", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard must hold the bare order number, without the label that od_order_num shows
        // in front of it.
        assertEquals(orderNo, clip.getPrimaryClip().getItemAt(0).getText().toString());

        screen.findViewById(R.id.order_details_service).performClick();
        assertEquals("人工客服暂不可用", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.od_look_wuliu).performClick();
        // Logistics opens in WebActivity, with the page title passed as an extra.
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals("w.x.activity.WebActivity", web.getComponent().getClassName());
        assertEquals("物流信息", web.getStringExtra("web_title"));
    }

    @Test
    public void refundsAPaidOrderAfterConfirm() throws Exception {
        OrdersFixture orders = new OrdersFixture(LoginFlow.logIn("13914400047"));
        String orderId = orders.paid(DIAPERS, DIAPERS_SKU);

        Activity screen = details(orderId);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.od_tuikuan).getVisibility());
        screen.findViewById(R.id.od_tuikuan).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) confirm.findViewById(R.id.dpd_tip)).getText().toString().contains("48小时"));
        // Confirming in the dialog sends the refund; the wait below ends once the status text
        // changes to the refunded label.
        confirm.findViewById(R.id.dpd_enter).performClick();
        ShopTestRunner.idleUntil(() -> "已退款".equals(text(screen, R.id.od_info)));
        assertEquals("退款成功，款项将原路退回", ShadowToast.getTextOfLatestToast());
        // After the refund the server reports status 10, one of the statuses for which the order
        // list offers delete.
        assertEquals("10", orders.detail(orderId).get("orderStatus").getAsString());
    }

    @Test
    public void confirmsReceiptOfAShippedOrder() throws Exception {
        OrdersFixture orders = new OrdersFixture(LoginFlow.logIn("13914400048"));
        String orderId = orders.shipped(DIAPERS, DIAPERS_SKU);
        // Home is set up before the details screen, so a running instance exists for newIntent if
        // Home is declared singleTask.
        ActivityController<HomeActivity> back = Robolectric.buildActivity(HomeActivity.class).setup();

        Activity screen = details(orderId);
        assertEquals("待收货", text(screen, R.id.od_info));
        assertEquals(View.GONE, screen.findViewById(R.id.od_tuikuan).getVisibility());
        assertEquals("确认收货", text(screen, R.id.od_enter));
        screen.findViewById(R.id.od_enter).performClick();
        ShopTestRunner.idleUntil(() -> "已确认收货".equals(ShadowToast.getTextOfLatestToast()));
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals("w.x.activity.HomeActivity", home.getComponent().getClassName());
        // as Android starts it: a singleTask Home brings the running one back, any other mode makes a new one
        boolean singleTask = screen.getPackageManager().getActivityInfo(home.getComponent(), 0).launchMode
                == ActivityInfo.LAUNCH_SINGLE_TASK;
        // Either way, Home must open on page index 2 from the intent the details screen built.
        Activity shown = singleTask ? back.newIntent(home).get() : Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        assertEquals(2, ((ViewPager) shown.findViewById(R.id.homePageView)).getCurrentItem());
        // Status 90 is the same received state that OrdersFixture.signed reaches through
        // order.command.sign.
        assertEquals("90", orders.detail(orderId).get("orderStatus").getAsString());
    }

    @Test
    public void addressChangeIsOfferedFromUnpaidUntilShipped() throws Exception {
        OrdersFixture orders = new OrdersFixture(LoginFlow.logIn("13914400049"));
        String paid = orders.paid(DIAPERS, DIAPERS_SKU);
        // One fixture places both orders, and it saves the address only once and reuses its id, so
        // both orders share the same receiver.
        String shipped = orders.shipped(DIAPERS, DIAPERS_SKU);

        Activity open = details(paid);
        assertEquals(View.VISIBLE, open.findViewById(R.id.od_xiugai_tip).getVisibility());
        open.findViewById(R.id.od_shou_info_layout).performClick();
        Intent edit = shadowOf(open).getNextStartedActivity();
        assertEquals("w.x.activity.NewAddressActivity", edit.getComponent().getClassName());
        assertTrue(edit.getBooleanExtra("isOrderDetails", false));
        assertEquals(paid, edit.getStringExtra("orderId"));

        Activity sent = details(shipped);
        assertEquals(View.GONE, sent.findViewById(R.id.od_xiugai_tip).getVisibility());
        sent.findViewById(R.id.od_shou_info_layout).performClick();
        // For a shipped order, a click on the receiver area starts nothing.
        assertNull(shadowOf(sent).getNextStartedActivity());
    }

    @Test
    public void resalePriceIsOfferedForAgentOrdersAwaitingDispatch() throws Exception {
        OrdersFixture orders = new OrdersFixture(LoginFlow.logIn("13914400050"));
        // The milk product's orders get the group type that shows the resale price entry, and the
        // diapers order serves as the plain case.
        String agent = orders.paid(MILK, MILK_SKU);
        String plain = orders.paid(DIAPERS, DIAPERS_SKU);

        Activity screen = details(agent);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.od_confrim_price).getVisibility());
        assertEquals("确认成交价", text(screen, R.id.od_confrim_price));
        screen.findViewById(R.id.od_confrim_price).performClick();
        Intent price = shadowOf(screen).getNextStartedActivity();
        assertEquals("w.x.activity.SubmitOrderPriceActivity", price.getComponent().getClassName());
        assertEquals(agent, price.getStringExtra("orderId"));

        assertEquals(View.GONE, details(plain).findViewById(R.id.od_confrim_price).getVisibility());
    }
}
