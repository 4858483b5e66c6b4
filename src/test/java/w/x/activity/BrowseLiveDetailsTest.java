/*
 * Tests the live details screen opened from Home's lives page, using BrowseLivesTest's helpers to
 * pick a tab and a row. watch builds the details screen from a started intent and waits for its
 * title. The first test watches the top live: viewer count, the keep-screen-on flag, the tip shown
 * after seven idle seconds, sending comments and the brand link. The second reserves an upcoming
 * live in the calendar, first with calendar permissions denied and then granted. It then opens a
 * product from a replay's buy tab without a login prompt.
 */
package w.x.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Collections;
import java.util.Locale;

import w.x.LoginFlow;
import w.x.R;
import w.x.ShopTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static w.x.activity.BrowseLivesTest.livesPage;
import static w.x.activity.BrowseLivesTest.rows;
import static w.x.activity.BrowseLivesTest.tab;
import static w.x.activity.BrowseLivesTest.tapRow;
import static w.x.activity.WelcomeTest.launch;
import static w.x.activity.WelcomeTest.nextStarted;

/** Watching a live or a replay (through the live-player stand-in), commenting, reserving an upcoming live, the tabs. */
@RunWith(ShopTestRunner.class)
public class BrowseLiveDetailsTest {

    /**
     * Used with Robolectric's shadows to grant or deny permissions and to read what was inserted
     * through the content resolver.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the live a started intent leads to, once its details are in (the title shows the viewers). */
    private static Activity watch(Intent open) throws Exception {
        Activity live = Robolectric.buildActivity(BuyTvDetailsActivity.class, open).setup().get();
        // A non-empty title shows the details request has been answered.
        ShopTestRunner.idleUntil(() -> text(live, R.id.zbd_title).length() > 0);
        return live;
    }

    @Test
    public void j15_theTopLivePlaysTakesCommentsAndLeadsToItsBrand() throws Exception {
        LoginFlow.logIn("13911100002");
        View page = livesPage(launch("w.x.activity.HomeActivity"));
        // Waits for the top card's name so its image click leads to a loaded live.
        ShopTestRunner.idleUntil(() -> text((Activity) page.getContext(), R.id.buy_tv_name).length() > 0);
        page.findViewById(R.id.buy_tv_image).performClick();
        Intent open = nextStarted("BuyTvDetailsActivity");
        assertEquals("L01", open.getStringExtra("solr_live_code"));
        Activity live = watch(open);

        assertEquals("已有326人观看直播", text(live, R.id.titleTv));
        // Tests only this bit, since other window flags may also be set.
        assertTrue((live.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals("资生堂新品直播", text(live, R.id.zbd_title));
        assertEquals("东京", text(live, R.id.zbd_address));
        assertEquals(View.GONE, live.findViewById(R.id.btd_bmbk_layout).getVisibility()); // up_load "0": no products tab
        // the stand-in player never reaches the stream; after its retries the screen says the host stepped away
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals("主持人暂时离开,稍等片刻", text(live, R.id.byd_no_tip));

        live.findViewById(R.id.btd_send).performClick(); // nothing typed
        assertEquals("发送内容不能为空", ShadowToast.getTextOfLatestToast());
        EditText box = live.findViewById(R.id.btd_send_info);
        box.setText("新品什么时候到货？");
        live.findViewById(R.id.btd_send).performClick();
        // The box is cleared straight after the click, before the success toast arrives, so this
        // check does not wait.
        assertEquals("", box.getText().toString());
        ShopTestRunner.idleUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));

        live.findViewById(R.id.zbd_brand_details).performClick();
        assertEquals("B01", nextStarted("BrandDetailsActivity").getStringExtra("brandId"));
    }

    @Test
    public void j15_anUpcomingLiveIsReservedInTheCalendarAndAReplaySellsItsProducts() throws Exception {
        LoginFlow.logIn("13911100003");
        View page = livesPage(launch("w.x.activity.HomeActivity"));
        page.findViewById(R.id.btt_future_layout).performClick();
        ShopTestRunner.idleUntil(() -> rows(tab(page, 2)) == 1);
        tapRow(tab(page, 2), 0);
        Activity upcoming = watch(nextStarted("BuyTvDetailsActivity"));
        TextView reserve = upcoming.findViewById(R.id.zbbdf_buy_now);
        assertEquals("预约", reserve.getText().toString());
        // The first line of the time label holds the start as yyyy-MM-dd HH:mm, the format parsed
        // below.
        String start = text(upcoming, R.id.btd_image_bg_time).split("\n")[0];

        // With calendar permissions denied, the reserve click must start the permission screen
        // rather than write an event.
        shadowOf(app).denyPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        reserve.performClick();
        assertNotNull(nextStarted("PermissionsActivity"));
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // A one-row cursor with _ID 1 answers calendar queries, giving the reservation a calendar
        // to insert into.
        RoboCursor calendars = new RoboCursor(); // the phone's calendar
        calendars.setColumnNames(Collections.singletonList(CalendarContract.Calendars._ID));
        calendars.setResults(new Object[][]{{1L}});
        shadowOf(app.getContentResolver()).setCursor(CalendarContract.Calendars.CONTENT_URI, calendars);
        reserve.performClick();
        ContentValues event = null;
        // Keeps the last insert into the events table and ignores inserts to any other uri.
        for (ShadowContentResolver.InsertStatement s : shadowOf(app.getContentResolver()).getInsertStatements()) {
            if (s.getUri().equals(CalendarContract.Events.CONTENT_URI)) {
                event = s.getContentValues();
            }
        }
        assertNotNull(event);
        assertEquals("明治母婴专场", event.getAsString(CalendarContract.Events.TITLE));
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        long from = f.parse(start).getTime();
        assertEquals(from, (long) event.getAsLong(CalendarContract.Events.DTSTART));
        // Characters 11 and 12 hold the hour; adding 2 and appending :00 drops the minutes, so a
        // start of 19:30 gives an end of 21:00.
        long to = f.parse(start.substring(0, 11) + (Integer.parseInt(start.substring(11, 13)) + 2) + ":00").getTime();
        assertEquals(to, (long) event.getAsLong(CalendarContract.Events.DTEND)); // two hours on, on the hour

        page.findViewById(R.id.btt_old_layout).performClick();
        ShopTestRunner.idleUntil(() -> rows(tab(page, 1)) > 0);
        tapRow(tab(page, 1), 0);
        Activity replay = watch(nextStarted("BuyTvDetailsActivity"));
        assertEquals("已有1280人看过该视频", text(replay, R.id.titleTv));
        replay.findViewById(R.id.btd_bmbk_layout).performClick(); // the "buy while watching" tab
        RecyclerView products = replay.findViewById(R.id.bmbk_listView);
        // Two adapter items and two laid-out children, so a view holder exists for position 0.
        ShopTestRunner.idleUntil(() -> products.getAdapter().getItemCount() == 2 && products.getChildCount() == 2);
        products.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.productItemId).performClick();
        Intent details = nextStarted("ProductDetailsActivity");
        assertEquals("P2001", details.getStringExtra("productId"));
        // The user logged in at the start, so the product tap goes straight to details.
        assertNull(nextStarted("LoginActivity"));
    }
}
