/*
 * Holds a summary of one order as mutable fields, each with a getter and setter and no logic. The
 * fields are text values for identifiers, totals, status, time and discounts, plus a list of
 * SolrCart entries. All money and count values are Strings passed through unparsed, and every
 * field is null until set.
 */
package w.x.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable without an explicit serialVersionUID, so the JVM computes one from the class
 * structure. Serializing an instance also needs the carts list and its SolrCart elements to be
 * serializable.
 */
public class SolrSimpleOrder implements Serializable {
    private String orderId;
    private String orderNo;
    /**
     * payTotalMoney, payTotalTax, discount, discountReward, discountPostage and payPoint are
     * separate strings. None is computed from the others, so changing a discount does not change
     * payTotalMoney.
     */
    private String payTotalMoney;
    /**
     * orderStatus and orderStatusName are set independently; updating one leaves the other as it
     * was.
     */
    private String orderStatus;
    private String orderStatusName;
    private String orderTime;
    private String orderGoodsNum;
    private String discount;
    private String payTotalTax;
    private String discountReward;
    private String discountPostage;

    private String groupType;
    private String payPoint;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPayTotalMoney() {
        return payTotalMoney;
    }

    public void setPayTotalMoney(String payTotalMoney) {
        this.payTotalMoney = payTotalMoney;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public void setOrderStatusName(String orderStatusName) {
        this.orderStatusName = orderStatusName;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getOrderGoodsNum() {
        return orderGoodsNum;
    }

    public void setOrderGoodsNum(String orderGoodsNum) {
        this.orderGoodsNum = orderGoodsNum;
    }

    /**
     * Declared among the accessors rather than with the other fields, but it is an ordinary
     * instance field that starts null.
     */
    private List<SolrCart> carts;

    /**
     * Returns the stored list itself, so changes made through the result affect this order.
     */
    public List<SolrCart> getCarts() {
        return carts;
    }

    public void setCarts(List<SolrCart> carts) {
        this.carts = carts;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getPayTotalTax() {
        return payTotalTax;
    }

    public void setPayTotalTax(String payTotalTax) {
        this.payTotalTax = payTotalTax;
    }

    public String getDiscountReward() {
        return discountReward;
    }

    public void setDiscountReward(String discountReward) {
        this.discountReward = discountReward;
    }

    public String getDiscountPostage() {
        return discountPostage;
    }

    public void setDiscountPostage(String discountPostage) {
        this.discountPostage = discountPostage;
    }

    public String getPayPoint() {
        return payPoint;
    }

    public void setPayPoint(String payPoint) {
        this.payPoint = payPoint;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }
}
