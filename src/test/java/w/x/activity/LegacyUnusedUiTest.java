/*
 * Drives two components by hand. BigPicDisActivity gets DictBean image paths through the "list"
 * extra, and its tip text follows the ViewPager as position over count. PushReceiverDialog is
 * built on that activity with a shop JSON object and a click listener, then shown. Its title and
 * name are read back, the details button must reach the listener, and the cancel button must
 * dismiss it.
 */
package w.x.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;

import w.x.R;
import w.x.ShopTestRunner;
import w.x.bean.DictBean;
import w.x.dialog.PushReceiverDialog;

/**
 * The parts nothing opens that still do a job, run as a caller would: BigPicDisActivity pages through the
 * images it is given; PushReceiverDialog shows a new shop from a push.
 */
@RunWith(ShopTestRunner.class)
public class LegacyUnusedUiTest {

    @Test
    public void imagePagerCountsPagesAndPushDialogShowsTheShop() throws Exception {
        ArrayList<DictBean> images = new ArrayList<>();
        // Two entries give a page count of two, which the tip shows as the number after the slash.
        for (String url : new String[]{"http://127.0.0.1/img/a.png", "/sdcard/b.png"}) {
            DictBean d = new DictBean();
            d.value = url;
            images.add(d);
        }
        Activity pager = LegacyScreens.open("BigPicDisActivity", new Intent().putExtra("list", images));
        TextView tip = pager.findViewById(R.id.big_pic_tip);
        assertEquals("1/2", tip.getText().toString());
        ((ViewPager) pager.findViewById(R.id.big_pic_vp)).setCurrentItem(1);
        // The tip is read straight after setCurrentItem with no idling, so the page listener must
        // update it within that call.
        assertEquals("2/2", tip.getText().toString());

        // A one-element array lets the lambda set a flag the test reads later, since a local
        // captured by a lambda must be effectively final.
        boolean[] opened = new boolean[1];
        PushReceiverDialog push = new PushReceiverDialog(pager, R.style.dialog, 0,
                new JSONObject().put("shopId", "S01").put("shopName", "银座药妆旗舰店"), v -> opened[0] = true);
        push.show();
        assertEquals("新上店铺", ((TextView) push.findViewById(R.id.prsn_title)).getText().toString());
        assertEquals("银座药妆旗舰店", ((TextView) push.findViewById(R.id.prsn_name)).getText().toString());
        push.findViewById(R.id.prsn_details).performClick();
        assertTrue(opened[0]);
        push.findViewById(R.id.prsn_cancel).performClick();
        assertFalse(push.isShowing());
    }
}
