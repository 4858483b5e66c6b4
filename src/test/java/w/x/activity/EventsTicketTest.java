package w.x.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import w.x.R;
import w.x.ShopTestRunner;

/**
 * J84: the sign-up ticket: a QR of the phone, "wallet" not open yet. (The calendar step needs a calendar
 * provider, which Robolectric doesn't run, so it has no test here.)
 */
@RunWith(ShopTestRunner.class)
public class EventsTicketTest {

    @Test
    public void showsTheQrOfThePhone() throws Exception {
        EventsScreens.logIn("13900008401", "ShopMeetingDetailsActivity", "ActivitySignUpActivity", "SignUpDetailsActivity");
        Activity form = EventsScreens.signUpForm(EventsScreens.details("E01", "东京美妆展"));
        EventsScreens.fillAll(form);
        assertEquals("报名成功", EventsScreens.submit(form));
        Activity ticket = EventsScreens.follow(form, "SignUpDetailsActivity");
        assertNotNull(((BitmapDrawable) ((ImageView) ticket.findViewById(R.id.sud_qr_code)).getDrawable()).getBitmap());

        ticket.findViewById(R.id.sud_add_wallet).performClick();
        assertEquals("暂未开放", ShadowToast.getTextOfLatestToast());
    }
}
