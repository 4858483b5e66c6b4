/*
 * Describes one line of an order: which cart and store it comes from, how many units, the selling
 * price and platform, the sales type and the warehouse. It extends XBaseBiz and has no JSON
 * annotations, so its JSON keys are the field names themselves.
 */
package w.x.bean;

public class XBizOrderCart extends XBaseBiz {
	// 迷你店铺ID
	private String expressId;
	// 购物车ID
	private String cartId;
	// 商品数量
	private Integer num;
	// 迷你店铺出售给会员的价格
	private Double sellPrice;
	// 迷你店铺出售的平台(wx:微信)(ali:支付宝)
	private String sellPlatform;
	// 出售的特卖类型
	private String salesType;
	// 仓库
	private String warehouseNo;

	public Integer getNum() {
		return num;
	}

	public void setNum(Integer num) {
		this.num = num;
	}

	public String getSalesType() {
		return salesType;
	}

	public void setSalesType(String salesType) {
		this.salesType = salesType;
	}

	public String getWarehouseNo() {
		return warehouseNo;
	}

	public void setWarehouseNo(String warehouseNo) {
		this.warehouseNo = warehouseNo;
	}

	public String getExpressId() {
		return expressId;
	}

	public void setExpressId(String expressId) {
		this.expressId = expressId;
	}

	public String getCartId() {
		return cartId;
	}

	public void setCartId(String cartId) {
		this.cartId = cartId;
	}

	public String getSellPlatform() {
		return sellPlatform;
	}

	public void setSellPlatform(String sellPlatform) {
		this.sellPlatform = sellPlatform;
	}

	/**
	 * A Double wrapper, so a price never set is null rather than 0.0; unboxing it in arithmetic
	 * without a check throws NullPointerException.
	 */
	public Double getSellPrice() {
		return sellPrice;
	}

	public void setSellPrice(Double sellPrice) {
		this.sellPrice = sellPrice;
	}

}
