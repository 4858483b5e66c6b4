/*
 * Stand-in for Baidu Cloud Push (com.baidu.android.pushservice), which no registry serves: its
 * push channel is a native service with its own servers. Here startWork binds the install to a
 * channel id of its own making (kept for the install) and answers the app's PushMessageReceiver
 * with it; no push message ever arrives.
 */
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.security.SecureRandom;

public class PushManager {

    /** Binds this install to the push service under apiKey; the bind answer reaches the app's receiver. */
    public static void startWork(Context context, int loginType, String apiKey) {
        SharedPreferences install = context.getSharedPreferences("baidu_push_install", Context.MODE_PRIVATE);
        String channelId = install.getString("channel_id", null);
        if (channelId == null) {
            channelId = String.valueOf(new SecureRandom().nextLong() & Long.MAX_VALUE);
            install.edit().putString("channel_id", channelId).commit();
        }
        context.sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE).setPackage(context.getPackageName())
                .putExtra("method", "bind").putExtra("error_code", 0).putExtra("app_id", apiKey)
                .putExtra("channel_id", channelId));
    }
}
