/*
 * Checks WebActivity in two ways. The first opens it from the personal center's help entry and
 * exercises its WebViewClient and the JavaScript interface registered as "click" directly through
 * shadows and reflection. The second opens it with an intent carrying a logistics memo, where a
 * header button copies that memo to the clipboard. The bridge methods are looked up by name at run
 * time, so renaming them fails only when this test runs.
 */
package w.x.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import w.x.LoginFlow;
import w.x.R;
import w.x.ShopTestRunner;

/** The help page from the personal center in WebActivity (only http(s) links load, the JS bridge), the logistics memo. */
@RunWith(ShopTestRunner.class)
public class PersonalWebTest {

    @Test
    public void helpPageLoadsOnlyWebLinksAndAnswersTheBridge() throws Exception {
        LoginFlow.logIn("13916601066");
        // A fixed device id is set before the personal center is created, as in the member test.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setDeviceId("860000000000001");
        Activity center = Robolectric.buildActivity(PersonalCenterActivity.class, new Intent()).setup().get();
        center.findViewById(R.id.mine_help).performClick();
        // The help screen's intent is recorded on the application's shadow and is built directly
        // as WebActivity.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity web = Robolectric.buildActivity(WebActivity.class, next).setup().get();

        assertEquals("帮助中心", ((TextView) web.findViewById(R.id.titleTv)).getText().toString());
        WebView view = web.findViewById(R.id.web_view);
        // The URL loaded is exactly the web_url extra passed by the personal center.
        assertEquals(next.getStringExtra("web_url"), shadowOf(view).getLastLoadedUrl());
        WebViewClient client = shadowOf(view).getWebViewClient();
        // Returning true from shouldOverrideUrlLoading means the WebView does not load the link
        // itself. A non-http scheme is intercepted, and an https link is left to the WebView.
        assertTrue(client.shouldOverrideUrlLoading(view, "weixin://dl/business"));
        assertFalse(client.shouldOverrideUrlLoading(view, "https://h5.shop.example/terms.html"));

        // the page's "click" bridge: customer service (Qiyu stand-in), member → the personal center
        Object bridge = shadowOf(view).getJavascriptInterface("click");
        // The bridge is invoked by reflection because its class is not referenced here. Customer
        // service answers with a toast that the wait below matches exactly.
        bridge.getClass().getMethod("clickOnCustomService").invoke(bridge);
        ShopTestRunner.idleUntil(() -> "人工客服暂不可用".equals(ShadowToast.getTextOfLatestToast()));
        bridge.getClass().getMethod("clickOnMember").invoke(bridge);
        Intent[] member = new Intent[1];
        // The member call starts the personal center asynchronously. The array holds the intent
        // once the wait finds it.
        ShopTestRunner.idleUntil(() -> (member[0] = shadowOf(web).getNextStartedActivity()) != null);
        assertEquals(PersonalCenterActivity.class.getName(), member[0].getComponent().getClassName());
    }

    @Test
    public void logisticsMemoIsCopied() throws Exception {
        // The isWuLiu extra carries the memo text. Its presence switches the right header button
        // to the copy label.
        Intent intent = new Intent().putExtra("web_url", "https://h5.shop.example/track.html").putExtra("web_title", "物流信息")
                .putExtra("isWuLiu", "顺丰速运 SF1234567890");
        Activity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("复制物流信息", ((TextView) web.findViewById(R.id.rightBtn)).getText().toString());
        // The click goes to the rightRel container, not the label TextView inside it.
        web.findViewById(R.id.rightRel).performClick();
        ClipboardManager clipboard = (ClipboardManager) web.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard must hold the memo exactly as passed in the extra.
        assertEquals("顺丰速运 SF1234567890", clipboard.getText().toString());
        assertEquals("已成功复制到粘贴板", ShadowToast.getTextOfLatestToast());
    }
}
