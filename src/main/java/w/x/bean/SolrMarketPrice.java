/*
 * Holds one price record: order quantity bounds, prices, a sales unit, a start and end time, a
 * deadline, stock and sales figures, type codes, a user level and tax values. Every accessor
 * stores or returns its value as given. Nothing checks that the minimum is at most the maximum or
 * that stime precedes etime.
 */
package w.x.bean;

import java.io.Serializable;
import java.util.Date;

public class SolrMarketPrice implements Serializable {
 
	/**
	 * Primitive ints default to 0, so an unset minimum or maximum reads as 0 rather than null,
	 * unlike the wrapper fields below.
	 */
	private int minOrders;// 最小起订量
	private int maxOrders;// 最大起订量
	private Double marketPrice;// 云端价
	private String salesUnit;// 销售单位
	/**
	 * The Date objects are kept by reference, so mutating a returned Date changes this record's
	 * time window.
	 */
	private Date stime;
	private Date etime;
	private Long deadline;
	private Integer priceType;// 价格类型
	private Double primePrice;// 原来云端的价格
	private Integer stock;// 当前类型库存量
	private Integer salesNum;// 销售量
	private Integer orderType;// 订单类型
	/**
	 * Starting at 0 makes getUserLevel return 0 for a fresh object, while the other Integer fields
	 * return null until set. setUserLevel(null) can still make it null.
	 */
	private Integer userLevel = 0;// 	等级
	private Double marketTax;//单件关税
	private Double marketTaxRate;//关税率
	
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
