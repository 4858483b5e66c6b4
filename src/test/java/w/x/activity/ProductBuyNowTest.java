/*
 * Follows buy now from product details to settlement and then checks the order the server records.
 * CartFixture logs in and creates a receiver and a sender before any screen opens, so settlement
 * has addresses to show. The quantity popup starts SettlementActivity in buy-now mode. Placing the
 * order there is confirmed by calling order.form.detail through the fixture.
 */
package w.x.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import w.x.LoginFlow;
import w.x.R;
import w.x.ShopTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Buy now from the product's page: the SKU popup's quantity, order.form.product, then Settlement in buy-now mode,
 * which places the order with order.product.save: 2 × 纸尿裤 at ¥109 plus ¥12 postage.
 */
@RunWith(ShopTestRunner.class)
public class ProductBuyNowTest {

    /**
     * This returns the latest popup or null. The wait below checks for null before calling
     * isShowing.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void buyNowGoesToSettlementAndPlacesTheOrder() throws Exception {
        CartFixture f = new CartFixture(LoginFlow.logIn("13900026301"));
        f.receiver();
        f.sender();
        Activity a = Robolectric.buildActivity(ProductDetailsActivity.class, new Intent()
                .putExtra("productId", CartFixture.DIAPERS).putExtra("productSku", CartFixture.DIAPERS_SKU)).setup().get();
        // The attribute text is filled once the product has loaded, and the buy button is only
        // clicked after that.
        ShopTestRunner.idleUntil(() -> ((TextView) a.findViewById(R.id.pd_now_attri)).getText().length() > 0);

        a.findViewById(R.id.pd_buy_now).performClick();
        View p = popup().getContentView();
        // One tap on add from the starting quantity gives 2, as the count label then shows.
        p.findViewById(R.id.pdjsn_add).performClick();
        assertEquals("已选择2件", ((TextView) p.findViewById(R.id.pdjsn_count)).getText().toString());
        p.findViewById(R.id.pdjsn_enter).performClick();
        final Intent[] next = new Intent[1];
        ShopTestRunner.idleUntil(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(SettlementActivity.class.getName(), next[0].getComponent().getClassName());
        // The buyNow extra is what puts settlement in buy-now mode instead of cart mode.
        assertTrue(next[0].getBooleanExtra("buyNow", false));

        Activity s = Robolectric.buildActivity(SettlementActivity.class, next[0]).setup().get();
        // Draining the main looper once lets posted loads finish before the totals are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("李四", CartScreens.text(s, R.id.settlement_shou_name));
        // The total is shown in two views that are joined here. 2 × 109 + 12 postage = 230.00.
        assertEquals("230.00", CartScreens.text(s, R.id.settlement_price_count) + CartScreens.text(s, R.id.settlement_price_count_double));

        s.findViewById(R.id.settlement_enter).performClick();
        // The wait ends only when the order id is known and the payment popup is showing, since
        // the order is saved asynchronously.
        ShopTestRunner.idleUntil(() -> CartScreens.orderId(s) != null && popup() != null && popup().isShowing());
        JsonObject q = new JsonObject();
        q.addProperty("orderId", CartScreens.orderId(s));
        JsonObject order = f.call("order.form.detail", q).getAsJsonObject("result");
        assertEquals("20", order.get("orderStatus").getAsString());
        // The recorded pay amount is 218.00, which is 2 × 109, the settlement total minus the 12
        // postage.
        assertEquals("218.00", order.get("payMoney").getAsString());
    }
}
