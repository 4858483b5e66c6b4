/*
 * Opens the Xiaohongshu relation screen, switches it to edit mode, and taps save with each
 * required field missing in turn, then with both filled. toastAfterSave counts toasts, so a
 * repeated message still counts as new. After the save the test checks that the screen is
 * finishing and that UserInfo returns the saved link.
 */
package w.x.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import w.x.R;
import w.x.ShopTestRunner;
import w.x.hepler.UserInfo;

/** Linking a Xiaohongshu account (user.advert.save); account and link are both required. */
@RunWith(ShopTestRunner.class)
public class LegacyRelationXiaoHongShuTest {

    private static String toastAfterSave(Activity screen) throws Exception {
        int before = ShadowToast.shownToastCount();
        // rightRel is the header button, which first switches to edit mode and then saves, so
        // toastAfterSave is used only after that first tap.
        screen.findViewById(R.id.rightRel).performClick();
        ShopTestRunner.idleUntil(() -> ShadowToast.shownToastCount() > before);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void accountAndLinkAreRequiredThenSaved() throws Exception {
        LegacyScreens.logIn("RelationXiaoHongShuActivity", "13900010001");
        Activity screen = LegacyScreens.open("RelationXiaoHongShuActivity", new Intent());

        // the first tap only opens the fields for editing
        screen.findViewById(R.id.rightRel).performClick();
        assertEquals("保存", ((TextView) screen.findViewById(R.id.rightBtn)).getText().toString());

        // The account is checked before the link.
        assertEquals("请输入小红书账号", toastAfterSave(screen));
        ((EditText) screen.findViewById(R.id.relation_user)).setText("小红薯10001");
        assertEquals("请粘贴小红书账号链接", toastAfterSave(screen));
        ((EditText) screen.findViewById(R.id.relation_link)).setText("https://red.example/u/10001");
        assertEquals("保存成功", toastAfterSave(screen));
        assertTrue(screen.isFinishing());
        // The saved link is read back through UserInfo.getRedUrl, so the save stores it where that
        // getter looks.
        assertEquals("https://red.example/u/10001", UserInfo.getRedUrl(screen));
    }
}
