/*
 * Drives the red membership flow: memberDetails walks from the personal center through the member
 * page to the member details page, and both tests start from there. One test redeems codes and the
 * other opens the payment popup. Screens are chained by taking the next started intent from a
 * shadow and building its target with follow. Asynchronous loads are awaited with
 * ShopTestRunner.idleUntil on visible text. tap counts toasts before a click, so only a toast
 * raised after that click ends its wait. Each test logs in before calling memberDetails.
 */
package w.x.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import w.x.LoginFlow;
import w.x.R;
import w.x.ShopTestRunner;

/** The red membership, from the personal center's join button: redeem a code; buy (order → pay). */
@RunWith(ShopTestRunner.class)
public class PersonalMemberTest {

    /** Personal center › "join now" (ARouter) › the member page › "open": the member details page. */
    private static Activity memberDetails() throws Exception {
        // The device id is set on the telephony shadow before the personal center is built, so the
        // screen sees a fixed value from its first creation.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setDeviceId("860000000000001");
        Activity center = Robolectric.buildActivity(PersonalCenterActivity.class, new Intent()).setup().get();
        TextView join = center.findViewById(R.id.mine_red_member_btn);
        // The join button's label is filled asynchronously, and non-empty text is the sign that
        // the center has loaded and the button is ready to click.
        ShopTestRunner.idleUntil(() -> join.getText().length() > 0);
        join.performClick();
        // This start is read from the application's shadow, not the center's, because that is
        // where this click's intent is recorded.
        Activity member = follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(MemberActivity.class, member.getClass());
        TextView title = member.findViewById(R.id.mh_title);
        ShopTestRunner.idleUntil(() -> title.getText().length() > 0);
        // The title text is awaited first and then compared exactly, so a partly loaded page fails
        // here rather than at the click below.
        assertEquals("开通红卡正式会员", title.getText().toString());
        member.findViewById(R.id.mh_open_member_layout).performClick();
        // Unlike the join step, the details page is started by the member activity itself, so its
        // own shadow holds the intent.
        Activity details = follow(shadowOf(member).getNextStartedActivity());
        TextView price = details.findViewById(R.id.md_price);
        ShopTestRunner.idleUntil(() -> price.getText().length() > 0);
        // The price is checked as formatted text, two decimals with the per-year suffix, once the
        // details page has filled it.
        assertEquals("¥169.00/年", price.getText().toString());
        return details;
    }

    /**
     * The target class is resolved from the intent's component name. asSubclass throws
     * ClassCastException if it is not an Activity, and an intent without a component throws
     * NullPointerException.
     */
    private static Activity follow(Intent next) throws Exception {
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
    }

    private static String tap(Activity a, int id) throws Exception {
        // The toast count is taken before the click. Waiting for it to grow means an older toast
        // with the same text cannot satisfy the wait.
        int toasts = ShadowToast.shownToastCount();
        a.findViewById(id).performClick();
        ShopTestRunner.idleUntil(() -> ShadowToast.shownToastCount() > toasts);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void redeemsACodeAndOpensTheSuccessPage() throws Exception {
        LoginFlow.logIn("13916601062");
        Activity details = memberDetails();
        // With the code field empty, the redeem button only prompts for a code.
        assertEquals("请输入兑换码", tap(details, R.id.md_duihuanma));
        EditText code = details.findViewById(R.id.md_duihuanma_con);
        code.setText("VIP2019");
        // A rejected code gives a toast and must not start any screen, which the next line checks.
        assertEquals("邀请码无效", tap(details, R.id.md_duihuanma));
        assertNull(shadowOf(details).getNextStartedActivity());

        code.setText("VIP2020");
        // A valid code navigates instead of raising a toast, so a plain click is used rather than
        // tap.
        details.findViewById(R.id.md_duihuanma).performClick();
        // The one-element array lets the lambda store the intent it finds, since a captured local
        // must be effectively final.
        Intent[] next = new Intent[1];
        ShopTestRunner.idleUntil(() -> (next[0] = shadowOf(details).getNextStartedActivity()) != null);
        Activity success = follow(next[0]);
        assertEquals(MemberOpenSuccessActivity.class, success.getClass());
        // The success page shows the same phone number this test logged in with.
        assertEquals("13916601062", ((TextView) success.findViewById(R.id.mos_phone)).getText().toString());
        // back from the success page goes to the personal center
        success.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back from the success page starts the personal center as a new activity instead of
        // simply closing.
        assertEquals(PersonalCenterActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void buyingPlacesAnOrderAndAnUnpaidAnswerKeepsThePage() throws Exception {
        LoginFlow.logIn("13916601162");
        Activity details = memberDetails();
        details.findViewById(R.id.md_pay).performClick();
        // The wait checks that the latest popup is showing and contains the payment button, so an
        // earlier or different popup cannot end it.
        ShopTestRunner.idleUntil(() -> {
            PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return w != null && w.isShowing() && w.getContentView().findViewById(R.id.ppw_zhifubao) != null;
        });
        PopupWindow pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Taken before the payment click, so only a toast that follows it counts.
        int toasts = ShadowToast.shownToastCount();
        // Alipay (its stand-in) answers unpaid: a toast, and the user stays here to pay again
        pay.getContentView().findViewById(R.id.ppw_zhifubao).performClick();
        ShopTestRunner.idleUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // An unpaid answer leaves the details page open and starts nothing, so the user can pay
        // again.
        assertFalse(details.isFinishing());
        assertNull(shadowOf(details).getNextStartedActivity());
    }
}
