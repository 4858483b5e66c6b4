/*
 * Checks that the reward list loads advert rows and that tapping the first data row opens
 * RewardDetailsActivity with that row's code. It also checks that the completion form rejects a
 * missing WeChat ID. The list wait catches exceptions from LegacyScreens.items, which calls
 * getAdvertCode by reflection on each adapter item, and treats any failure as not loaded yet.
 */
package w.x.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import w.x.R;
import w.x.ShopTestRunner;

/** The reward list (advert.item.list) → details, and the result form's own check. */
@RunWith(ShopTestRunner.class)
public class LegacyRewardTest {

    @Test
    public void rewardListOpensTheTappedAdvert() throws Exception {
        LegacyScreens.logIn("RewardListActivity", "13900009921");
        Activity screen = LegacyScreens.open("RewardListActivity", new Intent());
        assertEquals("转发奖励", ((TextView) screen.findViewById(R.id.titleTv)).getText().toString());
        ListView list = LegacyScreens.first(screen.findViewById(R.id.reward_listView), ListView.class);
        ShopTestRunner.idleUntil(() -> {
            try {
                return !LegacyScreens.items(list, "getAdvertCode").isEmpty();
            } catch (Exception e) {
                return false;
            }
        });
        List<Object> codes = LegacyScreens.items(list, "getAdvertCode");
        assertTrue(codes.contains("AD01"));
        // The first data row comes after the header views, so its position is the header count:
        // with one header it is position 1, and its code is codes.get(0).
        int row = list.getHeaderViewsCount();
        // A null view and id 0 are enough for performItemClick to call the list's item click
        // listener.
        list.performItemClick(null, row, 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(RewardDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(codes.get(0), next.getStringExtra("advertCode"));
    }

    @Test
    public void completeFormAsksForTheWeChatIdFirst() throws Exception {
        LegacyScreens.logIn("CompleteActivityActivity", "13900009922");
        // The intent carries the code and both image names but no WeChat ID, and the phone is the
        // only field filled.
        Intent intent = new Intent().putExtra("advertCode", "AD01").putExtra("image1", "a").putExtra("image2", "b");
        Activity screen = LegacyScreens.open("CompleteActivityActivity", intent);
        ((TextView) screen.findViewById(R.id.ca_phone)).setText("13900009922");
        screen.findViewById(R.id.ca_confirm).performClick();
        // The toast is read right after the tap, with no wait.
        assertEquals("微信号不能为空", ShadowToast.getTextOfLatestToast());
    }
}
