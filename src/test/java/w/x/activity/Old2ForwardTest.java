package w.x.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;

import w.x.R;
import w.x.ShopTestRunner;

/** J98: the forwarding tasks of ForwardActivity's first page (ForwardFragment, advert.item.list2). */
@RunWith(ShopTestRunner.class)
public class Old2ForwardTest {

    @Test
    public void forwardPageListsTasksOrTheEmptyTip() throws Exception {
        OldScreens.logIn("ForwardActivity", "13900009813");
        Activity screen = OldScreens.open("ForwardActivity", new Intent());
        ListView list = OldScreens.first(screen.findViewById(R.id.forward_listView), ListView.class);
        View empty = screen.findViewById(R.id.forward_empty);
        ShopTestRunner.idleUntil(() -> OldScreens.items(list, "getAdvertName").size() > 0
                || empty.getVisibility() == View.VISIBLE);
        assertTrue(OldScreens.items(list, "getAdvertName").size() > 0 || empty.getVisibility() == View.VISIBLE);
    }
}
