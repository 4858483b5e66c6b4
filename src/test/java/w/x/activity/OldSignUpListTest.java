package w.x.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;

import w.x.R;
import w.x.ShopTestRunner;

/** J97: my exhibition sign-ups (acitivity.sign.list); a member without sign-ups sees the empty page. */
@RunWith(ShopTestRunner.class)
public class OldSignUpListTest {

    @Test
    public void noSignUpsShowsTheEmptyPage() throws Exception {
        OldScreens.logIn("ActivityListActivity", "13900009701");
        Activity screen = OldScreens.open("ActivityListActivity", new Intent());
        assertEquals("我的报名", ((TextView) screen.findViewById(R.id.titleTv)).getText().toString());
        View empty = screen.findViewById(R.id.emptyLayout);
        ShopTestRunner.idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("暂时没有报名记录", ((TextView) screen.findViewById(R.id.empty_tip)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.log_listView).getVisibility());
    }
}
