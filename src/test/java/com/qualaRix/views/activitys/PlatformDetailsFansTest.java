/*
 * Opens the platform details screen directly with an XAccountSNS under xAccountSNSKey, without
 * logging in. The first test checks that the fans field starts from the account's count and that
 * its title comes from the platform name. It then checks that each edit updates the account object
 * the test holds, at once. The second test checks that the tip beside the uid field shows no
 * dialog for this platform.
 */
package com.qualaRix.views.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.base.netWork.model.entities.SolrSimple;
import com.base.netWork.model.entities.XAccountSNS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import w.x.R;
import w.x.ShopTestRunner;

/** The fans field of a platform's details is parsed as a whole number (an emptied or out-of-range field counts as 0); the tip. */
@RunWith(ShopTestRunner.class)
public class PlatformDetailsFansTest {

    @Test
    public void parsesTheFansFieldIntoTheAccount() throws Exception {
        XAccountSNS sns = new XAccountSNS();
        sns.setSns_type("weibo");
        sns.setSns_name("微博");
        sns.setSns_fans(5);
        sns.setSns_params(new ArrayList<SolrSimple>());
        Activity screen = PersonalScreens.open("com.qualaRix.views.activitys.PlatformDetailsActivity",
                new Intent().putExtra("xAccountSNSKey", sns));

        EditText fans = screen.findViewById(R.id.platform_detials_fans_num);
        assertEquals("5", fans.getText().toString());
        assertEquals("微博粉丝数", ((TextView) screen.findViewById(R.id.platform_detials_fans_num_title)).getText().toString());

        fans.setText(" 1234 ");
        // The test's own sns object changes as the text is typed, so the screen works on that
        // instance and not on a copy.
        assertEquals(Integer.valueOf(1234), sns.getSns_fans());
        fans.setText("");
        assertEquals(Integer.valueOf(0), sns.getSns_fans());
        // 3000000000 is above Integer.MAX_VALUE (2147483647), so the parse fails and the count
        // falls back to 0 instead of wrapping.
        fans.setText("3000000000");
        assertEquals(Integer.valueOf(0), sns.getSns_fans());
    }

    @Test
    public void theTipOfAPlatformWithoutAnExampleShowsNothing() throws Exception {
        XAccountSNS sns = new XAccountSNS();
        sns.setSns_type("douban");
        sns.setSns_name("豆瓣");
        sns.setSns_params(new ArrayList<SolrSimple>());
        Activity screen = PersonalScreens.open("com.qualaRix.views.activitys.PlatformDetailsActivity",
                new Intent().putExtra("xAccountSNSKey", sns));

        screen.findViewById(R.id.platform_detials_uid_tip).performClick();
        // No dialog has been shown at all in this test, so null means the tap opened none.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
