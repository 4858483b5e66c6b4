/*
 * Checks that a campaign the user has joined shows up under the user's contributions. The test
 * taps the main button on AD01's details screen, then walks home › personal center › my
 * contributions, building each screen from the intent the previous click started. It then checks
 * two tabs of the list and that tapping a row starts the details screen with the campaign code.
 * The page and rows helpers find a tab's fragment by its advertStatusKey argument and read that
 * fragment's adapter data, so idleUntil can poll them while the data loads.
 */
package com.qualaRix.views.activitys;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.base.netWork.model.entities.SolrAdvert;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixsazo.views.activitys.CampaignScreens;
import com.ixsazo.views.activitys.IxsaZoDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.List;

import w.x.R;
import w.x.ShopTestRunner;
import w.x.activity.HomeActivity;

/** Personal › my contributions lists the user's campaigns by tab (advert.user.list); a row opens the details. */
@RunWith(ShopTestRunner.class)
public class CampaignMyListTest {

    @Test
    public void joinedCampaignShowsUnderAllAndTakingPartAndOpensItsDetails() throws Exception {
        Activity list = CampaignScreens.openList("13900718061");
        IxsaZoDetailsActivity ad01 = CampaignScreens.openDetails(list, "AD01");
        ad01.findViewById(R.id.brand_benefits_detail_btn).performClick();
        // The wait ends only when the left button's label switches to the download text, so the
        // join has been answered before the home screen is built.
        ShopTestRunner.idleUntil(() -> "下载投稿素材>>".equals(CampaignScreens.text(ad01, R.id.brand_benefits_detail_left_btn)));

        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.personal).performClick();
        // Each screen after home is built from the intent the previous click started, so it gets
        // the extras the app put there.
        Activity personal = Robolectric.buildActivity(w.x.activity.PersonalCenterActivity.class,
                CampaignScreens.next(home, w.x.activity.PersonalCenterActivity.class)).setup().get();
        personal.findViewById(R.id.personal_center_my_contribution).performClick();
        FragmentActivity mine = Robolectric.buildActivity(ActivityListActivity.class,
                CampaignScreens.next(personal, ActivityListActivity.class)).setup().get();

        // The tab keyed by an empty status is the all tab, and the wait expects exactly one row
        // there, AD01.
        ShopTestRunner.idleUntil(() -> rows(mine, "").size() == 1);
        assertEquals("AD01", rows(mine, "").get(0).getAdvert_code());
        ViewPager pager = mine.findViewById(R.id.activity_list_view_pager);
        // Moving to page 2 brings up the tab whose fragment is keyed U20, which must list the same
        // single campaign.
        pager.setCurrentItem(2);
        ShopTestRunner.idleUntil(() -> rows(mine, "U20").size() == 1);
        pager.setCurrentItem(0);
        RecyclerView all = page(mine, "").findViewById(R.id.activity_list_fragment_recycler_view);
        // Without a measure and layout pass, the layout manager has no child views and
        // findViewByPosition(0) would return null; 1080x1920 gives it an exact frame.
        all.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        all.layout(0, 0, 1080, 1920);
        all.getLayoutManager().findViewByPosition(0).performClick();
        // The click starts the details screen, and the row's campaign code travels in the
        // advertCodeKey extra.
        Intent details = CampaignScreens.next(mine, IxsaZoDetailsActivity.class);
        assertEquals("AD01", details.getStringExtra("advertCodeKey"));
    }

    /**
     * Scans every fragment for the first one whose arguments hold this status under
     * advertStatusKey. It skips fragments without arguments and returns that fragment's view, or
     * null when nothing matches.
     */
    private static View page(FragmentActivity screen, String status) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && status.equals(f.getArguments().getString("advertStatusKey"))) {
                return f.getView();
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<SolrAdvert> rows(FragmentActivity screen, String status) {
        // A missing page, list or adapter gives an empty list instead of throwing, so the helper
        // can be polled before loading finishes.
        View page = page(screen, status);
        RecyclerView view = page == null ? null : page.findViewById(R.id.activity_list_fragment_recycler_view);
        return view == null || view.getAdapter() == null ? java.util.Collections.emptyList()
                : ((BaseQuickAdapter<SolrAdvert, ?>) view.getAdapter()).getData();
    }
}
