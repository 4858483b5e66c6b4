package w.x.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;

import w.x.R;
import w.x.ShopTestRunner;
import w.x.bean.SolrExhibition;

import static org.robolectric.Shadows.shadowOf;

/**
 * The sign-up status: an exhibition that reviews its sign-ups answers 5, the form opens the status page
 * ("under review"), and the details page then leads there from its "审核中" button.
 */
@RunWith(ShopTestRunner.class)
public class EventsStatusTest {

    @Test
    public void reviewedSignUpShowsUnderReview() throws Exception {
        EventsScreens.logIn("13900008501", "ShopMeetingDetailsActivity", "ActivitySignUpActivity");
        Activity form = EventsScreens.signUpForm(EventsScreens.details("E03", "名古屋买手交流会"));
        EventsScreens.fillAll(form);
        assertEquals("报名成功", EventsScreens.submit(form));
        Activity status = EventsScreens.follow(form, "ShopMeetingStatusActivity");
        assertEquals("报名审核中", EventsScreens.text(status, R.id.sms_title));

        Activity details = EventsScreens.details("E03", "名古屋买手交流会");
        assertEquals("审核中", EventsScreens.text(details, R.id.smd_join));
        details.findViewById(R.id.smd_join).performClick();
        Activity again = EventsScreens.follow(details, "ShopMeetingStatusActivity");
        assertEquals("报名审核中", EventsScreens.text(again, R.id.sms_title));
        again.findViewById(R.id.sms_confrim).performClick();
        assertEquals(true, again.isFinishing());
    }

    /** The stand-in server has no reviewer, so the rejected state (99) comes in as the details page passes it. */
    @Test
    public void rejectedSignUpShowsNotPassed() throws Exception {
        EventsScreens.needs("ShopMeetingStatusActivity");
        SolrExhibition rejected = new SolrExhibition();
        rejected.setSignStatus("99");
        Activity status = EventsScreens.open("ShopMeetingStatusActivity", new Intent().putExtra("activity_no", rejected));
        assertEquals("审核未通过", EventsScreens.text(status, R.id.sms_title));
        assertEquals("对不起，您的报名未通过审核", EventsScreens.text(status, R.id.sms_message));
        assertEquals(R.drawable.wx140_031, shadowOf(((ImageView) status.findViewById(R.id.sms_icon)).getDrawable())
                .getCreatedFromResId());
    }
}
