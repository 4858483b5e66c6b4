/*
 * Stand-in for Baidu Cloud Push's receiver base class (com.baidu.android.pushservice), which no registry
 * serves. The push service answers the app through a broadcast to the receiver the app registers for
 * ACTION_RECEIVE; this base hands a bind answer on to onBind.
 */
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("bind".equals(intent.getStringExtra("method"))) {
            onBind(context, intent.getIntExtra("error_code", 0), intent.getStringExtra("app_id"), null,
                    intent.getStringExtra("channel_id"), null);
        }
    }

    /** The answer to PushManager.startWork: errorCode 0 when this install is bound under channelId. */
    public abstract void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId);
}
