/*
 * Stand-in for the Qiyu (NetEase) customer-service SDK, which no registry serves: its hosted chat
 * service can't be reached from here. init succeeds and setUserInfo keeps the user on the device;
 * opening the chat screen only tells the user that customer service is unavailable here.
 */
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Entry point of the customer-service SDK: set up once per process, then user info and the chat
 * screen.
 */
public class Unicorn {

    private static YSFUserInfo userInfo;

    /**
     * Nothing needs setting up here (no service is contacted), so this always succeeds.
     */
    public static boolean init(Context context, String appKey, YSFOptions options, UnicornImageLoader imageLoader) {
        return true;
    }

    /**
     * The chat screen needs the Qiyu service, which is not reachable here: the user is told so
     * instead.
     */
    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        String name = TextUtils.isEmpty(title) ? "在线客服" : title;
        Toast.makeText(context, name + "暂不可用", Toast.LENGTH_SHORT).show();
    }

    /**
     * Keeps the user's info for the chat; it stays on this device.
     */
    public static boolean setUserInfo(YSFUserInfo info) {
        userInfo = info;
        return true;
    }

    /**
     * Forgets the user set by setUserInfo.
     */
    public static void logout() {
        userInfo = null;
    }
}
