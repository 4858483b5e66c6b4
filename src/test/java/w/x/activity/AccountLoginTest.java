/*
 * Drives LoginActivity and RegisterActivity through their views under ShopTestRunner, so captcha
 * and login requests go to the local shop server and its answers come back as toasts. Input checks
 * (empty phone, captcha or invite code) toast at once and are asserted without waiting; anything
 * that needs the server goes through waitToast or ShopTestRunner.idleUntil. The area-code label is
 * read right after the click, before any answer, because the switch happens on the tap. Each test
 * starts logged out, so LoginFlow is used only where an existing member is needed.
 */
package w.x.activity;

import android.content.Intent;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import w.x.LoginFlow;
import w.x.R;
import w.x.ShopTestRunner;
import w.x.hepler.UserInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Captcha, login, register, and the area-code and login-gate rules. */
@RunWith(ShopTestRunner.class)
public class AccountLoginTest {

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(android.app.Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /**
     * The count must be taken before the click that sends the request: idleUntil runs the main
     * looper, for at most 10 s, until a toast beyond that count shows, and the newest toast's text
     * is returned.
     */
    private static String waitToast(int before) throws Exception {
        ShopTestRunner.idleUntil(() -> ShadowToast.shownToastCount() > before);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Empty phone is refused; a code is sent and the button counts down and ignores taps. */
    @Test
    public void captchaIsSentAndTheButtonCountsDown() throws Exception {
        // The checkLogin extra opens the screen as a login gate, the way LoginFlow opens it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("checkLogin", true)).setup().get();
        login.findViewById(R.id.login_get_code).performClick();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());

        type(login, R.id.login_phone, "13811110001");
        int before = ShadowToast.shownToastCount();
        login.findViewById(R.id.login_get_code).performClick();
        assertTrue(waitToast(before).startsWith("验证码已发送"));
        // Robolectric's clock is moved on one second, so the countdown label reads 59 seconds
        // left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59秒后可重发", text(login, R.id.login_get_code));
        int toasts = ShadowToast.shownToastCount();
        // A tap during the countdown must not send a second request; 61 more seconds (62 in all)
        // outlast the countdown, and the label returns to its first text with no new toast.
        login.findViewById(R.id.login_get_code).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals("获取验证码", text(login, R.id.login_get_code));
    }

    /** Rule: on login, +86 with a first digit other than 1 becomes +81; +81 with a 1 becomes +86. */
    @Test
    public void loginSwitchesTheAreaCodeOnTheFirstDigit() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("checkLogin", true)).setup().get();
        type(login, R.id.login_phone, "9012345678");
        int before = ShadowToast.shownToastCount();
        login.findViewById(R.id.login_get_code).performClick();
        assertEquals("+81", text(login, R.id.login_get_area_code));
        // The captcha request's answer is awaited here so its toast cannot be taken for the
        // login's answer below.
        waitToast(before);
        type(login, R.id.login_phone, "13811110002");
        // A made-up code, so the server refuses the login and no user is stored.
        type(login, R.id.login_code, "000000");
        before = ShadowToast.shownToastCount();
        login.findViewById(R.id.login_button).performClick();
        assertEquals("+86", text(login, R.id.login_get_area_code));
        assertEquals("验证码错误", waitToast(before));
        assertFalse(UserInfo.isLogin(login));
    }

    /** Login gate: empty captcha is refused; opened as a gate, login stores the user and returns to the caller. */
    @Test
    public void loginAsGateStoresTheUserAndFinishesBackToTheCaller() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("checkLogin", true)).setup().get();
        type(login, R.id.login_phone, "13811110003");
        login.findViewById(R.id.login_button).performClick();
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());

        int before = ShadowToast.shownToastCount();
        login.findViewById(R.id.login_get_code).performClick();
        String answer = waitToast(before);
        // Keeps only the digits of the answer toast, which works only while the code is the
        // toast's one run of digits.
        type(login, R.id.login_code, answer.replaceAll("\\D", ""));
        login.findViewById(R.id.login_button).performClick();
        ShopTestRunner.idleUntil(login::isFinishing);
        assertEquals("13811110003", UserInfo.getPhone(login));
        assertFalse(UserInfo.getUserId(login).isEmpty());
        // As a gate, the screen just finishes with the user stored; no next screen is started.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** Opened on its own (not as a gate), a login opens Home. */
    @Test
    public void loginOnItsOwnOpensHome() throws Exception {
        // Without the checkLogin extra the screen is not a gate, so a login starts HomeActivity as
        // it finishes.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_phone, "13811110004");
        int before = ShadowToast.shownToastCount();
        login.findViewById(R.id.login_get_code).performClick();
        type(login, R.id.login_code, waitToast(before).replaceAll("\\D", ""));
        login.findViewById(R.id.login_button).performClick();
        ShopTestRunner.idleUntil(login::isFinishing);
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /** Register with an invite code (a member's id); +86 with a leading 0 becomes +81; terms link opens the web page. */
    @Test
    public void registerWithInviteCodeStoresTheUserAndReturns35() throws Exception {
        // A first member is made to get a user id for the invite code, then logged out so the
        // register flow starts with no stored user.
        String inviter = LoginFlow.logIn("13811110005");
        UserInfo.clearUserInfo(RuntimeEnvironment.getApplication());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.register_text).performClick();
        // Register is started for a result, which is why its result code 35 can be read below.
        Intent open = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(RegisterActivity.class.getName(), open.getComponent().getClassName());

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, open).setup().get();
        type(register, R.id.register_phone, "0901234567");
        int before = ShadowToast.shownToastCount();
        register.findViewById(R.id.register_get_code).performClick();
        assertEquals("+81", text(register, R.id.register_get_area_code));
        String code = waitToast(before).replaceAll("\\D", "");
        type(register, R.id.register_code, code);
        register.findViewById(R.id.register_button).performClick();
        // Phone and code are filled but the invite code is empty, so the check toasts at once.
        assertEquals("邀请码不能为空", ShadowToast.getTextOfLatestToast());

        type(register, R.id.register_yq_code, inviter);
        register.findViewById(R.id.register_button).performClick();
        ShopTestRunner.idleUntil(register::isFinishing);
        assertEquals(35, shadowOf(register).getResultCode());
        assertEquals("0901234567", UserInfo.getPhone(register));

        TextView tip = register.findViewById(R.id.register_tip);
        SpannableString spans = new SpannableString(tip.getText());
        // The tip's text is copied into a SpannableString to reach its ClickableSpans; the first
        // one is clicked directly, as a tap on the terms link would.
        spans.getSpans(0, spans.length(), ClickableSpan.class)[0].onClick(tip);
        Intent web = shadowOf(register).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://h5.app.example/xieyi.html", web.getStringExtra("web_url"));
    }

    /** Rule: on register, +86 switches only on a leading 0, so a leading 9 stays +86. */
    @Test
    public void registerKeepsPlus86ForALeadingNine() throws Exception {
        // Same leading-9 phone as the login test, which switched to +81 there.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.register_phone, "9012345678");
        int before = ShadowToast.shownToastCount();
        register.findViewById(R.id.register_get_code).performClick();
        assertEquals("+86", text(register, R.id.register_get_area_code));
        waitToast(before);
    }
}
