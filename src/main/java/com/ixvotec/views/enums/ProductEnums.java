package com.ixvotec.views.enums;

/**
 * 功能描述：商品列表枚举
 */
public enum ProductEnums{
    /**
     * The only value; loadData in ProductFragment issues a request for no other constant.
     */
    Brand_Details//品牌详情
}
