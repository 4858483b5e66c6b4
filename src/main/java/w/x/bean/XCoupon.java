/*
 * Holds one coupon: code, title, amount, start time, deadline and status. Both times are plain
 * Strings, so nothing here compares them or decides expiry. The amount is a boxed Double that may
 * be null.
 */
package w.x.bean;

import java.io.Serializable;

/**
 * 优惠券
 */
public class XCoupon implements Serializable {

    // 优惠券编号
    private String couponCode;
    // 优惠券名称
    private String couponTitle;
    // 金额
    private Double couponCost;
    // 开始时间
    private String stime;
    // 结束时间
    private String deadline;
    // 状态(0:可用)
    private int status;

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

    public Double getCouponCost() {
        return couponCost;
    }

    public void setCouponCost(Double couponCost) {
        this.couponCost = couponCost;
    }

    public String getStime() {
        return stime;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    /**
     * status is a plain int, so a new instance, or one read without a value, holds 0, which the
     * field note reads as usable.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
