/*
 * Static accessors for the logged-in user's fields, kept in the private "userInfo" preferences
 * file. The file handle is cached in one static field that each method opens lazily if it is still
 * null. The user counts as logged in whenever a non-empty user_id is stored. While logged out, the
 * getters return a placeholder instead of stored data: "0" for the id, phone, point and password,
 * and "" for the rest. Each setter commits synchronously.
 */
package com.base.sharedPreferencess;

import android.content.Context;
import android.content.SharedPreferences;

import com.base.base.BaseApplication;

import java.io.Serializable;

public class UserInfo implements Serializable {
    private static final long serialVersionUID = -8274433724028426046L;
    /**
     * Name of the preferences file; the constants that follow are keys inside it.
     */
    public static final String USERINFO = "userInfo";
    /**
     * The value under this key alone decides login state, through isLogin.
     */
    public static final String USER_ID = "user_id";
    public static final String NAME = "name";
    public static final String INPUT_DATA = "input_data";
    public static final String PASSWORD = "passWord";
    public static final String USER_LEVEL = "user_Level";
    public static final String POINT = "point";
    public static final String PHONE = "phone";
    public static final String JPUSH_ID = "jpush_id";
    public static final String RED_URL = "redUrl";
    public static final String RED_ACCOUNT = "redAccount";
    public static final String SPECIALTYPE = "specialType";

    /**
     * Shared by every method. Whichever method runs first supplies the Context that opens the
     * file, and later Context arguments are only used if the cache is null again.
     */
    private static SharedPreferences preferrnces;

    /**
     * A missing key reads as "", so this returns false; for example, after setUserId(ctx, "") it
     * also returns false.
     */
    public static boolean isLogin(Context context) {
        if (null == preferrnces) {
            preferrnces = context.getSharedPreferences(USERINFO, Context.MODE_PRIVATE);
        }
        return !"".equals(preferrnces.getString(USER_ID, ""));
    }

    /**
     * Takes no Context, so it opens the file through the application instance. Clearing removes
     * every key, including user_id, so isLogin becomes false afterwards.
     */
    public static void clearUserInfo() {
        if (null == preferrnces) {
            preferrnces = BaseApplication.getInstance().getSharedPreferences(USERINFO, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor edit = preferrnces.edit();
        edit.clear();
        edit.commit();
    }

    /**
     * Returns "0" when logged out; once logged in, the stored id is known to be non-empty.
     */
    public static String getUserId(Context context) {
        if (null == preferrnces) {
            preferrnces = context.getSharedPreferences(USERINFO, Context.MODE_PRIVATE);
        }

        if (!isLogin(context)) {
            return "0";
        }

        return preferrnces.getString(USER_ID, "");
    }

    public static void setUserId(Context context, String userId) {
        if (null == preferrnces) {
            preferrnces = context.getSharedPreferences(USERINFO, Context.MODE_PRIVATE);
        }
        // Storing an empty string here logs the user out as far as isLogin is concerned.
        preferrnces.edit().putString(USER_ID, userId).commit();
    }

    /**
     * Returns "0" when logged out, but "" when logged in with no phone stored.
     */
    public static String getPhone(Context context) {
        if (null == preferrnces) {
            preferrnces = context.getSharedPreferences(USERINFO, Context.MODE_PRIVATE);
        }

        if (!isLogin(context)) {
            return "0";
        }

        return preferrnces.getString(PHONE, "");
    }

    public static void setPhone(Context context, String phone) {
        if (null == preferrnces) {
            preferrnces = context.getSharedPreferences(USERINFO, Context.MODE_PRIVATE);
        }
        preferrnces.edit().putString(PHONE, phone).commit();
    }

    /**
     * Points are stored as a String, not a number, and get the same "0" placeholder when logged
     * out.
     */
    public static String getPoint(Context context) {
        if (null == preferrnces) {
            preferrnces = context.getSharedPreferences(USERINFO, Context.MODE_PRIVATE);
        }

        if (!isLogin(context)) {
            return "0";
        }

        return preferrnces.getString(POINT, "");
    }

    public static void setPoint(Context context, String point) {
        if (null == preferrnces) {
            preferrnces = context.getSharedPreferences(USERINFO, Context.MODE_PRIVATE);
        }
        preferrnces.edit().putString(POINT, point).commit();
    }

    /**
     * Uses the same "0" placeholder when logged out as getUserId.
     */
    public static String getUserPw(Context context) {
        if (null == preferrnces) {
            preferrnces = context.getSharedPreferences(USERINFO, Context.MODE_PRIVATE);
        }

        if (!isLogin(context)) {
            return "0";
        }

        return preferrnces.getString(PASSWORD, "");
    }

    public static void setUserPw(Context context, String userPW) {
        if (null == preferrnces) {
            preferrnces = context.getSharedPreferences(USERINFO, Context.MODE_PRIVATE);
        }
        preferrnces.edit().putString(PASSWORD, userPW).commit();
    }

    /**
     * From here on the getters return "" rather than "0" when logged out, so these cannot tell
     * "logged out" from "logged in but never set".
     */
    public static String getName(Context context) {
        if (null == preferrnces) {
            preferrnces = context.getSharedPreferences(USERINFO, Context.MODE_PRIVATE);
        }

        if (!isLogin(context)) {
            return "";
        }

        return preferrnces.getString(NAME, "");
    }

    public static void setName(Context context, String name) {
        if (null == preferrnces) {
            preferrnces = context.getSharedPreferences(USERINFO, Context.MODE_PRIVATE);
        }
        preferrnces.edit().putString(NAME, name).commit();
    }

    public static String getJpush_id(Context context) {
        if (null == preferrnces) {
            preferrnces = context.getSharedPreferences(USERINFO, Context.MODE_PRIVATE);
        }

        if (!isLogin(context)) {
            return "";
        }

        return preferrnces.getString(JPUSH_ID, "");
    }

    public static void setJpush_id(Context context, String jpush_id) {
        if (null == preferrnces) {
            preferrnces = context.getSharedPreferences(USERINFO, Context.MODE_PRIVATE);
        }
        preferrnces.edit().putString(JPUSH_ID, jpush_id).commit();
    }

    /**
     * The level is stored as a String, like every other field in this file.
     */
    public static String getUserLevel(Context context) {
        if (null == preferrnces) {
            preferrnces = context.getSharedPreferences(USERINFO, Context.MODE_PRIVATE);
        }

        if (!isLogin(context)) {
            return "";
        }

        return preferrnces.getString(USER_LEVEL, "");
    }

    public static void setUserLevel(Context context, String user_level) {
        if (null == preferrnces) {
            preferrnces = context.getSharedPreferences(USERINFO, Context.MODE_PRIVATE);
        }
        preferrnces.edit().putString(USER_LEVEL, user_level).commit();
    }

    public static String getInputData(Context context) {
        if (null == preferrnces) {
            preferrnces = context.getSharedPreferences(USERINFO, Context.MODE_PRIVATE);
        }

        if (!isLogin(context)) {
            return "";
        }

        return preferrnces.getString(INPUT_DATA, "");
    }

    public static void setInputData(Context context, String input_data) {
        if (null == preferrnces) {
            preferrnces = context.getSharedPreferences(USERINFO, Context.MODE_PRIVATE);
        }
        preferrnces.edit().putString(INPUT_DATA, input_data).commit();
    }

    /**
     * Follows the same pattern: "" when logged out or when the value was never stored.
     */
    public static String getRedUrl(Context context) {
        if (null == preferrnces) {
            preferrnces = context.getSharedPreferences(USERINFO, Context.MODE_PRIVATE);
        }

        if (!isLogin(context)) {
            return "";
        }

        return preferrnces.getString(RED_URL, "");
    }

    public static void setRedUrl(Context context, String redUrl) {
        if (null == preferrnces) {
            preferrnces = context.getSharedPreferences(USERINFO, Context.MODE_PRIVATE);
        }
        preferrnces.edit().putString(RED_URL, redUrl).commit();
    }

    /**
     * This is the last of the getters that return "" when logged out.
     */
    public static String getSpecialType(Context context) {
        if (null == preferrnces) {
            preferrnces = context.getSharedPreferences(USERINFO, Context.MODE_PRIVATE);
        }

        if (!isLogin(context)) {
            return "";
        }

        return preferrnces.getString(SPECIALTYPE, "");
    }

    public static void setSpecialType(Context context, String specialType) {
        if (null == preferrnces) {
            preferrnces = context.getSharedPreferences(USERINFO, Context.MODE_PRIVATE);
        }
        preferrnces.edit().putString(SPECIALTYPE, specialType).commit();
    }
}
