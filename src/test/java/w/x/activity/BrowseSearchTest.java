/*
 * Tests the product search screen opened from Home and the results screen it starts. openSearch()
 * builds the search screen from the intent Home starts and waits for its hot words. search() types
 * a query and presses the keyboard's search action. results() builds the started results screen
 * and waits until either products or the empty tip show. The history test keeps one search screen;
 * after each search, backTo() checks the keyword passed and cycles that screen through stop and
 * restart before the history is read.
 */
package w.x.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import w.x.R;
import w.x.ShopTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static w.x.activity.WelcomeTest.nextStarted;

/** Product search from the Home header (hot words, history, empty-query toast) and its results with filters. */
@RunWith(ShopTestRunner.class)
public class BrowseSearchTest {

    /**
     * Returns the controller rather than the activity so backTo() can drive its lifecycle.
     */
    private ActivityController<SearchProductActivity> openSearch() throws Exception {
        BrowseScreens.homeTab(R.id.homeSearch);
        Intent open = nextStarted("SearchProductActivity");
        ActivityController<SearchProductActivity> c = Robolectric.buildActivity(SearchProductActivity.class, open).setup();
        ViewGroup hot = c.get().findViewById(R.id.sr_earch_wrapview_hot);
        // Waits until the hot row has at least one label, so tests can read or tap hot words right
        // away.
        ShopTestRunner.idleUntil(() -> hot.getChildCount() > 0);
        return c;
    }

    private static void search(Activity screen, String text) {
        EditText box = screen.findViewById(R.id.sr_search_con);
        box.setText(text);
        // IME_ACTION_SEARCH is the keyboard's search key; no button is pressed.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static List<String> history(Activity screen) {
        // Each child of the history row is read as a TextView; an empty row gives an empty list.
        return BrowseScreens.labels(screen.findViewById(R.id.sr_earch_wrapview_history));
    }

    /** The results screen the search started, once its first answer shows. */
    private static Activity results(String keyword) throws Exception {
        Intent open = nextStarted("SearchProductResultActivity");
        assertEquals(keyword, open.getStringExtra("keyword"));
        Activity r = Robolectric.buildActivity(SearchProductResultActivity.class, open).setup().get();
        View list = r.findViewById(R.id.srl_listView);
        // Either condition ends the wait, so the same helper serves keywords that match and ones
        // that match nothing.
        ShopTestRunner.idleUntil(() -> !BrowseScreens.texts(list, R.id.pi_name).isEmpty()
                || r.findViewById(R.id.srl_empty).getVisibility() == View.VISIBLE);
        return r;
    }

    @Test
    public void j19_hotWordsAnEmptyQueryToastAndAKeywordSearchWithItsFilters() throws Exception {
        Activity screen = openSearch().get();
        assertEquals(Arrays.asList("精华", "纸尿裤", "奶粉", "防晒", "巧克力"),
                BrowseScreens.labels(screen.findViewById(R.id.sr_earch_wrapview_hot)));

        // Three spaces count as an empty query: a toast, and no results screen started.
        search(screen, "   ");
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted("SearchProductResultActivity"));

        search(screen, "明治");
        Activity r = results("明治");
        View list = r.findViewById(R.id.srl_listView);
        assertEquals(Arrays.asList("明治一段婴儿配方奶粉", "明治巧克力礼盒"), BrowseScreens.texts(list, R.id.pi_name));

        r.findViewById(R.id.haph_transport).performClick();
        // Picks the domestic-shipping option in the latest popup; the wait below ends when the
        // list drops to the single matching product.
        BrowseScreens.pickInPopup("国内发货");
        ShopTestRunner.idleUntil(() -> BrowseScreens.texts(list, R.id.pi_name).size() == 1);
        assertEquals(Arrays.asList("明治一段婴儿配方奶粉"), BrowseScreens.texts(list, R.id.pi_name));
        assertEquals("国内发货", ((TextView) r.findViewById(R.id.haph_transport)).getText().toString());

        // a guest's tap asks for login; the search icon searches again
        BrowseScreens.tapRow(list, R.id.pi_name, "明治一段婴儿配方奶粉");
        assertTrue(nextStarted("LoginActivity").getBooleanExtra("checkLogin", false));
        r.findViewById(R.id.rightRel).performClick();
        // The results screen's search icon reopens search marked as coming from a result.
        assertTrue(nextStarted("SearchProductActivity").getBooleanExtra("isFromSearchResult", false));

        // a keyword nothing matches shows the empty tip
        search(screen, "不存在的商品");
        // Searched from the original screen, which is still usable after results opened.
        Activity none = results("不存在的商品");
        assertEquals(View.VISIBLE, none.findViewById(R.id.srl_empty).getVisibility());
    }

    @Test
    public void theHistoryOnScreenShowsTheNewestSearchFirstAndClearsAll() throws Exception {
        ActivityController<SearchProductActivity> c = openSearch();
        Activity screen = c.get();
        assertEquals(Arrays.asList(), history(screen));

        search(screen, "明治");
        backTo(c, "明治");
        assertEquals(Arrays.asList("明治"), history(screen));

        // Tapping a hot word also searches and adds it to the front of the history.
        EventsScreens.withText(screen.findViewById(R.id.sr_earch_wrapview_hot), "精华").performClick();
        backTo(c, "精华");
        assertEquals(Arrays.asList("精华", "明治"), history(screen));

        // a history label searches again and moves to the front, once
        EventsScreens.withText(screen.findViewById(R.id.sr_earch_wrapview_history), "明治").performClick();
        backTo(c, "明治");
        // The tapped label is not duplicated: still two entries, now with it first.
        assertEquals(Arrays.asList("明治", "精华"), history(screen));

        screen.findViewById(R.id.sr_detele).performClick();
        assertEquals(Arrays.asList(), history(screen));
        // A newly opened search screen is empty too, so the clear outlasts the screen.
        assertEquals(Arrays.asList(), history(openSearch().get()));
    }

    /** The results of that keyword opened, then back to the search screen. */
    private static void backTo(ActivityController<SearchProductActivity> search, String keyword) {
        assertEquals(keyword, nextStarted("SearchProductResultActivity").getStringExtra("keyword"));
        // Pausing and stopping, then restarting and resuming, follows the lifecycle the screen
        // goes through when the results screen covers it and the user returns.
        search.pause().stop();
        search.restart().start().resume();
    }
}
