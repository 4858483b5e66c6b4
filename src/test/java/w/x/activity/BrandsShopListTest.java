/*
 * Drives the shop details and store list screens through the BrandsScreens and EventsScreens
 * helpers, waiting with ShopTestRunner.idleUntil for each server answer before checking anything.
 * The first test follows the info tab's "all stores" link: the started intent must carry the
 * shop's store group, and the list screen built from that intent must show two stores. The other
 * two tests cover failures: an unknown shop leaves the link inert, and an unknown group shows the
 * empty view with its tip.
 */
package w.x.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import w.x.R;
import w.x.ShopTestRunner;

/** A shop's info tab links to its group's store list (shop.item.list); an unknown group shows the "no stores" tip. */
@RunWith(ShopTestRunner.class)
public class BrandsShopListTest {

    @Test
    public void listsTheStoresOfAGroup() throws Exception {
        BrandsScreens.logIn("13900033301", "ShopDetailsActivity", "ShopListActivity");
        Activity shop = BrandsScreens.open("ShopDetailsActivity", new Intent().putExtra("shopId", "S01"));
        View root = shop.getWindow().getDecorView();
        // Waits for the shop's description text, so the link is clicked only after the shop's info
        // has arrived.
        ShopTestRunner.idleUntil(() -> EventsScreens.withText(root, "东京银座的药妆店，日本直邮。") != null);
        EventsScreens.withText(root, "所有门店").performClick();
        // Under Robolectric the click only records the started intent, so the test reads it back
        // and builds the list screen from it by hand.
        Intent stores = shadowOf(shop).getNextStartedActivity();
        assertEquals("G1", stores.getStringExtra("storeGroup"));
        Activity a = BrandsScreens.open("ShopListActivity", stores);
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.sl_listView)).getRefreshableView();
        // the pull-to-refresh list counts its header and footer rows too
        ShopTestRunner.idleUntil(() -> list.getAdapter() != null
                && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2);
    }

    /** A shop the server no longer has: its info never loads, and a tap on "all stores" does nothing. */
    @Test
    public void allStoresOfAnUnknownShopDoesNothing() throws Exception {
        BrandsScreens.logIn("13900033301", "ShopDetailsActivity");
        Activity shop = BrandsScreens.open("ShopDetailsActivity", new Intent().putExtra("shopId", "S99"));
        // The toast signals that the failed load has finished, so the click below does not race a
        // pending answer.
        ShopTestRunner.idleUntil(() -> "店铺不存在".equals(ShadowToast.getTextOfLatestToast()));
        EventsScreens.withText(shop.getWindow().getDecorView(), "所有门店").performClick();
        assertNull(shadowOf(shop).getNextStartedActivity());
    }

    @Test
    public void unknownGroupShowsNoStores() throws Exception {
        // No login here: the store list is opened directly with a group id, without going through
        // a shop.
        BrandsScreens.needs("ShopListActivity");
        Activity a = BrandsScreens.open("ShopListActivity", new Intent().putExtra("storeGroup", "G9"));
        View empty = a.findViewById(R.id.empty);
        // The empty view turns visible only once the answer has been handled, so waiting for it
        // keeps the tip check from running early.
        ShopTestRunner.idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("没有相关门店", BrandsScreens.text(a, R.id.empty_tip));
    }
}
