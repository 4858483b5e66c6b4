package w.x.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;

import w.x.R;
import w.x.ShopTestRunner;

/** The to-do list of forwarding tasks (advert.item.list2, status 5) opened from the forward screen. */
@RunWith(ShopTestRunner.class)
public class LegacyToDoListTest {

    @Test
    public void toDoListLoadsTheUsersTasks() throws Exception {
        LegacyScreens.logIn("ToDoListActivity", "13900009811");
        Activity screen = LegacyScreens.open("ToDoListActivity", new Intent());
        assertEquals("待办任务", ((TextView) screen.findViewById(R.id.titleTv)).getText().toString());
        View empty = screen.findViewById(R.id.emptyLayout);
        ListView list = LegacyScreens.first(screen.findViewById(R.id.tdla_listView), ListView.class);
        // a new user has joined no task yet: the answer leaves the list empty and shows the tip
        ShopTestRunner.idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("暂无待办任务", ((TextView) empty.findViewById(R.id.empty_tip)).getText().toString());
        assertEquals(0, LegacyScreens.items(list, "getAdvertName").size());
    }

    @Test
    public void pullingDownShowsATaskJoinedMeanwhile() throws Exception {
        LegacyScreens.logIn("ToDoListActivity", "13900009812");
        Activity screen = LegacyScreens.open("ToDoListActivity", new Intent());
        View empty = screen.findViewById(R.id.emptyLayout);
        ListView list = LegacyScreens.first(screen.findViewById(R.id.tdla_listView), ListView.class);
        ShopTestRunner.idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        // AD01 joined on another screen waits for its upload (status 5); a pull reloads the list
        WalletFixture.join(new CartFixture(w.x.hepler.UserInfo.getUserId(screen)), "AD01");
        BrowseGestures.pull(screen.findViewById(R.id.tdla_listView), true);
        ShopTestRunner.idleUntil(() -> LegacyScreens.items(list, "getAdvertCode").contains("AD01"));
    }
}
