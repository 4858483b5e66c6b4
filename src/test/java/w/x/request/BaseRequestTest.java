/*
 * Uses a fresh AboutActivity as the host context and sends requests through the VolleyController
 * queue, with parameters that NetHeaderHelper.getParam builds for a call index. The callback
 * stores the message it receives in an AtomicReference, which stays null when the callback never
 * runs. A server error code is shown as a toast instead, and a rejected session starts
 * RegisterActivity; in both cases the reference stays null. PageSet's paging is checked on its
 * own, without the server.
 */
package w.x.request;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import custom.library.controller.VolleyController;
import w.x.ShopTestRunner;
import w.x.activity.AboutActivity;
import w.x.activity.RegisterActivity;
import w.x.hepler.NetHeaderHelper;
import w.x.tools.PageSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Volley stack every w.x screen talks to the server through, and its paging. */
@RunWith(ShopTestRunner.class)
public class BaseRequestTest {

    private AboutActivity screen;

    @Before
    public void setUp() {
        screen = Robolectric.buildActivity(AboutActivity.class, new Intent()).setup().get();
    }

    /**
     * index selects the call NetHeaderHelper builds the params for; the callback keeps only msg
     * and ignores the parsed result.
     */
    private AtomicReference<String> send(int index, HashMap<String, Object> param) {
        // Holds a value written in the lambda that the test can read; it stays null unless the
        // success callback runs.
        AtomicReference<String> answer = new AtomicReference<>();
        VolleyController.getInstance(screen).addToRequestQueue(new BaseRequest(screen,
                NetHeaderHelper.getInstance().getParam(param, index), String.class, (result, msg) -> answer.set(msg)));
        return answer;
    }

    @Test
    public void successHandsTheReasonToInitDataAndAnErrorCodeIsToastedInstead() throws Exception {
        HashMap<String, Object> captcha = new HashMap<>();
        captcha.put("user_phone", "13916600901");
        captcha.put("captcha_type", "12");
        captcha.put("area_code", "86");
        AtomicReference<String> sent = send(0, captcha);
        ShopTestRunner.idleUntil(() -> sent.get() != null);
        // On success the server's status reason (here the text that the captcha was sent) reaches
        // the callback as msg.
        assertTrue(sent.get().startsWith("验证码已发送"));

        HashMap<String, Object> login = new HashMap<>();
        login.put("user_phone", "13916600901");
        // A captcha the server rejects, so the call ends in an error code.
        login.put("user_captcha", "000000x");
        login.put("area_code", "86");
        AtomicReference<String> loggedIn = send(1, login);
        ShopTestRunner.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The error was shown as a toast, and the callback never ran.
        assertNull(loggedIn.get());
    }

    @Test
    public void anInvalidSessionOpensRegistration() throws Exception {
        // No login happens in this test, so the call fails on the session.
        AtomicReference<String> cart = send(5, new HashMap<>());
        // peek leaves the intent in the queue, so the get on the next line still finds it.
        ShopTestRunner.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(RegisterActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertNull(cart.get());
    }

    @Test
    public void pagingStopsAtThePageCount() {
        PageSet pages = new PageSet();
        // With a page count of 2, the first call moves to page 2 and still reports a next page.
        pages.isHaveNext(2);
        assertEquals(2, pages.getPageCur());
        assertTrue(pages.isNext());
        // A second call at the last page keeps page 2 and reports no next page, so paging stops
        // there.
        pages.isHaveNext(2);
        assertFalse(pages.isNext());
        assertEquals(2, pages.getPageCur());
    }
}
