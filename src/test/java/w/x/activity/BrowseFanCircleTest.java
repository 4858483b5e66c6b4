/*
 * Checks Home's brand fan-circle page, first as a guest and then as a logged-in user. open
 * switches Home to that page and waits until the grid shows four fan counts and the header banner
 * image exists, then returns the recycler view. A guest's tap on a brand goes to login with
 * checkLogin set. After LoginFlow.logIn, open is called again, and both a brand tile and the
 * banner open brand B01.
 */
package w.x.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;

import w.x.LoginFlow;
import w.x.R;
import w.x.ShopTestRunner;
import w.x.fragment.BrandFandomFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static w.x.activity.WelcomeTest.nextStarted;

/** The brand fan circles page of Home (form.fans.list banners, exchange.item.list brands). */
@RunWith(ShopTestRunner.class)
public class BrowseFanCircleTest {

    private View open() throws Exception {
        Activity home = BrowseScreens.homeTab(R.id.home_shop_meeting_option);
        BrandFandomFragment page = BrowseScreens.first(home.getWindow().getDecorView(), BrandFandomFragment.class);
        View list = page.findViewById(R.id.bff_recycler_view);
        // the seed's four brands in the grid, the fan-circle banner in the header
        ShopTestRunner.idleUntil(() -> BrowseScreens.texts(list, R.id.bfi_fans_num).size() == 4
                && list.findViewById(R.id.pv_image_id) != null);
        return list;
    }

    @Test
    public void j17_fanCirclesShowTheBrandsAndOpenABrandAfterLogin() throws Exception {
        View guest = open();
        // findViewById returns the first brand tile in the grid.
        guest.findViewById(R.id.bfi_item).performClick();
        Intent login = nextStarted("LoginActivity");
        assertTrue(login.getBooleanExtra("checkLogin", false));
        assertNull(nextStarted("BrandDetailsActivity"));

        LoginFlow.logIn("13916200017");
        // open is called again so the views come from a Home built after the login.
        View list = open();
        list.findViewById(R.id.bfi_item).performClick();
        assertEquals("B01", nextStarted("BrandDetailsActivity").getStringExtra("brandId"));
        list.findViewById(R.id.pv_image_id).performClick();
        assertEquals("B01", nextStarted("BrandDetailsActivity").getStringExtra("brandId"));
    }
}
