/*
 * Walks one platform account from the list to its details and back. The list waits for at least
 * six rows and is laid out by hand so position 2 has a view holder. Tapping that row starts the
 * details screen, which is built from the started intent. The fields are filled and saved through
 * the right header button, which must set result 12 with the account under go_platform_detail_key.
 * That result is then fed back to the list, which is polled until the row's completeness reaches
 * 1.
 */
package com.qualaRix.views.activitys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.netWork.model.entities.XAccountSNS;
import com.qualaRix.views.adapters.FlatformManagementAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import w.x.LoginFlow;
import w.x.R;
import w.x.ShopTestRunner;

/** The social platform list opens a platform's details; the typed fans number is parsed and saved (result 12). */
@RunWith(ShopTestRunner.class)
public class PlatformAccountsTest {

    @Test
    public void editsTheRedAccountAndParsesTheFansNumber() throws Exception {
        PersonalScreens.assumeLogin();
        LoginFlow.logIn("13916600061");
        Activity list = PersonalScreens.open("com.qualaRix.views.activitys.PlatformManagementActivity", new Intent());
        RecyclerView rows = list.findViewById(R.id.platform_manager_recyclerview);
        ShopTestRunner.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 6);
        // measure(0, 0) passes UNSPECIFIED specs, since a spec of 0 has zero mode bits. layout
        // then gives the list a 1080x1920 frame so findViewHolderForAdapterPosition can find bound
        // holders.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // "red" (小红书) is the third platform of the list
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent details = shadowOf(list).getNextStartedActivity();

        ActivityController<?> c = Robolectric.buildActivity(
                Class.forName(details.getComponent().getClassName()).asSubclass(Activity.class), details).setup();
        Activity screen = (Activity) c.get();
        ((EditText) screen.findViewById(R.id.platform_detials_user_name)).setText("小红薯");
        ((EditText) screen.findViewById(R.id.platform_detials_uid)).setText("https://red.example/u/1");
        EditText fans = screen.findViewById(R.id.platform_detials_fans_num);
        // Clearing first and then typing with spaces runs the field's parsing on an empty value
        // and on a padded one; the saved 1234 shows the spaces are ignored.
        fans.setText("");
        fans.setText(" 1234 ");
        ((EditText) screen.findViewById(R.id.platform_detials_item_diaplay_input_type)).setText("美妆");
        screen.findViewById(R.id.mLayoutRight).performClick();
        // The wait ends only when the screen sets result code 12, which the list is fed below.
        ShopTestRunner.idleUntil(() -> shadowOf(screen).getResultCode() == 12);

        XAccountSNS saved = (XAccountSNS) shadowOf(screen).getResultIntent()
                .getSerializableExtra("go_platform_detail_key");
        assertEquals(Integer.valueOf(1234), saved.getSns_fans());
        assertEquals("小红薯", saved.getSns_account());

        // back on the list, the row reads the completeness the server worked out (all four fields filled)
        shadowOf(list).receiveResult(details, 12, shadowOf(screen).getResultIntent());
        // A percent of 1 is shown as 100% in the row's status text.
        ShopTestRunner.idleUntil(() -> ((FlatformManagementAdapter) rows.getAdapter()).getItem(2).getSns_percent() == 1);
        // Laying out again rebinds position 2, so its holder shows the updated item.
        rows.layout(0, 0, 1080, 1920);
        assertEquals("完整度100%", ((TextView) rows.findViewHolderForAdapterPosition(2).itemView
                .findViewById(R.id.platform_manager_item_status)).getText().toString());
    }
}
