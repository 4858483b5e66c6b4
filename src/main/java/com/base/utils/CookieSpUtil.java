/*
 * Keeps one cookie string in a private SharedPreferences file behind a lazily created singleton.
 * It can copy that string into the WebView cookie store or pull the oa_session value out of it.
 * Saving, clearing and reading all go through the same preferences object and its single shared
 * Editor, so once a commit returns, a later read sees the new value. syncCookie and getOaSession
 * both split the stored string on ";" before working on each piece.
 */
package com.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.base.base.BaseApplication;

/**
 * @ClassName: CookieSpUtil
 * @Description: SharedPreferences保存Cookie
 */
public class CookieSpUtil {

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    private final static String KEY_COOKIE = "cookie";
    private final static String COOKIE_SP_NAME = "cookieSpName";

    private CookieSpUtil() {
        // The constructor runs during the holder's class initialisation, so
        // BaseApplication.getInstance() must already return a usable Context by the first
        // getInstance call.
        sharedPreferences = BaseApplication.getInstance().getSharedPreferences(COOKIE_SP_NAME, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    /**
     * 获取CookieSpUtil实例
     * @return CookieSpUtil instance
     */
    public final static CookieSpUtil getInstance(){
        return CookieSpHolder.INSTANCE;
    }

    /**
     * 保存Cookie
     * @param cookie String Cookie
     * @return boolean 保存成功返回true,否则返回false
     */
    public boolean saveCookieString(String cookie){
        editor.putString(KEY_COOKIE, cookie);
        // commit writes synchronously and its result is returned, so false means the value did not
        // reach storage.
        return editor.commit();
    }

    /**
     * 获取Cookie
     * @param defaultCookie Cookie默认值
     * @return Cookie
     */
    public String getCookieString(String defaultCookie){
        return sharedPreferences.getString(KEY_COOKIE, defaultCookie);
    }

    /**
     * 清除Cookie
     * @param context Context
     */
    public void clearCookieString(Context context){
        // clear empties the whole "cookieSpName" file, in which this class writes only the cookie
        // key.
        editor.clear();
        editor.commit();
    }

    /**
     * 同步Cookie
     * @param context Context
     * @param defaultCookie Cookie默认值
     */
    public void syncCookie(Context context, String defaultCookie){
        String cookieString = getCookieString(defaultCookie);
        // Each ";"-separated piece is handed to CookieManager on its own, and pieces keep any
        // leading space left by the split.
        String[] cookies = cookieString.split(";");
        CookieManager cookieManager = CookieManager.getInstance();
        for(int i = 0; i < cookies.length; i++){
            // The target URL comes from the "worldx.server" system property, falling back to a
            // fixed server address.
            cookieManager.setCookie(System.getProperty("worldx.server", "http://test.shop.example/"), cookies[i]);
        }
        // sync pushes the CookieManager changes to persistent storage after every piece has been
        // set.
        CookieSyncManager.createInstance(context).sync();
    }

    /**
     * Holder idiom: INSTANCE is built on first access to this class, and JVM class initialisation
     * makes that happen once even across threads.
     */
    private static class CookieSpHolder {
        private final static CookieSpUtil INSTANCE = new CookieSpUtil();
    }

    /**
     * 获取oa_session
     * @return
     */
    public String getOaSession(){
        String oasession = "";
        String cookieString = getCookieString("");
        String[] cookies = cookieString.split(";");
        for(int i = 0; i < cookies.length; i++){
            // Any piece containing "oa_session" matches, and a later match overwrites an earlier
            // one. For "a=1; oa_session=xyz", the piece " oa_session=xyz" splits into ["
            // oa_session", "xyz"], so "xyz" is returned.
            if(cookies[i].contains("oa_session")){
                String[] split = cookies[i].split("=");
                // A piece such as "oa_session=a=b" splits into three parts and is skipped, leaving
                // the result empty unless another piece matches.
                if(split.length == 2){
                    oasession = split[1];
                }
            }
        }
        return oasession;
    }
}
