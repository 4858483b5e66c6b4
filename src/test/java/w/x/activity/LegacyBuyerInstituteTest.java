package w.x.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import w.x.R;
import w.x.ShopTestRunner;
import w.x.fragment.BuyerInstituteFragment;

/**
 * The buyer institute page (star.item.list; nothing in the app hosts it, so the test puts it in a bare
 * activity as a host would) adds a star's product to the cart and opens the star's details (star.item.detail),
 * which add to the cart too.
 */
@RunWith(ShopTestRunner.class)
public class LegacyBuyerInstituteTest {

    @Test
    public void starsAddToTheCartAndOpenTheirDetails() throws Exception {
        LegacyScreens.logIn("BuyerinstituteDetailsActivity", "13777210101");
        Activity host = LegacyScreens.open("VideoActivity", new Intent());
        BuyerInstituteFragment page = new BuyerInstituteFragment(host);
        host.setContentView(page);
        page.request();
        ShopTestRunner.idleUntil(() -> host.findViewById(R.id.bili_name) != null);
        assertEquals("东京买手 Aki", ((TextView) host.findViewById(R.id.bili_name)).getText().toString());
        // the star's first project is a product: name and price from the catalogue
        assertEquals("资生堂 红腰子精华 50ml", ((TextView) host.findViewById(R.id.bili_pro_name)).getText().toString());

        int toasts = ShadowToast.shownToastCount();
        host.findViewById(R.id.bili_add_shopcar).performClick();
        ShopTestRunner.idleUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("已成功加入购物车", ShadowToast.getTextOfLatestToast());

        host.findViewById(R.id.bili_layout).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(BuyerinstituteDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ST01", next.getStringExtra("starCode"));

        Activity details = LegacyScreens.open("BuyerinstituteDetailsActivity", next);
        ListView projects = LegacyScreens.first(details.findViewById(R.id.bid_listView), ListView.class);
        ShopTestRunner.idleUntil(() -> LegacyScreens.items(projects, "getProjectTitle").size() == 2);
        assertEquals("东京买手 Aki", ((TextView) details.findViewById(R.id.bidh_name)).getText().toString());
        // the first project's row (below the star's header), as the list draws it when scrolled to
        View row = projects.getAdapter().getView(projects.getHeaderViewsCount(), null, projects);
        assertEquals("银座必买精华", ((TextView) row.findViewById(R.id.bidi_title)).getText().toString());
        int before = ShadowToast.shownToastCount();
        row.findViewById(R.id.bidi_add_shopcar).performClick();
        ShopTestRunner.idleUntil(() -> ShadowToast.shownToastCount() > before);
        assertEquals("已成功加入购物车", ShadowToast.getTextOfLatestToast());
    }
}
