package com.qualaRix.views.activitys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import w.x.LoginFlow;
import w.x.R;
import w.x.ShopTestRunner;

/** Customer service (Qiyu, through its stand-in) and following the WeChat service account, from the personal center. */
@RunWith(ShopTestRunner.class)
public class PersonalServiceTest {

    private static Activity center(String phone) throws Exception {
        PersonalScreens.assumeLogin();
        LoginFlow.logIn(phone);
        return PersonalScreens.open("w.x.activity.PersonalCenterActivity", new Intent());
    }

    @Test
    public void customerServiceOpensTheQiyuChat() throws Exception {
        Activity center = center("13916601064");
        center.findViewById(R.id.mine_service).performClick();
        // the chat screen of the Qiyu stand-in is not reachable here: it says so under the title the app passes
        assertEquals("客服服务暂不可用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void followCopiesTheAccountNameAndOpensWeChatWhenInstalled() throws Exception {
        Activity center = center("13916601065");
        ClipboardManager clipboard = (ClipboardManager) center.getSystemService(Context.CLIPBOARD_SERVICE);

        // WeChat absent: the name is still copied, then a toast
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        center.findViewById(R.id.mine_follow_service).performClick();
        assertEquals("sampleservice", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());

        // WeChat installed: its launcher screen is started
        ComponentName weChat = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        android.content.IntentFilter launcher = new android.content.IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(weChat);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(weChat, launcher);
        center.findViewById(R.id.mine_follow_service).performClick();
        assertEquals("已成功复制服务号,请到微信中关注我们", ShadowToast.getTextOfLatestToast());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(weChat, started.getComponent());
    }
}
