/*
 * Holds one price tier as a plain mutable bean: order-count bounds, price and tax amounts, a sales
 * unit, a start and end Date pair, a deadline, and integer codes for price type, order type and
 * user level. There is no logic here; each getter returns the field as stored and each setter
 * replaces it, so the Date objects are shared with callers rather than copied. SolrSalesPrice
 * holds lists of these for member and market prices and a single one for its point price.
 */
package com.base.netWork.model.entities;

import java.io.Serializable;
import java.util.Date;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape; adding
 * or removing a field makes instances serialized before the change unreadable.
 */
public class SolrMarketPrice implements Serializable {

    /**
     * minOrders and maxOrders are primitive ints, so an unset bound reads 0 rather than null, and
     * callers cannot tell "never set" apart from a real zero.
     */
    private int minOrders;

    private int maxOrders;

    private Double marketPrice;

    private Double marketTax;

    private Double marketTaxRate;

    private String salesUnit;

    private Date stime;

    private Date etime;

    private Long deadline;

    private Integer priceType;

    private Double primePrice;

    private Integer stock;

    private Integer salesNum;

    private Integer orderType;

    /**
     * The only field with an initializer: a fresh instance reports 0 here, while every other boxed
     * field reports null until its setter is called.
     */
    private Integer userLevel = 0;

    public int getMinOrders() {
        return minOrders;
    }

    public void setMinOrders(int minOrders) {
        this.minOrders = minOrders;
    }

    public int getMaxOrders() {
        return maxOrders;
    }

    public void setMaxOrders(int maxOrders) {
        this.maxOrders = maxOrders;
    }

    public Double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(Double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getSalesUnit() {
        return salesUnit;
    }

    public void setSalesUnit(String salesUnit) {
        this.salesUnit = salesUnit;
    }

    public Date getStime() {
        return stime;
    }

    public void setStime(Date stime) {
        this.stime = stime;
    }

    public Date getEtime() {
        return etime;
    }

    public void setEtime(Date etime) {
        this.etime = etime;
    }

    public Long getDeadline() {
        return deadline;
    }

    public void setDeadline(Long deadline) {
        this.deadline = deadline;
    }

    public Integer getPriceType() {
        return priceType;
    }

    public void setPriceType(Integer priceType) {
        this.priceType = priceType;
    }

    public Double getPrimePrice() {
        return primePrice;
    }

    public void setPrimePrice(Double primePrice) {
        this.primePrice = primePrice;
    }

    public Integer getStock() {
        return stock;
    }

    public void setStock(Integer stock) {
        this.stock = stock;
    }

    public Integer getSalesNum() {
        return salesNum;
    }

    public void setSalesNum(Integer salesNum) {
        this.salesNum = salesNum;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public Integer getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(Integer userLevel) {
        this.userLevel = userLevel;
    }

    public Double getMarketTax() {
        return marketTax;
    }

    public void setMarketTax(Double marketTax) {
        this.marketTax = marketTax;
    }

    public Double getMarketTaxRate() {
        return marketTaxRate;
    }

    public void setMarketTaxRate(Double marketTaxRate) {
        this.marketTaxRate = marketTaxRate;
    }
}
