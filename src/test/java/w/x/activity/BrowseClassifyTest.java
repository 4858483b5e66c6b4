/*
 * Opens the category screen from Home's bottom tab and checks its two lists: categories on the
 * left, and on the right a category's sub-catalogs and brands. Tapping an entry starts the search
 * results screen. The test reads the catalog or brand id from the started intent, then builds that
 * screen with results to see the products it lists.
 */
package w.x.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

import w.x.R;
import w.x.ShopTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static w.x.activity.WelcomeTest.nextStarted;

/** Categories from the bottom tab: left the catalogs, right their sub-catalogs then brands, each opening results. */
@RunWith(ShopTestRunner.class)
public class BrowseClassifyTest {

    /**
     * Builds the results screen from the given intent and waits until either product names appear
     * or its empty view becomes visible, so it also returns, with an empty list, when nothing
     * matches.
     */
    private static List<String> results(Intent open) throws Exception {
        Activity r = Robolectric.buildActivity(SearchProductResultActivity.class, open).setup().get();
        View list = r.findViewById(R.id.srl_listView);
        ShopTestRunner.idleUntil(() -> !BrowseScreens.texts(list, R.id.pi_name).isEmpty()
                || r.findViewById(R.id.srl_empty).getVisibility() == View.VISIBLE);
        return BrowseScreens.texts(list, R.id.pi_name);
    }

    @Test
    public void j20_aSubCatalogOrABrandOfTheChosenCategoryOpensItsProducts() throws Exception {
        BrowseScreens.homeTab(R.id.classify);
        // Clicking the tab only records the intent, so the category screen is built from that
        // intent by hand.
        Activity classify = Robolectric.buildActivity(ClassifyActivity.class, nextStarted("ClassifyActivity")).setup().get();
        View left = classify.findViewById(R.id.classify_listView_left);
        View right = classify.findViewById(R.id.classify_listView_right);
        // Three rows in the left list show the categories have loaded; the right list then already
        // shows the first category.
        ShopTestRunner.idleUntil(() -> BrowseScreens.views(left, R.id.cli_all_layout).size() == 3);
        // first category 美妆护肤: its sub-catalogs, a divider row, then its brands
        assertEquals(Arrays.asList("面膜", "精华", "", "资生堂"), BrowseScreens.texts(right, R.id.cri_title));

        BrowseScreens.tapRow(right, R.id.cri_title, "精华");
        Intent open = nextStarted("SearchProductResultActivity");
        assertEquals("C12", open.getStringExtra("catalog"));
        assertEquals(Arrays.asList("资生堂红妍肌活精华露", "资生堂安热沙防晒乳"), results(open));

        // the divider row is no link
        BrowseScreens.views(right, R.id.cri_title).get(2).performClick();
        assertNull(nextStarted("SearchProductResultActivity"));

        // Selecting the second category replaces the right list with its sub-catalogs, the blank
        // divider, and then two brands.
        BrowseScreens.views(left, R.id.cli_all_layout).get(1).performClick();
        assertEquals(Arrays.asList("奶粉", "纸尿裤", "", "花王", "明治"), BrowseScreens.texts(right, R.id.cri_title));
        BrowseScreens.tapRow(right, R.id.cri_title, "明治");
        open = nextStarted("SearchProductResultActivity");
        // A brand row sends brandId, whereas a sub-catalog row sends catalog.
        assertEquals("B03", open.getStringExtra("brandId"));
        assertEquals(Arrays.asList("明治一段婴儿配方奶粉", "明治巧克力礼盒"), results(open));
    }
}
