/*
 * Offers static debug and info logging entry points; every method body is empty, so calls return
 * at once without writing any output.
 */
package com.base.utils;

/**
 * @类名 LogPrinter
 * @描述 Log工具类
 */
public class LogPrinter {

    private static final String TAG = "LogPrinter";

    public static void debugError(String p) {
    }

    public static void debugError(String otherTag, String p) {
    }

    public static void debugError(String p, Throwable e) {
    }

    public static void debugErrorAll(String p) {
    }

    public static void debugInfo(String p) {
    }
}
