package com.ixvotec.views.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixvotec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import w.x.LoginFlow;
import w.x.ShopTestRunner;

/** The module's main screen, opened by its manifest entry: the campaign list first, the bottom bar turns pages. */
@RunWith(ShopTestRunner.class)
public class ModuleMainTest {

    @Test
    public void listsCampaignsAndTheBottomBarOpensThePersonalCenter() throws Exception {
        String userId = LoginFlow.logIn("13777209201");
        // the module requests send the device IMEI as a header; Robolectric's phone has none
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setDeviceId("860000000000001");
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.home_view_pager);
        assertEquals(4, pager.getAdapter().getCount());

        // page 0: the campaigns of advert.item.list2
        RecyclerView list = activity.findViewById(R.id.ixsa_zo_list);
        ShopTestRunner.idleUntil(() -> !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
        assertTrue(((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() >= 3);

        // "我的": the pager moves to the personal center, whose page checks the bar's item
        activity.findViewById(R.id.tab_personal_center).performClick();
        ShopTestRunner.idleUntil(() -> pager.getCurrentItem() == 3);
        BottomNavigationView bar = activity.findViewById(R.id.bottom_navigation_view);
        assertEquals(R.id.tab_personal_center, bar.getSelectedItemId());
        TextView name = activity.findViewById(R.id.personal_center_name);
        ShopTestRunner.idleUntil(() -> name.getText().length() > 0);
        assertEquals("wxd_" + userId.substring(userId.length() - 4), name.getText().toString());
    }
}
