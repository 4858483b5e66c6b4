/*
 * Serializable list row that pairs a coupon's code and title with a selection flag that a list
 * screen can toggle.
 */
package com.base.netWork.model.entities;

import java.io.Serializable;

/**
 * 可选中的条目
 */
public class XCouponCustom implements Serializable {

    private static final long serialVersionUID = 1331076334902713644L;

    // 编号
    private String couponCode;
    // 名称
    private String couponTitle;
    // 是否选中
    private boolean select;

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getCouponTitle() {
        return couponTitle;
    }

    public void setCouponTitle(String couponTitle) {
        this.couponTitle = couponTitle;
    }

    /**
     * The flag is false until setSelect is called, and a default Gson writes it under the key
     * "select".
     */
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
