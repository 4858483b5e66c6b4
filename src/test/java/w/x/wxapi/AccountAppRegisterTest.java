/*
 * Looks up the receivers Robolectric registered from the manifest for the WeChat refresh action,
 * checks that exactly one matches and that it is an AppRegister, then calls its onReceive
 * directly. The test passes as long as that call throws nothing.
 */
package w.x.wxapi;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import w.x.ShopTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The manifest registers AppRegister for WeChat's refresh broadcast, and it runs on it. */
@RunWith(ShopTestRunner.class)
public class AccountAppRegisterTest {

    @Test
    public void weChatRefreshBroadcastReachesAppRegister() {
        Application app = RuntimeEnvironment.getApplication();
        Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
        List<android.content.BroadcastReceiver> receivers = shadowOf(app).getReceiversForIntent(refresh);
        assertEquals(1, receivers.size());
        assertEquals(AppRegister.class, receivers.get(0).getClass());
        // Robolectric does not deliver the intent by itself here, so onReceive is called by hand.
        receivers.get(0).onReceive(app, refresh);
    }
}
