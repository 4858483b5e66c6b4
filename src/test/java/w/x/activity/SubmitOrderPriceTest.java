/*
 * Tests the resale-price screen of a paid agent order against the test server. A fresh user gets a
 * paid milk order from OrdersFixture, and the screen is opened by name with that orderId. Save is
 * pressed after each change, so its checks appear in order: empty price, price not above 0, then
 * no platform chosen. Once a price and the 淘宝 platform are set, saving finishes the screen with
 * result 88, and the server's price form holds both values.
 */
package w.x.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import w.x.LoginFlow;
import w.x.R;
import w.x.ShopTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static w.x.activity.OrdersFixture.MILK;
import static w.x.activity.OrdersFixture.MILK_SKU;

/** The resale price of an agent order; empty, ≤ 0 and no-platform are refused, then it is saved (result 88). */
@RunWith(ShopTestRunner.class)
public class SubmitOrderPriceTest {

    @Test
    public void refusesEmptyZeroAndNoPlatformThenSavesThePrice() throws Exception {
        OrdersFixture orders = new OrdersFixture(LoginFlow.logIn("13914400051"));
        String orderId = orders.paid(MILK, MILK_SKU);

        // Opened through OrderScreens by class name, with the id of the order whose goods the
        // screen lists.
        Activity screen = OrderScreens.open("SubmitOrderPriceActivity", new Intent().putExtra("orderId", orderId));
        android.view.View window = screen.getWindow().getDecorView();
        // The price field sits in a list row that exists only after layout, so the window is
        // measured and laid out on every poll until the field is found.
        ShopTestRunner.idleUntil(() -> {
            // lays the window out, so the list has its rows
            window.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
            window.layout(0, 0, 1080, 1920);
            return screen.findViewById(R.id.sopi_price) != null;
        });
        EditText price = screen.findViewById(R.id.sopi_price);

        price.setText("");
        screen.findViewById(R.id.rightRel).performClick();
        assertEquals("请输入您的成交单价", ShadowToast.getTextOfLatestToast());

        // 0 is not empty, but the price must be greater than 0.
        price.setText("0");
        screen.findViewById(R.id.rightRel).performClick();
        assertEquals("成交单价必须大于0", ShadowToast.getTextOfLatestToast());

        price.setText("168.5");
        screen.findViewById(R.id.rightRel).performClick();
        assertEquals("请选择交易平台", ShadowToast.getTextOfLatestToast());

        // The bottom bar opens the platform popup, which is then the latest popup.
        screen.findViewById(R.id.sop_bottom_layout).performClick();
        PopupWindow platforms = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        EventsScreens.withText(platforms.getContentView(), "淘宝").performClick();
        assertEquals("淘宝", ((android.widget.TextView) screen.findViewById(R.id.sop_plat_form_name)).getText().toString());

        screen.findViewById(R.id.rightRel).performClick();
        ShopTestRunner.idleUntil(screen::isFinishing);
        assertEquals(88, shadowOf(screen).getResultCode());
        JsonObject cart = orders.priceForm(orderId).getAsJsonArray("carts").get(0).getAsJsonObject();
        assertEquals(168.5, cart.get("sellPrice").getAsDouble(), 0.001);
        // 淘宝 is stored as platform code "2".
        assertEquals("2", cart.get("sellPlatform").getAsString());
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
    }
}
