/*
 * Two tests on the personal center, each skipped by assumeLogin while login or data binding is
 * missing from the build. The first logs in a user and opens the screen by class name. It waits
 * for the name, then checks the non-member state and that the social-info entry starts
 * PlatformManagementActivity. It then upgrades the user through a direct server call and opens a
 * new screen to see the member state. The second rebuilds the screen with
 * ActivityController.recreate and counts PersonalCenterFragment instances.
 */
package com.qualaRix.views.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.qualaRix.views.fragments.PersonalCenterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import w.x.LoginFlow;
import w.x.R;
import w.x.ShopTestRunner;
import w.x.activity.PersonalCenterActivity;

/** The personal center shows the fallback name and the member block by level, and its entries open screens. */
@RunWith(ShopTestRunner.class)
public class PersonalCenterTest {

    @Test
    public void showsFallbackNameAndTheMemberBlockByLevel() throws Exception {
        PersonalScreens.assumeLogin();
        String userId = LoginFlow.logIn("13916600058");
        Activity screen = PersonalScreens.open("w.x.activity.PersonalCenterActivity", new Intent());
        TextView name = screen.findViewById(R.id.personal_center_name);
        // The name stays empty until the user info has loaded, so this wait marks the load as done
        // before anything is asserted.
        ShopTestRunner.idleUntil(() -> name.getText().length() > 0);

        // no user name: "wxd_" plus the last 4 characters of the id
        assertEquals("wxd_" + userId.substring(userId.length() - 4), name.getText().toString());
        // a level other than "10": the join block, coupon value hidden
        assertEquals("立即开通", ((TextView) screen.findViewById(R.id.mine_red_member_btn)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.mine_coupons_value_layout).getVisibility());

        screen.findViewById(R.id.personal_center_sns_info_layout).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        // Only the ending of the class name is checked, so the package the screen lives in does
        // not matter.
        assertTrue(next.getComponent().getClassName().endsWith("PlatformManagementActivity"));

        // level "10" (a redeemed member code): the deadline and "renew"
        PersonalScreens.serverCall(userId, "user.account.upgrade", "{\"invite_code\":\"VIP2020\"}");
        // A fresh screen loads the account again after the upgrade, and the wait on the button
        // text marks that load as done.
        Activity member = PersonalScreens.open("w.x.activity.PersonalCenterActivity", new Intent());
        TextView button = member.findViewById(R.id.mine_red_member_btn);
        ShopTestRunner.idleUntil(() -> button.getText().length() > 0);
        assertEquals("续费", button.getText().toString());
        assertEquals("红卡会员", ((TextView) member.findViewById(R.id.mine_member_title)).getText().toString());
        // The deadline must be four, two and two digits joined by hyphens, then a space and the
        // expiry suffix.
        assertTrue(((TextView) member.findViewById(R.id.mine_deadline)).getText().toString().matches("\\d{4}-\\d{2}-\\d{2} 到期"));
        assertEquals(View.VISIBLE, member.findViewById(R.id.mine_reputation_value_layout).getVisibility());
    }

    @Test
    public void aRecreatedScreenHoldsOneCenter() throws Exception {
        PersonalScreens.assumeLogin();
        LoginFlow.logIn("13916600158");
        // setup() runs create, start, resume and visible, so the first fragment is in place before
        // recreate.
        ActivityController<PersonalCenterActivity> center = Robolectric.buildActivity(PersonalCenterActivity.class).setup();
        // e.g. a rotation: the restored fragment is kept, none is added beside it
        center.recreate();
        // Fragments are counted by type, so a restored center next to a newly added one would give
        // 2 and fail.
        int centers = 0;
        for (Fragment f : center.get().getSupportFragmentManager().getFragments()) {
            centers += f instanceof PersonalCenterFragment ? 1 : 0;
        }
        assertEquals(1, centers);
    }
}
