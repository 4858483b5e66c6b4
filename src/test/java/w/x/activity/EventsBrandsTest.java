/*
 * Logs in, opens exhibition E01's details and follows its brand button to the brand grid, then
 * taps the first of two brands. On that brand's product list, it checks the header's booth text
 * and that tapping a product opens its details.
 */
package w.x.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;

import w.x.R;
import w.x.ShopTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * An exhibition's brands (exhibition.corp.list) and one brand's products there (product.item.list with
 * exhibition_code and factoryCode); a logged-in tap on a product opens its details.
 */
@RunWith(ShopTestRunner.class)
public class EventsBrandsTest {

    @Test
    public void listsBrandsThenTheBrandsProducts() throws Exception {
        EventsScreens.logIn("13900008601", "ShopMeetingDetailsActivity", "JoinBrandActivity", "JoinBrandDetailsActivity");
        Activity details = EventsScreens.details("E01", "东京美妆展");
        details.findViewById(R.id.smd_brand).performClick();
        Activity brands = EventsScreens.follow(details, "JoinBrandActivity");
        GridView grid = brands.findViewById(R.id.jb_gridview);
        ShopTestRunner.idleUntil(() -> grid.getAdapter().getCount() == 2);
        // Clicks position 0 with no view; the grid's item listener gets the position and id.
        grid.performItemClick(null, 0, 0);

        Activity products = EventsScreens.follow(brands, "JoinBrandDetailsActivity");
        RecyclerView list = products.findViewById(R.id.jbd_listView);
        // two fixed rows come before the products: the pull-to-refresh header and the brand header
        ShopTestRunner.idleUntil(() -> list.getAdapter().getItemCount() > 2);
        // Measures and lays the list out at 1080x1920 so its rows exist as views before the header
        // is read and a product is found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals("A馆 12号", EventsScreens.text(products, R.id.jbdh_info));
        // findViewById returns the first product row under the list.
        list.findViewById(R.id.productItemId).performClick();
        Intent next = shadowOf(products).getNextStartedActivity();
        assertEquals("w.x.activity.ProductDetailsActivity", next.getComponent().getClassName());
    }
}
