package w.x.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;
import w.x.LoginFlow;
import w.x.R;
import w.x.ShopTestRunner;

/**
 * A points product (product.item.detail of the seed's P9002, 1500 points). The exchange is refused with a
 * toast while the user's points are below the price; equal points are enough and lead to the confirm dialog.
 */
@RunWith(ShopTestRunner.class)
public class BrandsExchangeTest {

    private static final String PHONE = "13900003002";

    private static Activity details() throws Exception {
        Activity a = BrandsScreens.open("ExchangeDetailsActivity",
                new Intent().putExtra("productId", "P9002").putExtra("productSku", "P9002-1"));
        TextView button = a.findViewById(R.id.ed_exchange_now);
        ShopTestRunner.idleUntil(() -> "立即兑换".equals(button.getText().toString()));
        return a;
    }

    /** One point short: the "not enough points" toast; then one point more, equal to the price: the confirm dialog. */
    @Test
    public void exchangeNeedsEnoughPointsAndEqualPointsAreEnough() throws Exception {
        BrandsScreens.needs("LoginActivity", "ExchangeDetailsActivity");
        String xuid = LoginFlow.logIn(PHONE);
        // the points the detail answer gives the screen (a new user starts with the welcome points)
        JsonObject p = new JsonObject();
        p.addProperty("product_code", "P9002");
        p.addProperty("sku_code", "P9002-1");
        int have = new CartFixture(xuid).call("product.item.detail", p).getAsJsonObject("result")
                .getAsJsonObject("user").get("statBrandPoints").getAsInt();
        assertTrue(ShopServer.running().grantPoints(PHONE, 1499 - have));
        Activity few = details();
        assertEquals("积分不够，无法兑换", BrandsScreens.toastOf(few, R.id.ed_exchange_now));

        assertTrue(ShopServer.running().grantPoints(PHONE, 1));
        Activity a = details();
        int toasts = ShadowToast.shownToastCount();
        a.findViewById(R.id.ed_exchange_now).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        assertTrue(confirm.isShowing());
        assertEquals(toasts, ShadowToast.shownToastCount());
    }
}
