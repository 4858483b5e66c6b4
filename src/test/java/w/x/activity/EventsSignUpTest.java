/*
 * Drives the exhibition sign-up through the EventsScreens steps: log in, open the details page,
 * get past the first-time tips, fill and submit the form, then follow whichever screen the form
 * starts. The "fdt" preference is state shared across steps, because signUpForm dismisses the tips
 * only while fdt_first is unset. Each test logs in with its own phone number. Toasts are read by
 * saving ShadowToast's count before a tap and waiting until it grows, so a toast from an earlier
 * step is never taken as the answer.
 */
package w.x.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;

import com.alipay.sdk.app.PayTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import w.x.R;
import w.x.ShopTestRunner;

/**
 * Signing up for an exhibition (acitivity.sign.save): the first-time tips, the form with its pickers, and the
 * "signed" answer (9) that opens the ticket and closes the details page; then the rule of the required fields.
 */
@RunWith(ShopTestRunner.class)
public class EventsSignUpTest {

    @Test
    public void signsUpAndOpensTheTicket() throws Exception {
        EventsScreens.logIn("13900008301", "ShopMeetingDetailsActivity", "ActivitySignUpActivity");
        Activity details = EventsScreens.details("E01", "东京美妆展");
        // No intent is started by this tap; a second tap is needed once the tips are gone.
        details.findViewById(R.id.smd_join).performClick();
        // the first time only the tips show; tapping them stores fdt/fdt_first
        ShadowDialog.getLatestDialog().findViewById(R.id.fdt_layout).performClick();
        assertTrue(details.getSharedPreferences("fdt", 0).getBoolean("fdt_first", false));

        // With fdt_first now true, signUpForm taps join once and goes straight to the form.
        Activity form = EventsScreens.signUpForm(details);
        // the phone is prefilled from bizSign as area code + number
        assertEquals("86", EventsScreens.text(form, R.id.asu_quhao));
        assertEquals("13900008301", EventsScreens.text(form, R.id.asu_dianhuahaoma));
        EventsScreens.fillAll(form);
        assertEquals("26-35岁", EventsScreens.text(form, R.id.asu_nianling));
        // fillAll confirms the region popup without choosing a row, so only the leading two
        // characters of the default region are fixed; the rest is not checked.
        assertEquals("中国", EventsScreens.text(form, R.id.asu_suoshuodiqu).substring(0, 2));

        assertEquals("报名成功", EventsScreens.submit(form));
        Activity ticket = EventsScreens.follow(form, "SignUpDetailsActivity");
        assertEquals("东京美妆展", EventsScreens.text(ticket, R.id.sud_name));
        // The form sets result code 82 when it opens the ticket.
        assertEquals(82, shadowOf(form).getResultCode());
    }

    @Test
    public void everyRequiredFieldHasItsToastInOrder() throws Exception {
        EventsScreens.logIn("13900008302", "ShopMeetingDetailsActivity", "ActivitySignUpActivity");
        Activity form = EventsScreens.signUpForm(EventsScreens.details("E01", "东京美妆展"));
        // Clearing the prefilled phone makes its check fail later. Each fix below moves the toast
        // to the next rule, so the asserts also pin the order of the checks.
        EventsScreens.type(form, R.id.asu_dianhuahaoma, "");
        assertEquals("姓名不能为空", EventsScreens.submit(form));
        EventsScreens.type(form, R.id.asu_xingming, "李雷");
        assertEquals("微信名不能为空", EventsScreens.submit(form));
        EventsScreens.type(form, R.id.asu_weixingming, "雷");
        assertEquals("微信号不能为空", EventsScreens.submit(form));
        EventsScreens.type(form, R.id.asu_weixinghao, "lilei");
        assertEquals("所属地区不能为空", EventsScreens.submit(form));
        // The region cannot be typed; confirming its popup is the only way to fill it.
        form.findViewById(R.id.asu_suoshuodiqu).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.sapw_enter).performClick();
        assertEquals("电话号码不能为空", EventsScreens.submit(form));
        EventsScreens.type(form, R.id.asu_dianhuahaoma, "9012345678");
        assertEquals("年龄不能为空", EventsScreens.submit(form));
        EventsScreens.pick(form, R.id.asu_nianling, "18岁以下");
        assertEquals("性别不能为空", EventsScreens.submit(form));
        EventsScreens.pick(form, R.id.asu_xingbie, "男");
        assertEquals("当前职业不能为空", EventsScreens.submit(form));
        EventsScreens.pick(form, R.id.asu_dangqianzhiye, "学生");
        // Business type stays empty, so the form is never actually sent.
        assertEquals("营业方式不能为空", EventsScreens.submit(form));
    }

    /**
     * An exhibition with a fee (E02) shows it and answers 3: the pay choice opens; Alipay (stand-in) answers unpaid.
     * Back on the details page it loads again and counts the sign-up; paid the second time, the order opens.
     */
    @Test
    public void feeUnpaidThenPaidOpensItsOrder() throws Exception {
        EventsScreens.logIn("13900008303", "ShopMeetingDetailsActivity", "ActivitySignUpActivity");
        // A controller rather than EventsScreens.details, because the test must stop and restart
        // the details page.
        ActivityController<ShopMeetingDetailsActivity> details = Robolectric.buildActivity(ShopMeetingDetailsActivity.class,
                new Intent().putExtra("exhibition_code", "E02")).setup();
        ShopTestRunner.idleUntil(() -> "大阪母婴选品会".equals(EventsScreens.text(details.get(), R.id.smd_title)));
        // Strips the "预计人数：" prefix so the number can be compared after the sign-up is counted.
        int people = Integer.parseInt(EventsScreens.text(details.get(), R.id.smd_people_count).replace("预计人数：", ""));
        Activity form = EventsScreens.signUpForm(details.get());
        // Stops the details page while the form is on top; restart().resume() later makes it load
        // again.
        details.pause().stop();
        assertEquals("活动费用：¥99.00", EventsScreens.text(form, R.id.asu_activity_cost));
        EventsScreens.fillAll(form);
        assertEquals("支付失败", payByAlipay(form));

        form.finish();
        details.restart().resume();
        // For example, 120 before gives "预计人数：121" once the unpaid sign-up is counted.
        ShopTestRunner.idleUntil(() -> ("预计人数：" + (people + 1)).equals(EventsScreens.text(details.get(), R.id.smd_people_count)));
        form = EventsScreens.signUpForm(details.get());
        // Set before the tap, so the pay answer after this submit comes back as 9000 and is shown
        // as 支付成功.
        PayTask.setNextResultStatusForTest("9000");
        assertEquals("支付成功", payByAlipay(form));
        Activity order = EventsScreens.follow(form, "OrderDetailsActivity");
        // The order loads asynchronously; 99.00 matches the ¥99.00 fee shown on the form.
        ShopTestRunner.idleUntil(() -> "99.00".equals(EventsScreens.text(order, R.id.od_confirm)));
        assertEquals("发货人：", EventsScreens.text(order, R.id.od_fa_name)); // a fee order has no sender
    }

    /** Submits the form, picks Alipay in the pay choice and returns the toast of its answer. */
    private static String payByAlipay(Activity form) throws Exception {
        form.findViewById(R.id.asu_enter).performClick();
        // The pay choice appears only after the server's answer, and fillAll leaves its own picker
        // popups behind, so the wait requires a showing popup that contains the Alipay row.
        ShopTestRunner.idleUntil(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication())
                    .getLatestPopupWindow();
            return p != null && p.isShowing() && p.getContentView().findViewById(R.id.ppw_zhifubao) != null;
        });
        // Counted before the tap, so the wait below ends only on the toast of the pay answer.
        int toasts = ShadowToast.shownToastCount();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.ppw_zhifubao).performClick();
        ShopTestRunner.idleUntil(() -> ShadowToast.shownToastCount() > toasts);
        return ShadowToast.getTextOfLatestToast();
    }
}
