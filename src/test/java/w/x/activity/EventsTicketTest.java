package w.x.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.graphics.drawable.BitmapDrawable;
import android.provider.CalendarContract;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Locale;

import w.x.R;
import w.x.ShopTestRunner;

/**
 * J84: the sign-up ticket: a QR of the phone, "wallet" not open yet, and the calendar event whose time range
 * "2025-10-15 10:00~17:00" is split on "~" (the end takes the start's date).
 */
@RunWith(ShopTestRunner.class)
public class EventsTicketTest {

    @Test
    public void showsTheQrAndAddsTheSplitTimeToTheCalendar() throws Exception {
        EventsScreens.logIn("13900008401", "ShopMeetingDetailsActivity", "ActivitySignUpActivity", "SignUpDetailsActivity");
        Activity form = EventsScreens.signUpForm(EventsScreens.details("E01", "东京美妆展"));
        EventsScreens.fillAll(form);
        assertEquals("报名成功", EventsScreens.submit(form));
        Activity ticket = EventsScreens.follow(form, "SignUpDetailsActivity");
        assertNotNull(((BitmapDrawable) ((ImageView) ticket.findViewById(R.id.sud_qr_code)).getDrawable()).getBitmap());

        ticket.findViewById(R.id.sud_add_wallet).performClick();
        assertEquals("暂未开放", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR);
        ticket.findViewById(R.id.sud_share).performClick();
        ContentValues event = null;
        for (ShadowContentResolver.InsertStatement s : shadowOf(ticket.getContentResolver()).getInsertStatements()) {
            if (CalendarContract.Events.CONTENT_URI.equals(s.getUri())) {
                event = s.getContentValues();
            }
        }
        assertNotNull(event);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        assertEquals("东京美妆展", event.getAsString(CalendarContract.Events.TITLE));
        assertEquals(f.parse("2025-10-15 10:00").getTime(), (long) event.getAsLong(CalendarContract.Events.DTSTART));
        assertEquals(f.parse("2025-10-15 17:00").getTime(), (long) event.getAsLong(CalendarContract.Events.DTEND));
    }
}
