/*
 * Checks Home's all-products page: the catalogue, narrowing by brand chip, the transport and
 * discount popups, the empty view and a guest's tap. open switches Home to that tab and stores the
 * fragment and its list in fields that chip and shownAfter read afterwards, so each test must call
 * open first. shownAfter hides the empty view, runs a tap and waits until the reply changes that
 * view's visibility. It then returns the product names in the list, or an empty list when the
 * empty view is shown.
 */
package w.x.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;
import java.util.List;

import w.x.R;
import w.x.ShopTestRunner;
import w.x.fragment.AllProductFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static w.x.activity.WelcomeTest.nextStarted;

/** All products on Home (brand chips, transport and discount popups) against the stand-in server. */
@RunWith(ShopTestRunner.class)
public class BrowseAllProductTest {

    /**
     * Every product name in the full catalogue, in the order the unfiltered list shows them; both
     * the first load and the 全部 chip must produce exactly this list.
     */
    private static final List<String> ALL = Arrays.asList("资生堂红妍肌活精华露", "资生堂安热沙防晒乳", "花王妙而舒婴儿纸尿裤",
            "明治一段婴儿配方奶粉", "明治巧克力礼盒", "小林退热贴儿童用");

    /**
     * Set by open; null until then, so chip and shownAfter fail if open was not called.
     */
    private AllProductFragment page;
    private View list;

    private void open() throws Exception {
        Activity home = BrowseScreens.homeTab(R.id.home_all_product_option);
        page = BrowseScreens.first(home.getWindow().getDecorView(), AllProductFragment.class);
        list = page.findViewById(R.id.sdh_listView);
        // Waits for at least one product name, so the first assertions see the loaded catalogue
        // rather than an empty list.
        ShopTestRunner.idleUntil(() -> !BrowseScreens.texts(list, R.id.pi_name).isEmpty());
    }

    /** The products shown once the server answered the request the tap sent (the answer always sets the empty view). */
    private List<String> shownAfter(Runnable tap) throws Exception {
        View empty = page.findViewById(R.id.hfl_empty);
        // INVISIBLE is used as a marker: the reply is expected to leave the view VISIBLE or GONE,
        // so any other state means the answer has been applied.
        empty.setVisibility(View.INVISIBLE);
        tap.run();
        ShopTestRunner.idleUntil(() -> empty.getVisibility() != View.INVISIBLE);
        // VISIBLE means nothing matched, so any rows the list may still hold are not read;
        // otherwise the list's current names are the filtered result.
        return empty.getVisibility() == View.VISIBLE ? Arrays.asList() : BrowseScreens.texts(list, R.id.pi_name);
    }

    /**
     * Scans each child of the brand row for a title equal to brand; throws an AssertionError
     * naming the brand when none matches, so a missing chip fails with a clear message.
     */
    private TextView chip(String brand) {
        ViewGroup row = page.findViewById(R.id.haph_brand_view);
        for (int i = 0; i < row.getChildCount(); i++) {
            TextView t = row.getChildAt(i).findViewById(R.id.haphi_title);
            if (brand.equals(t.getText().toString())) {
                return t;
            }
        }
        throw new AssertionError("no brand chip " + brand);
    }

    @Test
    public void j16_allProductsListsTheCatalogueABrandChipNarrowsItAndAGuestsTapAsksForLogin() throws Exception {
        open();
        assertEquals(ALL, BrowseScreens.texts(list, R.id.pi_name));
        // Colours are full ARGB ints: 0xffff405b is the chosen chip's colour, 0xff000000 that of
        // the others.
        assertEquals(0xffff405b, chip("全部").getCurrentTextColor());

        assertEquals(Arrays.asList("明治一段婴儿配方奶粉", "明治巧克力礼盒"), shownAfter(() -> chip("明治").performClick()));
        assertEquals(0xffff405b, chip("明治").getCurrentTextColor());
        assertEquals(0xff000000, chip("全部").getCurrentTextColor());
        assertEquals(ALL, shownAfter(() -> chip("全部").performClick()));

        page.findViewById(R.id.haph_shaixuan).performClick();
        assertNotNull(nextStarted("ClassifyActivity"));

        // a guest's tap on a product goes to the login gate, not to the product
        BrowseScreens.tapRow(list, R.id.pi_name, "明治巧克力礼盒");
        Intent login = nextStarted("LoginActivity");
        assertTrue(login.getBooleanExtra("checkLogin", false));
        assertNull(nextStarted("ProductDetailsActivity"));
    }

    @Test
    public void transportAndDiscountFiltersReachTheServerAndChangeTheList() throws Exception {
        open();
        TextView transport = page.findViewById(R.id.haph_transport);
        TextView discount = page.findViewById(R.id.haph_discount_title);
        assertEquals(Arrays.asList("明治一段婴儿配方奶粉", "明治巧克力礼盒"), shownAfter(() -> chip("明治").performClick()));

        // The click opens the transport popup; pickInPopup chooses an option inside shownAfter, so
        // the test waits for the filtered reply.
        transport.performClick();
        assertEquals(Arrays.asList("明治巧克力礼盒"), shownAfter(() -> BrowseScreens.pickInPopup("日本直邮")));
        assertEquals("日本直邮", transport.getText().toString());

        // brand, transport and discount together match nothing: the empty view with its tip
        discount.performClick();
        // An empty list because shownAfter returns no names while the empty view is VISIBLE.
        assertEquals(Arrays.asList(), shownAfter(() -> BrowseScreens.pickInPopup("正品直供")));
        assertEquals(View.VISIBLE, page.findViewById(R.id.hfl_empty).getVisibility());
        assertEquals("没有匹配到相关商品", ((TextView) page.findViewById(R.id.empty_tip)).getText().toString());

        // "all discounts" lifts that filter again; its label reads 折扣
        discount.performClick();
        assertEquals(Arrays.asList("明治巧克力礼盒"), shownAfter(() -> BrowseScreens.pickInPopup("全部折扣")));
        assertEquals("折扣", discount.getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.hfl_empty).getVisibility());
    }
}
