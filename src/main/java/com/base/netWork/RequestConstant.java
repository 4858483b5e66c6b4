/*
 * Holds the server base URL, taken from the "worldx.server" system property when set, and a debug
 * flag.
 */
package com.base.netWork;

public interface RequestConstant {

    /**
     * sit环境服务器
     */
    String baseUrl = System.getProperty("worldx.server", "http://test.shop.example/");

    public static final boolean DEBUG = false;

}
