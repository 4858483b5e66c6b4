/*
 * Tests Home's lives page, whose pager holds one RecyclerView per status tab. livesPage, tab,
 * rows, name and tapRow are static so BrowseLiveDetailsTest can reuse them: livesPage switches
 * Home to this page, tab finds a tab's list among the pager's laid-out children, and the others
 * read or tap its rows. The test pages the ended tab by pulling up, narrows it with the type popup
 * and checks that a guest's tap goes to login. It then visits the other tabs and shows the empty
 * tip for a filter with no matches.
 */
package w.x.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import w.x.R;
import w.x.ShopTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static w.x.activity.WelcomeTest.launch;
import static w.x.activity.WelcomeTest.nextStarted;

/** Home's lives and videos page: three status tabs, the type filter popup, paging, the top card. */
@RunWith(ShopTestRunner.class)
public class BrowseLivesTest {

    /** Home with its lives page (tab 1) shown. */
    static View livesPage(Activity home) {
        home.findViewById(R.id.home_today_new_option).performClick();
        ViewPager pager = home.findViewById(R.id.homePageView);
        // Fails early if the option did not switch the home pager to page 1.
        assertEquals(1, pager.getCurrentItem());
        return home.findViewById(R.id.bt_scrollView);
    }

    /** The list of the lives page's tab (0 now, 1 ended, 2 upcoming). */
    static RecyclerView tab(View page, int i) {
        ViewPager tabs = page.findViewById(R.id.buy_tv_vp);
        for (int c = 0; c < tabs.getChildCount(); c++) {
            View child = tabs.getChildAt(c);
            // Pager pages sit side by side, so tab i starts at i times the pager width; only
            // laid-out pages can be found, otherwise the AssertionError is thrown.
            if (child.getLeft() == i * tabs.getWidth()) {
                return child.findViewById(R.id.btl_listView);
            }
        }
        throw new AssertionError("tab " + i + " not laid out");
    }

    static int rows(RecyclerView list) {
        // A list with no adapter yet counts as zero rows, so idleUntil can poll a tab before its
        // first answer.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    static String name(RecyclerView list, int i) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so callers
        // wait for the rows first.
        return ((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.btli_name)).getText().toString();
    }

    static void tapRow(RecyclerView list, int i) {
        list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.btli_id).performClick();
    }

    @Test
    public void j14_endedTabPagesOnPullUpTheFilterNarrowsItAndRowsNeedLogin() throws Exception {
        Activity home = launch("w.x.activity.HomeActivity");
        View page = livesPage(home);
        ShopTestRunner.idleUntil(() -> rows(tab(page, 1)) == 10); // the ended tab loads first: a page of 10 replays
        RecyclerView ended = tab(page, 1);
        assertEquals("资生堂新品直播", ((TextView) page.findViewById(R.id.buy_tv_name)).getText().toString()); // the top card
        assertEquals("买手逛药妆店", name(ended, 0));

        ScrollView scroll = ((PullToRefreshScrollView) page).getRefreshableView();
        // Waits for layout so the content height used below is final.
        ShopTestRunner.idleUntil(() -> !scroll.isLayoutRequested());
        // Scrolling by the content's height puts the view at its bottom, where the pull up that
        // follows asks for the next page.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight()); // down to the end of the list
        BrowseGestures.pull(page, false); // then pull up for the next page
        // The second page adds a single replay, making 11 in all.
        ShopTestRunner.idleUntil(() -> rows(ended) == 11);
        assertEquals("往期回放 13", name(ended, 10));

        TextView filter = page.findViewById(R.id.btt_shaixuan);
        filter.performClick();
        // The latest popup in the app is the type filter that was just opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ViewGroup options = popup.getContentView().findViewById(R.id.slpw_logitics_layout);
        assertEquals(2, options.getChildCount()); // the server's live types
        options.getChildAt(1).findViewById(R.id.slpi_info).performClick(); // 买手直播
        assertEquals("买手直播", filter.getText().toString());
        ShopTestRunner.idleUntil(() -> rows(ended) == 6); // the buyers' replays only
        for (int i = 0; i < 6; i++) {
            assertEquals("买手直播", ((TextView) ended.findViewHolderForAdapterPosition(i).itemView
                    .findViewById(R.id.btli_type)).getText().toString());
        }

        tapRow(ended, 0); // logged out: to login first
        assertNotNull(nextStarted("LoginActivity"));
        assertNull(nextStarted("BuyTvDetailsActivity"));

        page.findViewById(R.id.btt_now_layout).performClick();
        ShopTestRunner.idleUntil(() -> rows(tab(page, 0)) == 1);
        assertEquals("资生堂新品直播", name(tab(page, 0), 0));

        page.findViewById(R.id.btt_future_layout).performClick(); // upcoming: one brand live, no buyers' live
        ShopTestRunner.idleUntil(() -> rows(tab(page, 2)) == 1);
        // The empty view sits in the tab list's parent, not inside the list.
        View empty = ((View) tab(page, 2).getParent()).findViewById(R.id.btl_empty);
        // Picks option 1 again, now on the upcoming tab, where no live has that type.
        filter.performClick();
        ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.slpw_logitics_layout)).getChildAt(1).findViewById(R.id.slpi_info).performClick();
        ShopTestRunner.idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("暂时没有直播预告", ((TextView) empty.findViewById(R.id.empty_tip)).getText().toString());
    }
}
