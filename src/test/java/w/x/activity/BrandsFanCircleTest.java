/*
 * One test. It opens the user's fan circles, waits for the joined count to read 0 with the tip
 * shown, and taps the first offered brand. It then checks the dialog's wording, confirms, and
 * waits for the count to become 1 and for BrandDetailsActivity to be started.
 */
package w.x.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import w.x.R;
import w.x.ShopTestRunner;

/**
 * My fan circles (exchange.item.list): a new user has joined none, so every brand is offered; tapping
 * one asks "you are fan no. N+1", confirming joins (exchange.item.follow), opens the brand and the joined count
 * becomes 1.
 */
@RunWith(ShopTestRunner.class)
public class BrandsFanCircleTest {

    @Test
    public void joinsABrandsFanCircle() throws Exception {
        BrandsScreens.logIn("13900003501", "UserBrandFanCircleActivity", "BrandDetailsActivity");
        Activity a = BrandsScreens.open("UserBrandFanCircleActivity", new Intent());
        TextView tip = a.findViewById(R.id.ubfch_tip);
        TextView joined = a.findViewById(R.id.ubfch_count);
        // The count stays empty until the server answers, so a non-empty text means the list has
        // loaded.
        ShopTestRunner.idleUntil(() -> joined.length() > 0);
        assertEquals("0", joined.getText().toString());
        assertEquals(View.VISIBLE, tip.getVisibility());

        RecyclerView list = a.findViewById(R.id.ubfc_listView);
        // Without measure and layout no rows exist, and findViewById would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewById(R.id.ubfci_view).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        String question = ((TextView) ask.findViewById(R.id.dpd_tip)).getText().toString();
        // The pattern accepts any fan number, so the check does not depend on how many fans the
        // brand already has.
        assertTrue(question, question.matches("加入成功，您是第\\d+位粉丝"));

        ask.findViewById(R.id.dpd_enter).performClick();
        // The count changes only after the follow call is answered, so the test waits for it
        // before looking at the started screen.
        ShopTestRunner.idleUntil(() -> "1".equals(joined.getText().toString()));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("w.x.activity.BrandDetailsActivity", next.getComponent().getClassName());
    }
}
