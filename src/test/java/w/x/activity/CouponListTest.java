package w.x.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import w.x.LoginFlow;
import w.x.R;
import w.x.ShopTestRunner;

import static org.junit.Assert.assertEquals;

/** J40: postage coupons in select mode; the selected sum may not exceed the postage (here ¥12; coupons ¥20 and ¥10). */
@RunWith(ShopTestRunner.class)
public class CouponListTest {

    @Test
    public void selectedSumCappedAtPostage() throws Exception {
        new CartFixture(LoginFlow.logIn("13512380001")).becomeMember();
        Intent intent = new Intent().putExtra("isDisplay", false).putExtra("postage", 12f).putExtra("postCode", "");
        final Activity a = Robolectric.buildActivity(CartScreens.screen("CouponListActivity"), intent).setup().get();
        ShopTestRunner.idleUntil(() -> CartScreens.all(a.getWindow().getDecorView(), R.id.cli_select).size() >= 2);
        List<View> selects = CartScreens.all(a.getWindow().getDecorView(), R.id.cli_select);

        int toasts = ShadowToast.shownToastCount();
        selects.get(0).performClick();
        assertEquals("已超出可抵扣的运费", CartScreens.toastAfter(toasts));
        assertEquals("0", CartScreens.text(a, R.id.cl_count));

        selects = CartScreens.all(a.getWindow().getDecorView(), R.id.cli_select);
        selects.get(1).performClick();
        assertEquals("10", CartScreens.text(a, R.id.cl_count));
    }
}
