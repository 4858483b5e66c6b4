/*
 * Stand-in for the Qiyu customer-service SDK, which no registry serves: the options given to
 * Unicorn.init.
 */
package com.qiyukf.unicorn.api;

import java.io.Serializable;

public class YSFOptions implements Serializable {

    public UICustomization uiCustomization;
    public StatusBarNotificationConfig statusBarNotificationConfig;
}
