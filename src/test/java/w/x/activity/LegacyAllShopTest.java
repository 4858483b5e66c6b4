/*
 * Loads the all-shops page inside a VideoActivity used only as a host. The page is a view built
 * with that host and set as its content, and request() must be called to load it. The test waits
 * until both the list and the banner strip have two entries, then filters by the second shop type
 * and taps the first remaining row. LegacyScreens.logIn takes the screen first and the phone
 * second.
 */
package w.x.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import w.x.R;
import w.x.ShopTestRunner;
import w.x.fragment.AllShopFragment;

/**
 * The all-shops page (shop.form.index banners, shop.form.list rows; nothing in the app hosts it, so the test
 * puts it in a bare activity as a host would): the shop-type picker filters the list, a row opens ShopDetails.
 */
@RunWith(ShopTestRunner.class)
public class LegacyAllShopTest {

    @Test
    public void shopTypeFiltersTheListAndARowOpensTheShop() throws Exception {
        LegacyScreens.logIn("ShopDetailsActivity", "13777210201");
        Activity host = LegacyScreens.open("VideoActivity", new Intent());
        // Nothing loads until request() below is called.
        AllShopFragment page = new AllShopFragment(host);
        host.setContentView(page);
        page.request();
        ListView list = LegacyScreens.first(page, ListView.class);
        ViewGroup banners = page.findViewById(R.id.hash_brand_view);
        // The rows and the banners come from separate answers, so the wait covers both before any
        // assert.
        ShopTestRunner.idleUntil(() -> LegacyScreens.items(list, "getShopName").size() == 2 && banners.getChildCount() == 2);
        // one row per store group
        assertEquals(Arrays.asList("银座药妆旗舰店", "上海母婴生活馆"), LegacyScreens.items(list, "getShopName"));

        page.findViewById(R.id.hash_type).performClick();
        PopupWindow types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Child 1 is the second type in the popup, expected to be 百货店.
        View store = ((ViewGroup) types.getContentView().findViewById(R.id.slpw_logitics_layout)).getChildAt(1);
        TextView name = store.findViewById(R.id.slpi_info);
        assertEquals("百货店", name.getText().toString());
        name.performClick();
        ShopTestRunner.idleUntil(() -> LegacyScreens.items(list, "getShopName").equals(Arrays.asList("上海母婴生活馆")));
        assertEquals("百货店", ((TextView) page.findViewById(R.id.hash_type)).getText().toString());

        // Position getHeaderViewsCount() is the first data row after the list headers. After
        // filtering that row is 上海母婴生活馆, whose shopId is S03.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ShopDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("S03", next.getStringExtra("shopId"));
    }
}
