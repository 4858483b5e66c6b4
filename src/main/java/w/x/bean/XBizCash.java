/*
 * Holds one wallet entry: order number, amount, time, cash type with its display name, memo and
 * status. Apart from the amount, every value is a String that no code here parses or checks. The
 * type code and its name are kept side by side, so nothing ties one to the other. All field types
 * are serializable, so the whole entry can be.
 */
package w.x.bean;

import java.io.Serializable;

/**
 * 钱包明细
 */
public class XBizCash implements Serializable {

    // 订单编号
    private String orderNo;
    // 金额
    private Double money;
    // 时间
    private String payTime;
    // 类型
    private String cashType;
    // 类型名称
    private String cashTypeName;
    // 说明
    private String cashMemo;
    // 状态
    private String status;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * money is a boxed Double, so null means no amount was set, and unboxing it into a double
     * without a check throws NullPointerException.
     */
    public Double getMoney() {
        return money;
    }

    public void setMoney(Double money) {
        this.money = money;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getCashType() {
        return cashType;
    }

    public void setCashType(String cashType) {
        this.cashType = cashType;
    }

    public String getCashTypeName() {
        return cashTypeName;
    }

    public void setCashTypeName(String cashTypeName) {
        this.cashTypeName = cashTypeName;
    }

    public String getCashMemo() {
        return cashMemo;
    }

    public void setCashMemo(String cashMemo) {
        this.cashMemo = cashMemo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
