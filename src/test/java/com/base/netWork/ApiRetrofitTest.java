/*
 * Runs one real model request through the networking stack and checks which BaseObserver callback
 * fires. A logged-in user gets onSuccess. A stored user id the server rejects gets onError with a
 * login prompt and leaves the app logged out. A device with no device id still gets onSuccess.
 * load clears both holders, starts the request and idles until one callback has filled its holder.
 */
package com.base.netWork;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.base.netWork.response.IResponse;
import com.base.sharedPreferencess.UserInfo;
import com.qualaRix.models.impl.GetBaseInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import w.x.LoginFlow;
import w.x.ShopTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The Retrofit stack of the modules: ApiRetrofit's interceptors and BaseObserver's callbacks. */
@RunWith(ShopTestRunner.class)
public class ApiRetrofitTest {

    /**
     * Filled by the observer callbacks and read by the idle condition and the assertions. Exactly
     * one of the two is expected to be non-null after load.
     */
    private final AtomicReference<IResponse> success = new AtomicReference<>();
    private final AtomicReference<String> error = new AtomicReference<>();

    private void load() throws Exception {
        // Cleared first, so a value left from the previous load cannot end the wait early.
        success.set(null);
        error.set(null);
        new GetBaseInfoModel().getBaseInfo(new BaseObserver() {
            @Override
            public void onSuccess(IResponse response) {
                success.set(response);
            }

            @Override
            public void onError(String errorMsg) {
                error.set(errorMsg);
            }
        });
        // Waits for either outcome. The test then asserts which one arrived.
        ShopTestRunner.idleUntil(() -> success.get() != null || error.get() != null);
    }

    @Test
    public void aUsersCallReachesOnSuccessAndAnInvalidSessionReachesOnErrorAndLogsOut() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        LoginFlow.logIn("13916600902");
        load();
        assertNull(error.get());
        assertNotNull(success.get());

        // the server no longer knows the stored user: status_code < 0
        UserInfo.setUserId(app, "gone");
        // The same request again, now carrying a user id the server does not know.
        load();
        assertNull(success.get());
        assertEquals("请先登录", error.get());
        // The error path also clears the login, not just the callback message.
        assertFalse(UserInfo.isLogin(app));
    }

    @Test
    public void aDeviceWithoutADeviceIdStillGetsAnswers() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A null device id is how the request is sent with no device identifier.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(null);
        LoginFlow.logIn("13916600902");
        load();
        assertNull(error.get());
        assertNotNull(success.get());
    }
}
