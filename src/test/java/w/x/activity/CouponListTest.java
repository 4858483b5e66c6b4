package w.x.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import w.x.LoginFlow;
import w.x.R;
import w.x.ShopTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The member page's "view benefits" lists the member's coupons in view mode. (Select mode, capped at the postage,
 * is tested from Settlement: SettlementTest.rewardAndPostageCouponsDownToAFreeOrder.)
 */
@RunWith(ShopTestRunner.class)
public class CouponListTest {

    @Test
    public void memberPageListsTheCouponsInViewMode() throws Exception {
        new CartFixture(LoginFlow.logIn("13916601063")).becomeMember();
        final Activity member = Robolectric.buildActivity(CartScreens.screen("MemberActivity"), new Intent()).setup().get();
        // the member header lives in the list's adapter (not laid out in the test window): read the screen's own views
        final TextView title = (TextView) field(member, "title");
        ShopTestRunner.idleUntil(() -> title.getText().length() > 0);
        assertEquals("续费红卡正式会员", title.getText().toString());
        field(member, "checkInfo").performClick();
        Intent next = org.robolectric.Shadows.shadowOf(member).getNextStartedActivity();
        final Activity a = Robolectric.buildActivity(CartScreens.screen("CouponListActivity"), next).setup().get();
        ShopTestRunner.idleUntil(() -> CartScreens.all(a.getWindow().getDecorView(), R.id.cli_used_title).size() >= 2);

        // view mode: no postage header, no "done", each unused coupon says so and has no tick box
        assertEquals(View.GONE, a.findViewById(R.id.cl_title_info).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.rightBtn).getVisibility());
        for (View used : CartScreens.all(a.getWindow().getDecorView(), R.id.cli_used_title)) {
            assertEquals("未使用", ((TextView) used).getText().toString());
        }
        for (View select : CartScreens.all(a.getWindow().getDecorView(), R.id.cli_select)) {
            assertEquals(View.GONE, select.getVisibility());
        }
    }

    private static View field(Activity a, String name) throws Exception {
        java.lang.reflect.Field f = a.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (View) f.get(a);
    }
}
