/*
 * Stores one token string in a private SharedPreferences file behind a lazily created singleton,
 * with a shared Editor for writes and an empty-string default on reads.
 */
package com.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.base.base.BaseApplication;

/**
 * token的获取
 */

public class TokenSpUtil {
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    private final static String KEY_TOKEN = "token";
    private final static String TOKEN_SP_NAME = "tokenSpName";

    private TokenSpUtil() {
        // Construction happens on first access to the holder, so BaseApplication.getInstance()
        // must be ready by the first getInstance call.
        sharedPreferences = BaseApplication.getInstance().getSharedPreferences(TOKEN_SP_NAME, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    /**
     * 获取TokenSpUtil实例
     *
     * @return TokenSpUtil instance
     */
    public final static TokenSpUtil getInstance() {
        return TokenSpUtil.TokenSpHolder.INSTANCE;
    }

    /**
     * 保存Token
     *
     * @param token String token
     * @return boolean 保存成功返回true, 否则返回false
     */
    public boolean saveTokenString(String token) {
        editor.putString(KEY_TOKEN, token);
        // Returns commit's synchronous result, which is true only once the token has been written.
        return editor.commit();
    }

    /**
     * 获取Token
     *
     * @return String 获取token
     */
    public String getTokenString() {
        // A token that was never saved, or has been cleared, reads back as an empty string.
        return sharedPreferences.getString(KEY_TOKEN, "");
    }

    /**
     * 清除token
     *
     * @param context Context
     */
    public void clearCookieString(Context context) {
        // Clears every key in the "tokenSpName" file; this class writes only the token there.
        editor.clear();
        editor.commit();

    }

    private static class TokenSpHolder {
        private final static TokenSpUtil INSTANCE = new TokenSpUtil();
    }

}
