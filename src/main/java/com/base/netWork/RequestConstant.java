package com.base.netWork;

public interface RequestConstant {

    /**
     * sit环境服务器
     */
    String baseUrl = "http://test.shop.example/";

    public static final boolean DEBUG = false;

}
