/*
 * Drives Home's offline-events tab against the server. open() taps the tab, finds the events
 * fragment and waits until its list shows three header titles and ten rows. The first test checks
 * the header order and that a guest's tap on a row asks for login. It then logs in, reopens Home
 * and checks the exhibition codes that a grid tap and a row tap pass on. The second test flings
 * the list and waits for an eleventh row from the next page.
 */
package w.x.activity;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import w.x.LoginFlow;
import w.x.R;
import w.x.ShopTestRunner;
import w.x.fragment.HomeShopMeetingFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static w.x.activity.WelcomeTest.nextStarted;

/** Offline events on Home: current exhibitions (10) in the header grid, past ones (30) in the paged list below. */
@RunWith(ShopTestRunner.class)
public class BrowseOfflineEventsTest {

    /**
     * Set by open() and replaced on each call, so after logging in both point at the new Home's
     * views.
     */
    private HomeShopMeetingFragment page;
    private RecyclerView list;

    private void open() throws Exception {
        Activity home = BrowseScreens.homeTab(R.id.home_offline_activity);
        page = BrowseScreens.first(home.getWindow().getDecorView(), HomeShopMeetingFragment.class);
        list = page.findViewById(R.id.sdh_listView);
        // texts() lays the list out 40000 pixels tall on each check, so every loaded row is
        // counted, not just those a screen would fit.
        ShopTestRunner.idleUntil(() -> BrowseScreens.texts(list, R.id.smhi_title).size() == 3
                && BrowseScreens.texts(list, R.id.smi_title).size() == 10);
    }

    @Test
    public void j18_eventsShowTheHeaderGridAndTheFirstPageAndOpenAfterLogin() throws Exception {
        open();
        assertEquals(Arrays.asList("东京美妆展", "大阪母婴选品会", "名古屋买手交流会"), BrowseScreens.texts(list, R.id.smhi_title));
        List<String> rows = BrowseScreens.texts(list, R.id.smi_title);
        assertEquals("福冈往期选品会", rows.get(0));
        BrowseScreens.tapRow(list, R.id.smi_title, "福冈往期选品会");
        assertTrue(nextStarted("LoginActivity").getBooleanExtra("checkLogin", false));
        // The guest's tap must start only the login screen, not the details.
        assertNull(nextStarted("ShopMeetingDetailsActivity"));

        LoginFlow.logIn("13916200018");
        // Reopen so a fresh Home is built with the logged-in user.
        open();
        GridView grid = list.findViewById(R.id.smh_grid_view);
        // Position 1 is the second header item; it should pass E02.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals("E02", nextStarted("ShopMeetingDetailsActivity").getStringExtra("exhibition_code"));
        BrowseScreens.tapRow(list, R.id.smi_title, "福冈往期选品会");
        assertEquals("E04", nextStarted("ShopMeetingDetailsActivity").getStringExtra("exhibition_code"));
    }

    @Test
    public void scrollingToTheEndAsksForTheNextPage() throws Exception {
        open();
        // back to the screen's own size, then fling to the end of the list
        list.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        // A large downward velocity, then five seconds of looper time, lets the fling reach the
        // last row before the wait below.
        list.fling(0, 50000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Ten rows become eleven: the next page adds one row, checked at index 10.
        ShopTestRunner.idleUntil(() -> BrowseScreens.texts(list, R.id.smi_title).size() == 11);
        assertEquals("静冈往期选品会", BrowseScreens.texts(list, R.id.smi_title).get(10));
    }
}
