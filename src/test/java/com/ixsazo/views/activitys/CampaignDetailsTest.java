/*
 * Opens campaign details from the list screen and checks what the screen builds from each advert.
 * An open advert shows its name, four tabs, its tags and requirement text, no countdown and the
 * join button. An advert not yet open shows the countdown and a not-started button. A finished
 * advert shows one status button that starts nothing when tapped.
 */
package com.ixsazo.views.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import w.x.R;
import w.x.ShopTestRunner;

/** A campaign's details from the list (tabs, tags, status title, button); the rule: the buttons follow the status. */
@RunWith(ShopTestRunner.class)
public class CampaignDetailsTest {

    @Test
    public void detailsShowTabsTagsAndTheJoinButton() throws Exception {
        // Each test logs in with its own phone number and opens the campaign list first, because
        // details are reached from it.
        Activity list = CampaignScreens.openList("13900718011");
        IxsaZoDetailsActivity details = CampaignScreens.openDetails(list, "AD02");
        // The decor view is searched, so text anywhere on screen, inside any tab, counts.
        View root = details.getWindow().getDecorView();

        assertEquals("纸尿裤 小红书试用笔记招募中", CampaignScreens.text(details, R.id.brand_benefits_detail_activity_name));
        assertEquals(4, ((TabLayout) details.findViewById(R.id.brand_benefits_detail_tablayout)).getTabCount());
        assertTrue(CampaignScreens.hasText(root, "小红书笔记"));
        assertTrue(CampaignScreens.hasText(root, "有样品"));
        assertTrue(CampaignScreens.hasText(root, "有现金奖励"));
        assertTrue(CampaignScreens.hasText(root, "不得出现其他品牌。"));
        // A campaign that is already open has no countdown.
        assertEquals(View.GONE, details.findViewById(R.id.brand_benefits_detail_dowcount_time_layout).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.brand_benefits_detail_btn).getVisibility());
        // The main button's text is the status name followed by " >>".
        assertEquals("可参与 >>", CampaignScreens.text(details, R.id.brand_benefits_detail_btn));
    }

    @Test
    public void buttonsFollowTheStatus() throws Exception {
        Activity list = CampaignScreens.openList("13900718012");

        // not open yet (deadline > 0): the countdown runs and the single button says so
        IxsaZoDetailsActivity soon = CampaignScreens.openDetails(list, "AD04");
        // The countdown layout shows only while the campaign has not yet opened.
        assertEquals(View.VISIBLE, soon.findViewById(R.id.brand_benefits_detail_dowcount_time_layout).getVisibility());
        assertEquals("活动暂未开始报名", CampaignScreens.text(soon, R.id.brand_benefits_detail_btn));
        assertTrue(CampaignScreens.text(soon, R.id.brand_benefits_detail_activity_name).endsWith("即将开始"));

        // over (95): one button with the status name, and a tap does nothing
        IxsaZoDetailsActivity over = CampaignScreens.openDetails(list, "AD03");
        assertEquals("活动已结束 >>", CampaignScreens.text(over, R.id.brand_benefits_detail_btn));
        // A finished campaign has a single button, and the left button is hidden.
        assertEquals(View.GONE, over.findViewById(R.id.brand_benefits_detail_left_btn).getVisibility());
        over.findViewById(R.id.brand_benefits_detail_btn).performClick();
        // The condition holds at once. The call only lets the runner idle before the check that
        // nothing was started.
        ShopTestRunner.idleUntil(() -> true);
        // No activity was queued by the tap, so the button for a finished campaign does nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(CampaignScreens.text(over, R.id.brand_benefits_detail_activity_name).endsWith("报名已结束"));
    }
}
