/*
 * Checks the sign-up list screen in two states. A new member with nothing to list sees the empty
 * layout and its tip. A member whose sign-up is saved through CartFixture before the screen opens
 * sees one row, and that row opens the ticket screen. The row's title and badges are read through
 * BrowseScreens helpers by view id, and the ticket opens from the intent the row tap started.
 */
package w.x.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import w.x.R;
import w.x.ShopTestRunner;
import w.x.hepler.UserInfo;

/** My exhibition sign-ups (acitivity.sign.list); a member without sign-ups sees the empty page. */
@RunWith(ShopTestRunner.class)
public class LegacySignUpListTest {

    @Test
    public void noSignUpsShowsTheEmptyPage() throws Exception {
        LegacyScreens.logIn("ActivityListActivity", "13900009701");
        Activity screen = LegacyScreens.open("ActivityListActivity", new Intent());
        assertEquals("我的报名", ((TextView) screen.findViewById(R.id.titleTv)).getText().toString());
        View empty = screen.findViewById(R.id.emptyLayout);
        // The empty layout becomes visible only after the list request returns, so the test waits
        // for it.
        ShopTestRunner.idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("暂时没有报名记录", ((TextView) screen.findViewById(R.id.empty_tip)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.log_listView).getVisibility());
    }

    /** A sign-up sent as the sign-up form sends it (acitivity.sign.save) is listed; its row opens the ticket. */
    @Test
    public void signUpIsListedAndOpensItsTicket() throws Exception {
        LegacyScreens.logIn("ActivityListActivity", "13900990971");
        // The user id comes from the login, so the sign-up is saved for the account the screen
        // will list.
        String userId = UserInfo.getUserId(RuntimeEnvironment.getApplication());
        JsonObject sign = new JsonObject();
        sign.addProperty("activityId", "E01");
        sign.addProperty("userId", userId);
        sign.addProperty("userName", "王小明");
        sign.addProperty("userWChat", "wx_xiaoming");
        sign.addProperty("userWChatName", "小明");
        sign.addProperty("userArea", "中国 上海");
        sign.addProperty("userPhone", "8613900990971");
        sign.addProperty("userAge", "26-35岁");
        sign.addProperty("userSex", "女");
        sign.addProperty("userTitle", "在职");
        sign.addProperty("userBiz", "自有货源");
        // The sign-up is saved before the screen opens, so its first load already includes it.
        new CartFixture(userId).call("acitivity.sign.save", sign);

        Activity screen = LegacyScreens.open("ActivityListActivity", new Intent());
        ListView list = LegacyScreens.first(screen.findViewById(R.id.log_listView), ListView.class);
        // Header and footer rows are subtracted, so only a data row ends the wait.
        ShopTestRunner.idleUntil(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() > 0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.log_listView).getVisibility());
        // The title shown is the exhibition's name, which none of the saved fields carry, so it
        // comes from the activity E01.
        assertEquals("[东京美妆展]", BrowseScreens.texts(list, R.id.ali_title).toString());
        // an open exhibition (status 10) shows neither the badge nor the expired overlay
        assertEquals(0, BrowseScreens.views(list, R.id.bg_guoqi).size());

        // The header count is the position of the first data row.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SignUpDetailsActivity.class.getName(), next.getComponent().getClassName());
        Activity ticket = LegacyScreens.open("SignUpDetailsActivity", next);
        assertEquals("东京美妆展", ((TextView) ticket.findViewById(R.id.sud_name)).getText().toString());
        // Only the ticket number's length of six characters is fixed, not its value.
        assertEquals(6, ((TextView) ticket.findViewById(R.id.sud_activity_num)).getText().length());
    }
}
