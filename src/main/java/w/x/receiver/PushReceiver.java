/*
 * Receives push-service callbacks and, when binding succeeds with error code 0, passes the channel
 * id to PushTokenHelper; a failed bind leaves the stored token unchanged.
 */
package w.x.receiver;

import android.content.Context;

import com.baidu.android.pushservice.PushMessageReceiver;

import w.x.hepler.PushTokenHelper;

/**
 * 百度推送的接收者：绑定成功后保存 channel id，登录和首页用它上报推送 token（user.push.login）。
 */
public class PushReceiver extends PushMessageReceiver {

    @Override
    public void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId) {
        if (errorCode == 0) {
            PushTokenHelper.setToken(context, channelId);
        }
    }
}
