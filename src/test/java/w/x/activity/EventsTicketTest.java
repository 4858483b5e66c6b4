package w.x.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.CalendarContract;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import w.x.R;
import w.x.ShopTestRunner;
import w.x.permissions.PermissionsActivity;

/**
 * The sign-up ticket: a QR of the phone, "wallet" not open yet, and the calendar event, whose exhibition time
 * "2025-10-15 10:00~17:00" is split on "~" (the end is a time of day on the start's date). Robolectric runs no
 * calendar provider, so the test registers a small one of its own under the calendar's authority: the app's own
 * inserts run against it and the test reads back what they wrote.
 */
@RunWith(ShopTestRunner.class)
public class EventsTicketTest {

    /** The phone's calendar for this test: rows kept per table (calendars, events, reminders). */
    public static class Calendar extends ContentProvider {
        final Map<String, List<ContentValues>> tables = new HashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            List<ContentValues> rows = tables.computeIfAbsent(uri.getPathSegments().get(0), k -> new ArrayList<>());
            rows.add(values);
            return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), rows.size());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor c = new MatrixCursor(new String[]{"_id"});
            for (int i = 1; i <= tables.getOrDefault(uri.getPathSegments().get(0), new ArrayList<>()).size(); i++) {
                c.addRow(new Object[]{i});
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void ticketShowsQrAndGoesToTheCalendar() throws Exception {
        EventsScreens.logIn("13900008401", "ShopMeetingDetailsActivity", "ActivitySignUpActivity", "SignUpDetailsActivity");
        Activity form = EventsScreens.signUpForm(EventsScreens.details("E01", "东京美妆展"));
        EventsScreens.fillAll(form);
        assertEquals("报名成功", EventsScreens.submit(form));
        Activity ticket = EventsScreens.follow(form, "SignUpDetailsActivity");
        assertNotNull(((BitmapDrawable) ((ImageView) ticket.findViewById(R.id.sud_qr_code)).getDrawable()).getBitmap());

        ticket.findViewById(R.id.sud_add_wallet).performClick();
        assertEquals("暂未开放", ShadowToast.getTextOfLatestToast());

        // without the calendar permissions the tap asks for them first
        ticket.findViewById(R.id.sud_share).performClick();
        assertEquals(PermissionsActivity.class.getName(), shadowOf(ticket).getNextStartedActivity().getComponent().getClassName());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        Calendar calendar = Robolectric.setupContentProvider(Calendar.class, CalendarContract.AUTHORITY);
        ticket.findViewById(R.id.sud_share).performClick();
        ContentValues event = calendar.tables.get("events").get(0);
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        assertEquals("东京美妆展", event.getAsString(CalendarContract.Events.TITLE));
        assertEquals(time.parse("2025-10-15 10:00").getTime(), (long) event.getAsLong(CalendarContract.Events.DTSTART));
        assertEquals(time.parse("2025-10-15 17:00").getTime(), (long) event.getAsLong(CalendarContract.Events.DTEND));
        assertEquals(1L, (long) event.getAsLong(CalendarContract.Events.CALENDAR_ID));
        assertEquals(30, (int) calendar.tables.get("reminders").get(0).getAsInteger(CalendarContract.Reminders.MINUTES));
    }
}
