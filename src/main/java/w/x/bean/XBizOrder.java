/*
 * Describes an order as a small tree: the order's own fields, its cart lines in carts, warehouse
 * groupings in warehouses and a nested delivery object, on top of XBaseBiz. Only delivery_id,
 * sender_id and advert_code carry explicit JSON keys; every other field goes through Jackson under
 * its Java name, so one payload mixes snake_case and camelCase. No method computes or validates
 * anything, so totals and status are only what a caller sets.
 */
package w.x.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class XBizOrder extends XBaseBiz {
	private String orderId;
	@JsonProperty("delivery_id")
	private String deliveryId;
	@JsonProperty("sender_id")
	private String senderId;
	// 返利类型:
	// no:不需要返利
	// cacu:由计算Factory购物后，返利
	// 不填:表示这个订单无法计算，需要实现运输后，才知道返利金额。
	private String rewardType;

	/**
	 * 购物车列表
	 */
	private List<XBizOrderCart> carts;

	/**
	 * 购物车批发列表
	 */
	private List<SolrCartWarehouse> warehouses;

	// 是否是银卡
	private String cardId;
	// 支付类型:alipay;weixin
	private String payType;
	// 支付地址
	private String payUrl;
	// 订单状态:created
	private String orderStatus;
	// 所有的优惠券
	private String coupons;
	// 商品一共的数量
	private Integer num;
	// 关键字
	private String keyword;
	// 广告代码
	@JsonProperty("advert_code")
	private String advertCode;
	// 物流明细
	private XBizDelivery delivery;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	/**
	 * Returns the same deliveryId field as getDeliveryId further down, so the two always agree.
	 */
	public String getDelveryId() {
		return deliveryId;
	}

	public void setDeliveryId(String deliveryId) {
		this.deliveryId = deliveryId;
	}

	public String getSenderId() {
		return senderId;
	}

	public void setSenderId(String senderId) {
		this.senderId = senderId;
	}

	public List<XBizOrderCart> getCarts() {
		return carts;
	}

	public void setCarts(List<XBizOrderCart> carts) {
		this.carts = carts;
	}

	public List<SolrCartWarehouse> getWarehouses() {
		return warehouses;
	}

	public void setWarehouses(List<SolrCartWarehouse> warehouses) {
		this.warehouses = warehouses;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getPayUrl() {
		return payUrl;
	}

	public void setPayUrl(String payUrl) {
		this.payUrl = payUrl;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	/**
	 * num is never derived from the carts list here, so a caller that changes carts must update it
	 * too.
	 */
	public Integer getNum() {
		return num;
	}

	public void setNum(Integer num) {
		this.num = num;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getDeliveryId() {
		return deliveryId;
	}

	public String getCardId() {
		return cardId;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public XBizDelivery getDelivery() {
		return delivery;
	}

	public void setDelivery(XBizDelivery delivery) {
		this.delivery = delivery;
	}

	/**
	 * Coupons are kept as one String rather than a list of coupon objects, so any splitting into
	 * single coupons happens outside this class.
	 */
	public String getCoupons() {
		return coupons;
	}

	public void setCoupons(String coupons) {
		this.coupons = coupons;
	}

	public String getAdvertCode() {
		return advertCode;
	}

	public void setAdvertCode(String advertCode) {
		this.advertCode = advertCode;
	}

	public String getRewardType() {
		return rewardType;
	}

	public void setRewardType(String rewardType) {
		this.rewardType = rewardType;
	}

}
