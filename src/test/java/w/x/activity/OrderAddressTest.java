/*
 * Places a paid diapers order through OrdersFixture, opens its details and follows the receiver
 * area into NewAddressActivity with the captured intent. The form must arrive filled with the
 * fixture's saved address. Saving with an empty street detail raises exactly one toast and keeps
 * the form open. A filled detail and a new phone finish it with result code 74, and the server's
 * order detail must then carry the new mobile.
 */
package w.x.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import w.x.LoginFlow;
import w.x.R;
import w.x.ShopTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static w.x.activity.OrdersFixture.DIAPERS;
import static w.x.activity.OrdersFixture.DIAPERS_SKU;

/** Change the delivery address of an order that is not shipped yet (NewAddressActivity in order mode, result 74). */
@RunWith(ShopTestRunner.class)
public class OrderAddressTest {

    @Test
    public void changesTheReceiverOfAPaidOrder() throws Exception {
        OrdersFixture orders = new OrdersFixture(LoginFlow.logIn("13914400053"));
        String orderId = orders.paid(DIAPERS, DIAPERS_SKU);

        Activity details = OrderScreens.open("OrderDetailsActivity", new Intent().putExtra("orderId", orderId));
        // The details load asynchronously, and a non-empty status text shows the data is there
        // before the receiver area is clicked.
        ShopTestRunner.idleUntil(() -> ((TextView) details.findViewById(R.id.od_info)).getText().length() > 0);
        details.findViewById(R.id.od_shou_info_layout).performClick();
        Intent edit = shadowOf(details).getNextStartedActivity();

        Activity form = OrderScreens.open("NewAddressActivity", edit);
        EditText name = form.findViewById(R.id.nda_name);
        ShopTestRunner.idleUntil(() -> "张三".equals(name.getText().toString()));
        EditText detail = form.findViewById(R.id.nda_address_detail);
        assertEquals("南京东路100号", detail.getText().toString());

        detail.setText("");
        // Only the toast count is checked, so any single validation message passes as long as one
        // new toast appears and the form stays open.
        int toasts = ShadowToast.shownToastCount();
        form.findViewById(R.id.na_save).performClick();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertFalse(form.isFinishing());

        detail.setText("人民广场1号");
        ((EditText) form.findViewById(R.id.nda_phone)).setText("13900001111");
        form.findViewById(R.id.na_save).performClick();
        ShopTestRunner.idleUntil(form::isFinishing);
        assertEquals(74, shadowOf(form).getResultCode());
        assertEquals("收货地址已修改", ShadowToast.getTextOfLatestToast());
        // Reading the order back from the server proves the change was saved there, not just shown
        // on the screen.
        assertEquals("13900001111", orders.detail(orderId).getAsJsonObject("delivery").get("mobile").getAsString());
    }
}
