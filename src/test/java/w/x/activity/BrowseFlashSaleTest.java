/*
 * Tests flash sales reached from Home's recommendation rows, using BrowseHomeRecommendTest's
 * helpers to find those rows. openSale taps a row's first product, builds the flash sale screen
 * from the started intent and waits until product rows are laid out; product and banner then read
 * that screen. One test checks a running sale's prices and the login gate before product details.
 * The other checks the round tips on Home, the sold-out state and each sale's banner drawable. The
 * tall screen qualifier lets every row be laid out at once.
 */
package w.x.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import w.x.LoginFlow;
import w.x.R;
import w.x.ShopTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static w.x.activity.BrowseHomeRecommendTest.recommendations;
import static w.x.activity.BrowseHomeRecommendTest.row;
import static w.x.activity.BrowseHomeRecommendTest.text;
import static w.x.activity.WelcomeTest.launch;
import static w.x.activity.WelcomeTest.nextStarted;

/** A flash sale opened from its Home row; the rule of its state (running / upcoming / ended, sold out). */
@RunWith(ShopTestRunner.class)
@Config(qualifiers = "h2000dp")
public class BrowseFlashSaleTest {

    /** Taps the first product of Home's sale row i and opens the flash sale it leads to, once its products are in. */
    private static Activity openSale(ListView home, int i) throws Exception {
        // The first product slot opens the whole sale, not that product.
        row(home, i).findViewById(R.id.fshi_layout1).performClick();
        Intent open = nextStarted("FlashSaleActivity");
        Activity sale = Robolectric.buildActivity(FlashSaleActivity.class, open).setup().get();
        ListView list = products(sale);
        // The adapter count includes header and footer rows, so the sale has products only when
        // the count exceeds both; the child check ensures at least one product row is laid out for
        // product to read.
        ShopTestRunner.idleUntil(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount()
                && list.getChildCount() > list.getHeaderViewsCount());
        return sale;
    }

    private static ListView products(Activity sale) {
        return ((PullToRefreshListView) sale.findViewById(R.id.fs_listView)).getRefreshableView();
    }

    private static View product(Activity sale, int i) {
        ListView list = products(sale);
        // Children start after the header rows; because getChildAt counts from the first visible
        // row, this holds only while the list is unscrolled.
        return list.getChildAt(list.getHeaderViewsCount() + i);
    }

    private static int banner(Activity sale) {
        // Reads, through Robolectric's drawable shadow, the resource id the title background was
        // created from, which tells which state's banner is shown.
        return shadowOf(sale.findViewById(R.id.fsh_title).getBackground()).getCreatedFromResId();
    }

    @Test
    public void j12_theRunningSaleShowsPricesAndOpensAProductAfterLogin() throws Exception {
        Activity sale = openSale(recommendations(launch("w.x.activity.HomeActivity")), 0);
        // wx138_07 goes with the running sale; the other test pairs wx139_03 with the upcoming
        // sale and wx139 with the ended one.
        assertEquals(R.drawable.wx138_07, banner(sale));
        View essence = product(sale, 0);
        assertEquals("资生堂红妍肌活精华露", text(essence, R.id.fsi_name));
        assertEquals("50ml", text(essence, R.id.fsi_att));
        assertEquals("¥549.00", text(essence, R.id.fsi_price));
        assertEquals("¥760.00", text(essence, R.id.fsi_price_original));
        assertEquals("马上抢", text(essence, R.id.fsi_state));

        ListView list = products(sale);
        // The position passed to performItemClick counts header rows, so the first product is at
        // the header count.
        int at = list.getHeaderViewsCount();
        list.performItemClick(essence, at, list.getItemIdAtPosition(at)); // logged out: to login first
        assertNotNull(nextStarted("LoginActivity"));
        assertNull(nextStarted("ProductDetailsActivity"));

        LoginFlow.logIn("13911100001");
        // The same view is clicked again after login; no new sale screen is built.
        list.performItemClick(essence, at, list.getItemIdAtPosition(at));
        Intent details = nextStarted("ProductDetailsActivity");
        assertEquals("P1001", details.getStringExtra("productId"));
        assertEquals("P1001-50", details.getStringExtra("productSku"));
    }

    @Test
    public void saleStateFollowsTheRoundAndSoldOutWhenSalesReachTheStock() throws Exception {
        ListView home = recommendations(launch("w.x.activity.HomeActivity"));
        assertEquals("距结束", text(row(home, 0), R.id.fshi_title_tip));
        assertEquals("距开始", text(row(home, 1), R.id.fshi_title_tip));
        assertEquals("本轮已结束", text(row(home, 2), R.id.fshi_title_tip));
        assertEquals(View.GONE, row(home, 2).findViewById(R.id.fshi_time_layout).getVisibility());

        Activity running = openSale(home, 0);
        assertEquals("马上抢", text(product(running, 0), R.id.fsi_state));
        assertEquals("明治巧克力礼盒", text(product(running, 2), R.id.fsi_name));
        assertEquals("已抢光", text(product(running, 2), R.id.fsi_state)); // 80 put up, 80 sold

        assertEquals(R.drawable.wx139_03, banner(openSale(home, 1)));

        Activity ended = openSale(home, 2);
        assertEquals(R.drawable.wx139, banner(ended));
        assertEquals("已结束", text(product(ended, 0), R.id.fsi_state));
    }
}
