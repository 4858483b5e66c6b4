/*
 * Logs a new user in, opens CreditActivity and checks three things: the month header, the history
 * list and the rules dialog. It waits with idleUntil before each check because the header text and
 * list rows appear only after the looper runs. History rows are read through LegacyScreens.items,
 * which calls the named getter on each adapter item by reflection, so getPointMemo and
 * getTotalPoint must match the row bean.
 */
package w.x.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import w.x.R;
import w.x.ShopTestRunner;

/** The credit history (point.reward.list) with its level header, and CreditDialog listing the rules. */
@RunWith(ShopTestRunner.class)
public class LegacyCreditTest {

    @Test
    public void historyShowsTheWelcomePointsAndTheRules() throws Exception {
        LegacyScreens.logIn("CreditActivity", "13900009601");
        Activity screen = LegacyScreens.open("CreditActivity", new Intent());
        TextView month = screen.findViewById(R.id.ch_tipss);
        // Waiting for any text keeps the assertion from running against the empty header shown
        // before the credit data is set.
        ShopTestRunner.idleUntil(() -> month.getText().length() > 0);
        // a new user gets the welcome points: 1000 points is level 10
        assertEquals("本月信誉值：10　上月信誉值：1000", month.getText().toString());

        ListView list = LegacyScreens.first(screen.findViewById(R.id.credit_listView), ListView.class);
        ShopTestRunner.idleUntil(() -> LegacyScreens.items(list, "getPointMemo").contains("新用户注册赠送积分"));
        assertTrue(LegacyScreens.items(list, "getTotalPoint").contains("+1000"));

        // The info image opens the rules dialog, whose earning layout and losing layout are each
        // expected to hold two children.
        screen.findViewById(R.id.ch_tip_image).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(2, ((LinearLayout) dialog.findViewById(R.id.cd_get_layout)).getChildCount());
        assertEquals(2, ((LinearLayout) dialog.findViewById(R.id.cd_lose_layout)).getChildCount());
    }
}
