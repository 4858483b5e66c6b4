/*
 * Logs in and opens the purchasing information screen by class name, then waits until its
 * parameter layout holds two rows. It types into the second row's input and taps submit. Any new
 * toast ends that wait, so it is the reload check on a fresh screen that shows the value was
 * stored.
 */
package com.qualaRix.views.activitys;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import w.x.LoginFlow;
import w.x.R;
import w.x.ShopTestRunner;

/** Purchasing-agent info loads as parameter rows and a typed value is saved and comes back. */
@RunWith(ShopTestRunner.class)
public class PurchasingInformationTest {

    @Test
    public void savesTheTypedMainCategory() throws Exception {
        PersonalScreens.assumeLogin();
        LoginFlow.logIn("13916600060");
        Activity screen = PersonalScreens.open("com.qualaRix.views.activitys.PurchasingInformationActivity", new Intent());
        // The null check covers the layout not yet being in the view tree, and a count of 2 means
        // both rows are built.
        ShopTestRunner.idleUntil(() -> rows(screen) != null && rows(screen).getChildCount() == 2);

        // row 1 is the text parameter "主营品类"
        ((EditText) rows(screen).getChildAt(1).findViewById(R.id.edit_profile_item_input)).setText("美妆护肤");
        screen.findViewById(R.id.purchasing_information_submit_btn).performClick();
        ShopTestRunner.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        Activity again = PersonalScreens.open("com.qualaRix.views.activitys.PurchasingInformationActivity", new Intent());
        ShopTestRunner.idleUntil(() -> rows(again) != null && rows(again).getChildCount() == 2);
        assertEquals("美妆护肤", ((EditText) rows(again).getChildAt(1).findViewById(R.id.edit_profile_item_input)).getText().toString());
    }

    /**
     * This screen uses the same parameter layout id as the edit-profile screen.
     */
    private static LinearLayout rows(Activity screen) {
        return screen.findViewById(R.id.personal_params_fragment_layout);
    }
}
