/*
 * Seeds the wait-receive count in shared preferences before PersonalActivity opens. The test then
 * checks that the badge shows the count, that tapping the wait-receive entry starts
 * OrderManageActivity with requestIndex 4, and that the tap hides the badge.
 */
package w.x.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;

import w.x.R;
import w.x.ShopTestRunner;

/** The old personal center shows the user, its wait-receive badge, and opens the orders at a status. */
@RunWith(ShopTestRunner.class)
public class LegacyPersonalCenterTest {

    @Test
    public void waitReceiveBadgeOpensOrdersAndClears() throws Exception {
        LegacyScreens.logIn("PersonalActivity", "13900009401");
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // the count the push receiver and the order screens keep for the badge
        app.getSharedPreferences("shopCarNumTable", Context.MODE_PRIVATE).edit().putInt("waitShouNum", 12).commit();

        // The screen opens only after the commit, so its first read of the preference sees 12.
        Activity screen = LegacyScreens.open("PersonalActivity", new Intent());
        assertEquals("13900009401", ((TextView) screen.findViewById(R.id.personal_phone)).getText().toString());
        TextView badge = screen.findViewById(R.id.personal_wait_shou_num);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("12", badge.getText().toString());

        screen.findViewById(R.id.personal_wait_shou_layout).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals("w.x.activity.OrderManageActivity", next.getComponent().getClassName());
        // The order status travels as requestIndex, and the wait-receive entry is expected to pass
        // 4.
        assertEquals(4, next.getIntExtra("requestIndex", -1));
        // The badge is hidden by the tap itself, with no waiting.
        assertEquals(View.GONE, badge.getVisibility());
    }
}
