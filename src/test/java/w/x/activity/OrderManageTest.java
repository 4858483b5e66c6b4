/*
 * Checks OrderManageActivity's tab pages, read through OrderScreens.page by their public field
 * names, using orders placed by OrdersFixture. The first test expects both orders on the all tab
 * and one on the unpaid tab after its tab button is clicked. Confirming deletion of that row must
 * show the deleted toast and leave the tab's empty layout visible. The second test places one
 * order per status and records, for each status label, whether its row offers delete.
 */
package w.x.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import w.x.LoginFlow;
import w.x.R;
import w.x.ShopTestRunner;

import static org.junit.Assert.assertEquals;
import static w.x.activity.OrdersFixture.DIAPERS;
import static w.x.activity.OrdersFixture.DIAPERS_SKU;

/** My orders by status tab; delete after a confirm, offered for statuses 10/20/90 only. */
@RunWith(ShopTestRunner.class)
public class OrderManageTest {

    @Test
    public void listsByStatusAndDeletesAnUnpaidOrderAfterConfirm() throws Exception {
        OrdersFixture orders = new OrdersFixture(LoginFlow.logIn("13914400044"));
        orders.unpaid(DIAPERS, DIAPERS_SKU);
        orders.paid(DIAPERS, DIAPERS_SKU);

        Activity screen = OrderScreens.open("OrderManageActivity", new Intent());
        ListView all = OrderScreens.first(OrderScreens.page(screen, "allOrders"), ListView.class);
        // rows unwraps the pull-to-refresh header adapter, so the count is orders only, and both
        // the unpaid and the paid order must show before switching tabs.
        ShopTestRunner.idleUntil(() -> OrderScreens.rows(all).getCount() == 2);

        screen.findViewById(R.id.om_pay).performClick();
        View waitPay = OrderScreens.page(screen, "waitPay");
        ListView toPay = OrderScreens.first(waitPay, ListView.class);
        ShopTestRunner.idleUntil(() -> OrderScreens.rows(toPay).getCount() == 1);
        // getView with a null convertView inflates a fresh row, so clicks on it run the adapter's
        // own handlers even though the row is not one the list shows.
        View row = OrderScreens.rows(toPay).getView(0, null, toPay);
        assertEquals("待付款", ((TextView) row.findViewById(R.id.omli_order_status)).getText().toString());

        row.findViewById(R.id.omli_order_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认删除该订单吗？", ((TextView) confirm.findViewById(R.id.dpd_tip)).getText().toString());
        confirm.findViewById(R.id.dpd_enter).performClick();
        ShopTestRunner.idleUntil(() -> "订单已删除".equals(ShadowToast.getTextOfLatestToast()));
        // The unpaid page's empty layout shows only once its single order is gone, which means
        // that tab reloaded after the deletion.
        assertEquals(View.VISIBLE, waitPay.findViewById(R.id.emptyLayout).getVisibility());
    }

    @Test
    public void deleteIsOfferedOnlyForClosedUnpaidAndDoneOrders() throws Exception {
        OrdersFixture orders = new OrdersFixture(LoginFlow.logIn("13914400045"));
        orders.unpaid(DIAPERS, DIAPERS_SKU);
        orders.paid(DIAPERS, DIAPERS_SKU);
        orders.shipped(DIAPERS, DIAPERS_SKU);
        orders.signed(DIAPERS, DIAPERS_SKU);

        Activity screen = OrderScreens.open("OrderManageActivity", new Intent());
        ListView all = OrderScreens.first(OrderScreens.page(screen, "allOrders"), ListView.class);
        ShopTestRunner.idleUntil(() -> OrderScreens.rows(all).getCount() == 4);
        // Keyed by status label, so four orders in four statuses give four entries; two rows with
        // the same label would overwrite each other.
        Map<String, Integer> deleteByStatus = new HashMap<>();
        ListAdapter rows = OrderScreens.rows(all);
        for (int i = 0; i < rows.getCount(); i++) {
            View row = rows.getView(i, null, all);
            deleteByStatus.put(((TextView) row.findViewById(R.id.omli_order_status)).getText().toString(),
                    row.findViewById(R.id.omli_order_delete).getVisibility());
        }
        // The casts pick one assertEquals overload instead of mixing int and Integer; a label
        // missing from the map would unbox null and throw.
        assertEquals(View.VISIBLE, (int) deleteByStatus.get("待付款"));
        assertEquals(View.GONE, (int) deleteByStatus.get("待出库"));
        assertEquals(View.GONE, (int) deleteByStatus.get("待收货"));
        assertEquals(View.VISIBLE, (int) deleteByStatus.get("已完成"));
    }
}
