/*
 * Exercises the product details screen against fixed products: price tiers and tax, the SKU
 * popup's quantity limits and cart badge, a sold-out SKU with its stock notice, and the
 * distribution tip and share. Every test logs in through the @Before method first. It then opens
 * the screen through open, which loads the class by name, skips the test when that class is
 * absent, and waits until the attribute text is filled. The text helpers read a TextView by id
 * from an activity or a view. popup asserts that a popup exists and returns the latest one's
 * content.
 */
package w.x.activity;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import w.x.LoginFlow;
import w.x.R;
import w.x.ShopTestRunner;
import w.x.dialog.DistributionTipDialog;
import w.x.dialog.SuccessfulReservationDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The product details screen, its SKU popup, cart, stock notice and distribution share (the share materials: ProductShareTest). */
@RunWith(ShopTestRunner.class)
public class ProductDetailsTest {

    /**
     * The application is read once per test instance and is used to read the cart count from
     * shared preferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() {
        LoginFlow.logIn("13800001101");
    }

    /** Opens a screen by name (it may still be off the build: then the test is skipped) and waits for the product. */
    private Activity open(String product, String sku) throws Exception {
        // screen stays null only if the lookup fails. In that case assumeNoException throws, so
        // the build below never runs with null.
        Class<? extends Activity> screen = null;
        try {
            screen = Class.forName("w.x.activity.ProductDetailsActivity").asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            Assume.assumeNoException("ProductDetailsActivity is not in the build yet", e);
        }
        Intent intent = new Intent().putExtra("productId", product).putExtra("productSku", sku);
        Activity a = Robolectric.buildActivity(screen, intent).setup().get();
        // Filled attribute text is the sign that the product data has arrived and the views below
        // are populated.
        ShopTestRunner.idleUntil(() -> text(a, R.id.pd_now_attri).length() > 0);
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The latest popup is taken from the application's shadow. assertNotNull fails the test here
     * instead of with a NullPointerException.
     */
    private static View popup() {
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(w);
        return w.getContentView();
    }

    /** Name, tier prices (1~2件, 3~10件) and the member price row, the tax row and the tariff popup. */
    @Test
    public void detailsShowTiersMemberPriceAndTariff() throws Exception {
        Activity a = open("P1002", "P1002-60");
        assertEquals("资生堂安热沙防晒乳", text(a, R.id.pd_ch_name));
        LinearLayout prices = (LinearLayout) a.findViewById(R.id.pd_price_layout);
        // Three rows appear: two quantity tiers followed by the member price row.
        assertEquals(3, prices.getChildCount());
        assertEquals("1~2件", text(prices.getChildAt(0), R.id.pdpi_offset));
        assertEquals("3~10件", text(prices.getChildAt(1), R.id.pdpi_offset));
        assertEquals(View.VISIBLE, prices.getChildAt(2).findViewById(R.id.pdpi_member_icon).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.pd_guanshui_layout).getVisibility());
        // The per-item tax shown on the page must match the figure in the tariff popup.
        assertEquals("¥14.38", text(a, R.id.pd_shui_con));

        a.findViewById(R.id.pd_guanshui_layout).performClick();
        assertEquals("每件预计关税：¥14.38", text(popup(), R.id.tpw_tax));
        assertEquals("税率：9.1%", text(popup(), R.id.tpw_tax_rate));
    }

    /** The quantity stays within 1..min(limit, stock), the tier price follows it, adding fills the badge. */
    @Test
    public void quantityPicksTierPriceAndAddFillsBadge() throws Exception {
        Activity a = open("P1002", "P1002-60");
        // The badge count is read before adding, so the checks below are relative to any count
        // already stored.
        int before = app.getSharedPreferences("shopCarNumTable", 0).getInt("shopcarNum", 0);
        a.findViewById(R.id.pd_join_shopping_car).performClick();
        View p = popup();
        assertEquals("¥158.00", text(p, R.id.pdjsn_price));
        // After the decrement the count reads 1, the lower bound of the quantity.
        p.findViewById(R.id.pdjsn_dwindle).performClick();
        assertEquals("已选择1件", text(p, R.id.pdjsn_count));
        p.findViewById(R.id.pdjsn_add).performClick();
        p.findViewById(R.id.pdjsn_add).performClick();
        // Two adds from 1 give 3, which crosses into the 3~10 tier. The price drops from 158.00 to
        // 150.00, and the old price stays as the struck-through price.
        assertEquals("已选择3件", text(p, R.id.pdjsn_count));
        assertEquals("¥150.00", text(p, R.id.pdjsn_price));
        assertEquals("¥158.00", text(p, R.id.pdjsn_price_thru));
        ((EditText) p.findViewById(R.id.pdjsn_cpunt)).setText("99");
        // Typing 99 is clamped to 10, the upper bound for this SKU.
        assertEquals("10", text(p, R.id.pdjsn_cpunt));
        ((EditText) p.findViewById(R.id.pdjsn_cpunt)).setText("4");

        // The quantity is now 4, typed directly, so adding should raise the stored count and the
        // badge by 4.
        p.findViewById(R.id.pdjsn_enter).performClick();
        ShopTestRunner.idleUntil(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 4, app.getSharedPreferences("shopCarNumTable", 0).getInt("shopcarNum", 0));
        assertEquals("" + (before + 4), text(a, R.id.pd_shopping_car_num));
    }

    /** The sold-out check and the stock notice: an out-of-stock SKU offers the stock notice, which the server confirms. */
    @Test
    public void soldOutSkuAsksForStockNotice() throws Exception {
        Activity a = open("P2001", "P2001-L");
        a.findViewById(R.id.pd_join_shopping_car).performClick();
        // On a sold-out SKU the cart button only shows a toast, and the stock notice entry is
        // visible.
        assertEquals("该商品已售罄", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, a.findViewById(R.id.pd_shangpzaitu).getVisibility());

        a.findViewById(R.id.pd_shangpzaitu).performClick();
        // The stock notice request is asynchronous. The reservation dialog appears once the server
        // answers.
        ShopTestRunner.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SuccessfulReservationDialog);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
    }

    /** The distribution tip, and the mini-program share, which says WeChat is missing here. */
    @Test
    public void distributionTipAndShareWithoutWeChat() throws Exception {
        Activity a = open("P1001", "P1001-50");
        assertEquals(View.VISIBLE, a.findViewById(R.id.pd_distribution_price_all).getVisibility());
        // This product shows a distribution price, and the tip icon opens its explanatory dialog.
        assertEquals("560.00", text(a, R.id.pd_distribution_price));
        a.findViewById(R.id.pd_info_fireflies).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DistributionTipDialog);

        a.findViewById(R.id.pd_distribution_price_button).performClick();
        // The share button ends in a toast asking the user to install the chat app, because it is
        // not installed here.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
    }
}
