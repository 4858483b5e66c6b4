/*
 * Lazily created singleton over the private "config" preferences file, storing a few app-wide
 * settings. Each put method writes one key and commits at once, and each get method supplies a
 * default for a key that was never stored. The holder class creates the instance on the first
 * getInstance call, so BaseApplication.getInstance() must already return the application by then.
 */
package com.base.sharedPreferencess;

import android.content.Context;
import android.content.SharedPreferences;

import com.base.base.BaseApplication;

public class SharedPreferencesUtil {
    private final String SERVERTIME = "server_time";
    private final String IFWIFIPLAYVIDEO = "ifWifiPlayVideo";
    private final String ISFIRSTLOADAPP = "isFirstLoadApp";
    private final String KEYBOARDHEIGHT = "keyboardHeight";
    private SharedPreferences sharedPreferences;
    /**
     * A single Editor is reused for every write, and each commit flushes whatever is pending on
     * it.
     */
    private SharedPreferences.Editor editor;

    private SharedPreferencesUtil() {
        this.sharedPreferences = BaseApplication.getInstance().getSharedPreferences("config", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    private static class SharedPreferencesHolder {
        private static final SharedPreferencesUtil INSTANCE = new SharedPreferencesUtil();
    }

    public static final SharedPreferencesUtil getInstance() {
        return SharedPreferencesHolder.INSTANCE;
    }

    public void putServerTime(String time) {
        editor.putString(SERVERTIME, time);
        // commit writes synchronously, so it blocks the calling thread until the disk write
        // finishes.
        editor.commit();
    }

    public String getServerTime() {
        return this.sharedPreferences.getString(SERVERTIME, "");
    }

    public void putIfNotWifiPlayVideo(boolean isPlayable) {
        editor.putBoolean(IFWIFIPLAYVIDEO, isPlayable);
        editor.commit();
    }

    public boolean getIfNotWifiPlayVideo() {
        // Defaults to true when no value has ever been stored.
        return this.sharedPreferences.getBoolean(IFWIFIPLAYVIDEO, true);
    }

    public void putIsFirstLoadApp(boolean isFirst) {
        editor.putBoolean(ISFIRSTLOADAPP, isFirst);
        editor.commit();
    }

    public boolean getIsFirstLoadApp() {
        // Also defaults to true, so a fresh install reads as a first load until
        // putIsFirstLoadApp(false) is called.
        return this.sharedPreferences.getBoolean(ISFIRSTLOADAPP, true);
    }

    public void putKeyboardHeight(int height) {
        editor.putInt(KEYBOARDHEIGHT, height);
        editor.commit();
    }

    /**
     * Returns 0 when no height has been stored yet.
     */
    public int getKeyboardHeight() {
        return this.sharedPreferences.getInt(KEYBOARDHEIGHT, 0);
    }
}
