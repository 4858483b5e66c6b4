/*
 * Checks Home's recommendation list: banners, flash sale rows, the promotion row and pull to
 * refresh. recommendations, rows, row and text are static so BrowseFlashSaleTest can reuse them.
 * recommendations waits for four loaded and laid-out rows, row maps an adapter position to its
 * child view, and shown finds the banner page on screen. The test clicks through each kind of row
 * and reads the started intents, then pulls the list down and waits for a new adapter.
 */
package w.x.activity;

import android.app.Activity;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import w.x.R;
import w.x.ShopTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static w.x.activity.WelcomeTest.launch;
import static w.x.activity.WelcomeTest.nextStarted;

/** Home's first page, the recommendations (banners, flash-sale rows, promotions, pull to refresh). */
@RunWith(ShopTestRunner.class)
@Config(qualifiers = "h2000dp")
public class BrowseHomeRecommendTest {

    /** Home's recommendation list, once the server's rows are in (tall screen: every row is laid out). */
    static ListView recommendations(Activity home) throws Exception {
        ListView list = ((PullToRefreshListView) home.findViewById(R.id.hfr_listView)).getRefreshableView();
        // The child-count check waits for layout as well as data, because row reads child views.
        ShopTestRunner.idleUntil(() -> rows(list).getCount() == 4 && list.getChildCount() > 4);
        return list;
    }

    static ListAdapter rows(ListView list) {
        // The list wraps its adapter with headers and footers; unwrapping gives only the server's
        // rows, so counts and positions here skip the header rows.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** The laid-out view of adapter row i. */
    static View row(ListView list, int i) {
        // getChildAt counts from the first visible position, header rows included, so the header
        // count is added and that position subtracted; with the list unscrolled and one header,
        // row 2 is child 3.
        return list.getChildAt(list.getHeaderViewsCount() + i - list.getFirstVisiblePosition());
    }

    /** The banner page on screen. */
    static View shown(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // A ViewPager scrolls sideways, so the page whose left edge equals the scroll offset
            // is the one on screen; with 500 px pages, page 1 is at left 500 when scrollX is 500.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page at " + pager.getScrollX());
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void j11_bannersSaleRowsAndPromotionsOpenTheirPagesAndPullRefreshes() throws Exception {
        Activity home = launch("w.x.activity.HomeActivity");
        ListView list = recommendations(home);

        ViewPager banners = home.findViewById(R.id.home_pic_viewpager);
        assertEquals(3, banners.getAdapter().getCount());
        shown(banners).findViewById(R.id.hbi_image).performClick(); // the brand week banner
        assertEquals("B01", nextStarted("BrandDetailsActivity").getStringExtra("brandId"));
        banners.setCurrentItem(1, false); // a swipe to the next banner
        // Even without smooth scrolling, a layout pass is needed before the new page sits at the
        // offset shown looks for.
        ShopTestRunner.idleUntil(() -> !banners.isLayoutRequested());
        shown(banners).findViewById(R.id.hbi_image).performClick(); // the flash sale banner
        assertEquals("ACT01", nextStarted("ProductRecommendActivity").getStringExtra("activity_no"));

        View sale = row(list, 0);
        assertEquals("资生堂红妍肌活精华露", text(sale, R.id.fshi_name1));
        assertEquals("¥549.00", text(sale, R.id.fshi_price1));
        assertEquals("¥760.00", text(sale, R.id.fshi_original_price1));
        // The hour field stays empty until the countdown's first tick, hence the wait.
        ShopTestRunner.idleUntil(() -> !text(sale, R.id.fshi_hour).isEmpty());
        assertEquals(View.VISIBLE, sale.findViewById(R.id.fshi_time_layout).getVisibility());
        int hours = Integer.parseInt(text(sale, R.id.fshi_hour)); // a 72 h sale counting down from its deadline
        assertTrue(hours > 48 && hours < 72);
        sale.findViewById(R.id.fshi_layout2).performClick();
        assertEquals("ACT01", nextStarted("FlashSaleActivity").getStringExtra("activity_no"));
        View ended = row(list, 2); // the last round had one product: one slot shows
        assertEquals(View.VISIBLE, ended.findViewById(R.id.fshi_layout1).getVisibility());
        assertEquals(View.INVISIBLE, ended.findViewById(R.id.fshi_layout2).getVisibility());
        // sale still holds row 0's views here, so its second price is read before getView below
        // rebinds that view.
        assertEquals("¥138.00", text(sale, R.id.fshi_price2)); // ACT01's own price of P1002
        // the 3-product row, scrolled off and reused for the 1-product round, shows that round's one slot only
        View reused = rows(list).getView(2, sale, list);
        assertEquals(View.INVISIBLE, reused.findViewById(R.id.fshi_layout2).getVisibility());
        assertEquals(View.INVISIBLE, reused.findViewById(R.id.fshi_layout3).getVisibility());
        reused.findViewById(R.id.fshi_layout1).performClick();
        assertEquals("ACT03", nextStarted("FlashSaleActivity").getStringExtra("activity_no"));

        View promote = row(list, 3);
        assertEquals("资生堂安热沙防晒乳", text(promote, R.id.fshi_title_product_one_title));
        promote.findViewById(R.id.flash_sale_home_item_product_image).performClick();
        assertEquals("PRO01", nextStarted("ProductRecommendActivity").getStringExtra("activity_no"));

        // Kept for an identity check: the refresh shows up as a new wrapped adapter.
        ListAdapter before = rows(list);
        PullToRefreshListView ptr = home.findViewById(R.id.hfr_listView);
        BrowseGestures.pull(ptr, true);
        // Waits for the new adapter, its four rows and the refresh indicator to stop.
        ShopTestRunner.idleUntil(() -> rows(list) != before && rows(list).getCount() == 4 && !ptr.isRefreshing());
        assertNotSame(before, rows(list));
    }
}
