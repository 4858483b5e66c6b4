package w.x.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import w.x.R;
import w.x.ShopTestRunner;

/** J82: an exhibition's details (exhibition.item.detail); Google Maps isn't installed, so the map tap only toasts. */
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
}
