/*
 * Extends SolrSimpleOrder with the parties, two SolrDelivery objects, payment amounts, express
 * details, warehouses, coupons and user data of one order. Every String field declared here starts
 * as an empty string, so a fresh order reads as blank text rather than null. The lists, the
 * SolrDelivery fields and couponCnt start null. No accessor checks or derives a value, and amounts
 * such as payMoney and payPostage stay text.
 */
package w.x.bean;

import java.util.List;

public class SolrOrder extends SolrSimpleOrder {
	/**
	 * A fixed serialVersionUID keeps the serialized version stable, so adding fields does not by
	 * itself stop older serialized orders from reading back.
	 */
	private static final long serialVersionUID = 4667396229930942746L;

	/**
	 * The empty default holds only until a setter runs. Passing null replaces it, so a non-null
	 * value is not guaranteed.
	 */
	private String expressId = "";

	private String buyer = "";

	private String buyerName = "";

	private String seller = "";

	private String sellerName = "";

	private List<SolrSimple> platforms;

	/**
	 * delivery and sender share the SolrDelivery type and are set separately, so swapping the two
	 * setter calls swaps their roles.
	 */
	private SolrDelivery delivery;

	private SolrDelivery sender;

	private String payMoney = "";

	private String payPostage = "";

	private String expressUrl = "";

	private String expressMemo = "";

	private String expressName = "";

	private List<SolrCartWarehouse> warehouses;

	private List<XCoupon> coupons;

	private String userId = "";

	/**
	 * userLevel is text here, unlike the Integer userLevel of SolrMarketPrice, so moving a level
	 * between them needs a parse or toString.
	 */
	private String userLevel = "";

	private String userReward = "";

	/**
	 * couponCnt is stored apart from coupons and is not kept equal to its size; setting one leaves
	 * the other unchanged.
	 */
	private Integer couponCnt;

	public SolrDelivery getDelivery() {
		return delivery;
	}

	public SolrDelivery getSender() {
		return sender;
	}

	public void setSender(SolrDelivery sender) {
		this.sender = sender;
	}

	public void setDelivery(SolrDelivery delivery) {
		this.delivery = delivery;
	}

	public List<SolrCartWarehouse> getWarehouses() {
		return warehouses;
	}

	public void setWarehouses(List<SolrCartWarehouse> warehouses) {
		this.warehouses = warehouses;
	}

	public void setExpressId(String expressId) {
		this.expressId = expressId;
	}

	public String getPayMoney() {
		return payMoney;
	}

	public void setPayMoney(String payMoney) {
		this.payMoney = payMoney;
	}

	public String getPayPostage() {
		return payPostage;
	}

	public void setPayPostage(String payPostage) {
		this.payPostage = payPostage;
	}

	public String getExpressId() {
		return expressId;
	}

	public String getExpressUrl() {
		return expressUrl;
	}

	public void setExpressUrl(String expressUrl) {
		this.expressUrl = expressUrl;
	}

	public String getExpressMemo() {
		return expressMemo;
	}

	public void setExpressMemo(String expressMemo) {
		this.expressMemo = expressMemo;
	}

	public List<XCoupon> getCoupons() {
		return coupons;
	}

	public void setCoupons(List<XCoupon> coupons) {
		this.coupons = coupons;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserLevel() {
		return userLevel;
	}

	public void setUserLevel(String userLevel) {
		this.userLevel = userLevel;
	}

	public Integer getCouponCnt() {
		return couponCnt;
	}

	public void setCouponCnt(Integer couponCnt) {
		this.couponCnt = couponCnt;
	}

	public String getBuyer() {
		return buyer;
	}

	public void setBuyer(String buyer) {
		this.buyer = buyer;
	}

	public String getBuyerName() {
		return buyerName;
	}

	public void setBuyerName(String buyerName) {
		this.buyerName = buyerName;
	}

	public String getSeller() {
		return seller;
	}

	public void setSeller(String seller) {
		this.seller = seller;
	}

	public String getSellerName() {
		return sellerName;
	}

	public void setSellerName(String sellerName) {
		this.sellerName = sellerName;
	}

	public String getUserReward() {
		return userReward;
	}

	public void setUserReward(String userReward) {
		this.userReward = userReward;
	}

	public String getExpressName() {
		return expressName;
	}

	public void setExpressName(String expressName) {
		this.expressName = expressName;
	}

	public List<SolrSimple> getPlatforms() {
		return platforms;
	}

	public void setPlatforms(List<SolrSimple> platforms) {
		this.platforms = platforms;
	}

}
