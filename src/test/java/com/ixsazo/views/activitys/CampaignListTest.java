/*
 * Checks the campaign list on the Reward tab and its filter round trip. The list loads seven
 * adverts and shows the banner. The filter button starts FilterActivity for a result. Choosing a
 * platform returns filterResultCode with the platform code, and feeding that result back reloads
 * the list to the matching advert. A reset filter returns no choice and brings back all seven. A
 * pull to refresh with the network down shows the failure toast and stops the spinner.
 */
package com.ixsazo.views.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.base.netWork.model.entities.SolrAdvert;
import com.ixvotec.views.activitys.FilterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import w.x.R;
import w.x.ShopTestRunner;

/** The campaign list on the Reward tab, and the rule that the filter's result (42) reloads it. */
@RunWith(ShopTestRunner.class)
public class CampaignListTest {

    @Test
    public void rewardTabListsCampaignsAndTheFilterResultReloadsTheList() throws Exception {
        Activity list = CampaignScreens.openList("13900718001");
        // Seven adverts arrive for this account with no filter applied.
        assertEquals(7, CampaignScreens.adverts(list).size());
        // the banner comes from params.paramIndex (AD01 is the one banner advert)
        assertEquals(View.VISIBLE, list.findViewById(R.id.ixsa_zo_list_banner).getVisibility());

        list.findViewById(R.id.ixsa_zo_list_filter).performClick();
        // The filter screen is started for a result, so the test reads the queued intent and
        // builds the activity from it by hand.
        ShadowActivity.IntentForResult forResult = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(FilterActivity.class.getName(), forResult.intent.getComponent().getClassName());
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, forResult.intent).setup().get();
        // platform group: 微信, 小红书, 微博 — choose 小红书
        choose(filter, R.id.filter_platform_recyclerview, 1);
        // The confirm button finishes the filter screen and sets its result.
        filter.findViewById(R.id.filter_platform_filter).performClick();
        assertTrue(filter.isFinishing());
        assertEquals(FilterActivity.filterResultCode, shadowOf(filter).getResultCode());
        Intent result = shadowOf(filter).getResultIntent();
        // The chosen platform comes back as a short code in the result extras, here "red".
        assertEquals("red", result.getStringExtra(FilterActivity.filterPlatform));

        // Hands the filter's result back to the list, as the system would when the filter screen
        // closes.
        shadowOf(list).receiveResult(forResult.intent, FilterActivity.filterResultCode, result);
        // The list reloads asynchronously, so the test waits for the filtered size instead of
        // asserting at once.
        ShopTestRunner.idleUntil(() -> CampaignScreens.adverts(list).size() == 1);
        List<String> codes = new ArrayList<>();
        for (SolrAdvert a : CampaignScreens.adverts(list)) {
            codes.add(a.getAdvert_code());
        }
        // Only AD02 matches the chosen platform.
        assertEquals("[AD02]", codes.toString());

        // 有奖励 (AD01, AD02) chosen, then 重置: confirming sends no choice and every campaign is listed again
        list.findViewById(R.id.ixsa_zo_list_filter).performClick();
        ShadowActivity.IntentForResult again = shadowOf(list).getNextStartedActivityForResult();
        FilterActivity reset = Robolectric.buildActivity(FilterActivity.class, again.intent).setup().get();
        // Position 0 of the cash group is the reward choice, which the reset then clears.
        choose(reset, R.id.filter_platform_cash_recyclerview, 0);
        reset.findViewById(R.id.filter_platform_reset).performClick();
        reset.findViewById(R.id.filter_platform_filter).performClick();
        shadowOf(list).receiveResult(again.intent, FilterActivity.filterResultCode, shadowOf(reset).getResultIntent());
        // Waits until the list is no longer the single filtered advert, then expects all seven
        // again.
        ShopTestRunner.idleUntil(() -> CampaignScreens.adverts(list).size() != 1);
        assertEquals(7, CampaignScreens.adverts(list).size());
    }

    @Test
    public void aPullThatFailsToLoadSaysWhyAndStopsSpinning() throws Exception {
        Activity list = CampaignScreens.openList("13900718001");
        SwipeRefreshLayout swipe = list.findViewById(R.id.ixsa_zo_list_swiperefreshlayout);
        // The network is down only while this block runs.
        ShopTestRunner.withNetworkDown(() -> {
            ShopTestRunner.pullToRefresh(swipe);
            // Both conditions must hold: the toast alone is not enough, because the spinner must
            // also have stopped.
            ShopTestRunner.idleUntil(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()) && !swipe.isRefreshing());
        });
    }

    /** Taps the item at this position of a filter group, the group laid out in a phone-sized window. */
    private static void choose(FilterActivity filter, int group, int position) {
        RecyclerView items = filter.findViewById(group);
        // A RecyclerView built off-screen has no child views until it is measured and laid out. A
        // 1080×600 pass creates the visible items, so findViewByPosition can return the one to
        // tap.
        items.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        items.layout(0, 0, 1080, 600);
        // The position is taken within the chosen group's own list.
        items.getLayoutManager().findViewByPosition(position).performClick();
    }
}
