/*
 * Static holder for the Application and a cache path. Both read null until their setters run, and
 * each setter overwrites the earlier value for the whole process.
 */
package com.base.base;

import android.app.Application;

public class BaseApplication {

    private static Application context;
    private static String CACHE_PATH;

    public static void setContext(Application context) {
        BaseApplication.context = context;
    }

    public static Application getInstance() {
        return context;
    }

    public static String getCachePath() {
        return CACHE_PATH;
    }

    public static void setCachePath(String cachePath) {
        BaseApplication.CACHE_PATH = cachePath;
    }

}
