package com.ixvotec.views.activitys;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import w.x.LoginFlow;
import w.x.ShopTestRunner;

/** J93: the brand details screen, opened by its manifest entry with a brand id, shows the brand from the server. */
@RunWith(ShopTestRunner.class)
public class BrandDetailsTest {

    @Before
    public void setUp() {
        LoginFlow.freshStores();
        // The module requests send the device IMEI as a header; Robolectric's phone has none.
        shadowOf((TelephonyManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
    }

    @Test
    public void detailsShowTheBrand() throws Exception {
        LoginFlow.logIn("13800009301");
        Intent intent = new Intent().putExtra("brandId", "B01");
        final Activity activity = Robolectric.buildActivity(BrandDetailsActivity.class, intent).setup().get();
        ShopTestRunner.idleUntil(() -> hasText(activity.getWindow().getDecorView(), "资生堂"));
        assertTrue(hasText(activity.getWindow().getDecorView(), "百年日本美妆品牌。"));
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
            return true;
        }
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
