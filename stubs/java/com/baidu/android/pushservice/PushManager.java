/*
 * Stand-in for Baidu Cloud Push (com.baidu.android.pushservice), which no registry serves: its
 * push channel is a native service with its own servers. Here startWork registers nothing, so no
 * push message ever arrives.
 */
package com.baidu.android.pushservice;

import android.content.Context;
import android.util.Log;

public class PushManager {

    private static final String TAG = "PushManager";

    /**
     * Would bind this device to the push service under apiKey. Nothing is bound here.
     */
    public static void startWork(Context context, int loginType, String apiKey) {
        Log.i(TAG, "Baidu push is not available here: nothing registered");
    }
}
