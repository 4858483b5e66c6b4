/*
 * Adds a selected flag to a coupon; it stays false until setSelect(true) is called.
 */
package w.x.bean;

/**
 * 可选中的优惠券
 */
public class XCouponCustom extends XCoupon {

    // 是否选中
    private boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
