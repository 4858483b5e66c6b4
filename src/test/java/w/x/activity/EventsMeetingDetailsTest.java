package w.x.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import w.x.R;
import w.x.ShopTestRunner;

/** An exhibition's details (exhibition.item.detail); Google Maps isn't installed, so the map tap only toasts. */
@RunWith(ShopTestRunner.class)
public class EventsMeetingDetailsTest {

    @Test
    public void showsTheExhibitionAndToastsWithoutMaps() throws Exception {
        EventsScreens.logIn("13900008201", "ShopMeetingDetailsActivity");
        Activity details = EventsScreens.details("E01", "东京美妆展");
        assertEquals("2025-10-15 10:00~17:00", EventsScreens.text(details, R.id.smd_time));
        assertEquals("東京ビッグサイト", EventsScreens.text(details, R.id.smd_address));
        assertEquals("我要参加", EventsScreens.text(details, R.id.smd_join));

        details.findViewById(R.id.smd_example_map).performClick();
        assertEquals("暂只支持谷歌地图", ShadowToast.getTextOfLatestToast());
    }

    /** An exhibition the server no longer has: its details never load, and a tap on join does nothing. */
    @Test
    public void tapsWithoutDetailsDoNothing() throws Exception {
        EventsScreens.logIn("13900008201", "ShopMeetingDetailsActivity");
        Activity details = EventsScreens.open("ShopMeetingDetailsActivity", new Intent().putExtra("exhibition_code", "E99"));
        ShopTestRunner.idleUntil(() -> "展会不存在".equals(ShadowToast.getTextOfLatestToast()));

        details.findViewById(R.id.smd_join).performClick();
        assertNull(shadowOf(details).getNextStartedActivity());
    }
}
