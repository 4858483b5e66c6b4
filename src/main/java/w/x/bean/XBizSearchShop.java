/*
 * Carries shop-search filters on top of XBaseBiz: a keyword, a position as latitude and longitude,
 * a shop type, sno and a store group. No JSON annotations are used, so keys match field names.
 */
package w.x.bean;

public class XBizSearchShop extends XBaseBiz {
	/**
	 * 关键字
	 */
	private String keyword;
	/**
	 * 纬度
	 */
	private Double lat;
	/**
	 * 经度
	 */
	private Double lng;
	/**
	 * 类型(出售,代表店铺)
	 */
	private String shopType;
	/**
	 * 会员
	 */
	private String sno;
	/**
	 * 代表店铺
	 */
	private String storeGroup;

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getSno() {
		return sno;
	}

	public void setSno(String sno) {
		this.sno = sno;
	}

	/**
	 * lat and lng are independent Double wrappers; nothing here checks that both are set or that
	 * they lie in valid ranges.
	 */
	public Double getLat() {
		return lat;
	}

	public void setLat(Double lat) {
		this.lat = lat;
	}

	public Double getLng() {
		return lng;
	}

	public void setLng(Double lng) {
		this.lng = lng;
	}

	public String getStoreGroup() {
		return storeGroup;
	}

	public void setStoreGroup(String storeGroup) {
		this.storeGroup = storeGroup;
	}

	public String getShopType() {
		return shopType;
	}

	public void setShopType(String shopType) {
		this.shopType = shopType;
	}

}
