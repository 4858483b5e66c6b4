/*
 * Stand-in for the Qiyu customer-service SDK, which no registry serves: what a new-message
 * notification opens.
 */
package com.qiyukf.unicorn.api;

import android.app.Activity;

import java.io.Serializable;

public class StatusBarNotificationConfig implements Serializable {

    /** The screen a tap on the notification opens. */
    public Class<? extends Activity> notificationEntrance;
}
