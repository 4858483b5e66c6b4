/*
 * Lazily created singleton over the private "user_config" preferences file, holding an integer
 * user id. This file and its "userId" key are separate from the "userInfo" file and "user_id" key
 * that UserInfo uses. Writes commit synchronously through one Editor that is reused for every
 * write.
 */
package com.base.sharedPreferencess;

import android.content.Context;
import android.content.SharedPreferences;

import com.base.base.BaseApplication;

public class UserSharedPreferences {
    private static final String SP_NAME = "user_config";
    public static final String KEY_USER_ID = "userId";
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    private UserSharedPreferences() {
        this.sharedPreferences = BaseApplication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    private static class SharedPreferencesHolder {
        private static final UserSharedPreferences INSTANCE = new UserSharedPreferences();
    }

    public static final UserSharedPreferences getInstance() {
        return SharedPreferencesHolder.INSTANCE;
    }


    /**
     * Non-positive ids are ignored, so setUserId(0) or setUserId(-5) leaves the previous id in
     * place, and only clear() can reset it.
     */
    public void setUserId( int userId) {
        if (userId <= 0) {
            return;
        }
        editor.putInt(KEY_USER_ID, userId).commit();
    }

    /**
     * Returns 0 when no id has been stored.
     */
    public int getUserId() {
        return sharedPreferences.getInt(KEY_USER_ID, 0);
    }

    /**
     * Since setUserId rejects values of 0 or below, a stored id of 7 gives true, and a fresh or
     * cleared file gives false.
     */
    public boolean isLogin() {
        return getUserId() != 0;
    }

    /**
     * Removes every key in user_config, not just the user id.
     */
    public void clear() {
        editor.clear().commit();
    }


}
