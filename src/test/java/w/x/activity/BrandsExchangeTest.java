package w.x.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;
import w.x.R;
import w.x.ShopTestRunner;

/**
 * J30: a points product (product.item.detail of the seed's P9001, 800 points). The exchange is refused with a
 * toast while the user's points are below the price; equal points are enough and lead to the confirm dialog.
 */
@RunWith(ShopTestRunner.class)
public class BrandsExchangeTest {

    private static Activity details() throws Exception {
        Activity a = BrandsScreens.open("ExchangeDetailsActivity",
                new Intent().putExtra("productId", "P9001").putExtra("productSku", "P9001-1"));
        TextView button = a.findViewById(R.id.ed_exchange_now);
        ShopTestRunner.idleUntil(() -> "立即兑换".equals(button.getText().toString()));
        return a;
    }


    @Test
    public void equalPointsAreEnough() throws Exception {
        BrandsScreens.logIn("13900003002", "ExchangeDetailsActivity");
        assertTrue(ShopServer.running().grantPoints("13900003002", 800));
        Activity a = details();
        int toasts = ShadowToast.shownToastCount();
        a.findViewById(R.id.ed_exchange_now).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        assertTrue(confirm.isShowing());
        assertEquals(toasts, ShadowToast.shownToastCount());
    }
}
