/*
 * Builds BrandDetailsActivity straight from an Intent carrying a brandId and checks what the
 * server's answers put on screen; setUp gives the shadow telephony a device id before each test.
 * The tests cover the brand's texts, four pager tabs whose lists hold only B01 rows, an unknown
 * brand's toast followed by a pull-to-refresh that must stop, and a tab loaded with the network
 * down. tab selects a page and waits for a non-empty adapter. values reads one named getter off
 * each row by reflection, and hasText walks the view tree for an exact text.
 */
package com.ixvotec.views.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvotec.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import w.x.LoginFlow;
import w.x.ShopTestRunner;

/**
 * The brand details screen, opened by its manifest entry with a brand id, shows the brand from the server; its
 * tabs (products, adverts, lives, points products) each list what the server answers to the params they send.
 */
@RunWith(ShopTestRunner.class)
public class BrandDetailsTest {

    @Before
    public void setUp() {
        // The module requests send the device IMEI as a header; Robolectric's phone has none.
        shadowOf((TelephonyManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
    }

    @Test
    public void detailsShowTheBrand() throws Exception {
        LoginFlow.logIn("13800009301");
        Intent intent = new Intent().putExtra("brandId", "B01");
        final Activity activity = Robolectric.buildActivity(BrandDetailsActivity.class, intent).setup().get();
        // hasText here needs the whole text to match and ignores visibility, unlike the contains
        // check in CampaignScreens.
        ShopTestRunner.idleUntil(() -> hasText(activity.getWindow().getDecorView(), "资生堂"));
        assertTrue(hasText(activity.getWindow().getDecorView(), "百年日本美妆品牌。"));
    }

    @Test
    public void eachTabListsTheServersAnswerToItsParams() throws Exception {
        LoginFlow.logIn("13777209302");
        Intent intent = new Intent().putExtra("brandId", "B01");
        final Activity activity = Robolectric.buildActivity(BrandDetailsActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.brand_details_view_pager);
        // B01 has products, an advert, lives and a fan circle: all four tabs
        ShopTestRunner.idleUntil(() -> pager.getAdapter() != null);
        // The count is asserted right after the adapter appears, so the tab set must be final when
        // it is first attached.
        assertEquals(4, pager.getAdapter().getCount());

        // products of the brand (brand=B01), not its points products
        List<Object> rows = tab(activity, pager, 0, R.id.product_list_fragment_recycler_view);
        // containsAll lets the brand have more products than these two.
        assertTrue(values(rows, "getProductCode").containsAll(Arrays.asList("P1001", "P1002")));
        // A set of one value shows every row carries that brand name; tab already waited for at
        // least one row.
        assertEquals(Collections.singleton("资生堂"), new HashSet<>(values(rows, "getBrandName")));
        // P9001 is the one row the points tab lists.
        assertFalse(values(rows, "getProductCode").contains("P9001"));
        // adverts with brand_code=B01
        rows = tab(activity, pager, 1, R.id.brand_benefits_list_fragment_recyclerView);
        assertTrue(values(rows, "getAdvert_code").contains("AD01"));
        assertEquals(Collections.singleton("B01"), new HashSet<>(values(rows, "getBrand_code")));
        // lives with brand=B01
        rows = tab(activity, pager, 2, R.id.video_list_recycler_view);
        assertEquals(Collections.singleton("B01"), new HashSet<>(values(rows, "getBrand_code")));
        // points products (skuProductType 99) of the brand, shown in the grid
        rows = tab(activity, pager, 3, R.id.integral_list_recycler_view);
        // An exact list: the points tab holds one row.
        assertEquals(Arrays.asList("P9001"), values(rows, "getProductCode"));
        assertTrue(hasText(activity.getWindow().getDecorView(), "资生堂 品牌化妆包"));
    }

    @Test
    public void aBrandTheServerLacksIsToldAndItsPullToRefreshStops() throws Exception {
        Intent intent = new Intent().putExtra("brandId", "B99");
        final Activity activity = Robolectric.buildActivity(BrandDetailsActivity.class, intent).setup().get();
        // This test runs without logging in.
        ShopTestRunner.idleUntil(() -> "品牌不存在".equals(ShadowToast.getTextOfLatestToast()));
        SwipeRefreshLayout swipe = activity.findViewById(R.id.brand_details_swipe_refresh_layout);
        ShopTestRunner.pullToRefresh(swipe);
        // The failed lookup must still leave the refreshing flag cleared after a manual pull.
        ShopTestRunner.idleUntil(() -> !swipe.isRefreshing());
    }

    @Test
    public void aPointsListThatFailsToLoadSaysWhy() throws Exception {
        Intent intent = new Intent().putExtra("brandId", "B01");
        final Activity activity = Robolectric.buildActivity(BrandDetailsActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.brand_details_view_pager);
        ShopTestRunner.idleUntil(() -> pager.getAdapter() != null);
        // the lives tab loads while the network is up
        tab(activity, pager, 2, R.id.video_list_recycler_view);
        // then the network drops
        ShopTestRunner.withNetworkDown(() -> {
            // The switch happens inside withNetworkDown so the points tab's load meets the dropped
            // network.
            pager.setCurrentItem(3);
            ShopTestRunner.idleUntil(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()));
        });
    }

    /** Selects the tab and waits for its list's rows. */
    private static List<Object> tab(Activity activity, ViewPager pager, int index, int listId) throws Exception {
        pager.setCurrentItem(index);
        ShopTestRunner.idleUntil(() -> {
            RecyclerView list = activity.findViewById(listId);
            // Each part is checked for null because the list or its adapter can be missing while
            // the page is still being set up.
            return list != null && list.getAdapter() != null && !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty();
        });
        // Copied into a new ArrayList, so the returned rows do not follow later changes to the
        // adapter's data list.
        return new ArrayList<>(((BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(listId)).getAdapter()).getData());
    }

    private static List<Object> values(List<Object> rows, String getter) throws Exception {
        List<Object> out = new ArrayList<>();
        for (Object row : rows) {
            // getMethod finds only public methods; a row class without the getter throws
            // NoSuchMethodException and fails the test.
            out.add(row.getClass().getMethod(getter).invoke(row));
        }
        return out;
    }

    private static boolean hasText(View view, String text) {
        // String.valueOf turns null text into "null" rather than throwing.
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
            return true;
        }
        // Depth-first over children; a match in any branch ends the search.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
