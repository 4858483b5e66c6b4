package com.common.tools;

import android.app.Activity;
import android.content.Intent;

import w.x.activity.LoginActivity;

/**
 * Helpers the module screens share with the app.
 */
public class Tools {

    /**
     * Opens the login screen, as the app's own screens do when a user must log in first.
     */
    public static void goLogin(Activity con) {
        Intent intent = new Intent();
        intent.setClass(con, LoginActivity.class);
        intent.putExtra("checkLogin", true);
        con.startActivity(intent);
    }
}
