/*
 * Describes a product by extending SolrSalesPrice, so it carries that class's fields itself. On
 * top of them it adds a list of further SolrSalesPrice entries, names, detail text, series,
 * source, shop, brand, cart count, two XAccount references, brand names, a promotion, a price
 * string and a special-sale type. Values are only stored and returned. Nothing keeps the nested
 * brand and the copied brand names in step.
 */
package w.x.bean;

import java.util.List;

public class SolrProduct extends SolrSalesPrice {
	/**
	 * These entries are separate from the fields this object inherits, and setting the list does
	 * not change the inherited values.
	 */
	private List<SolrSalesPrice> salesPrices;
	
	/**
	 * user and account both hold an XAccount and are set independently, so filling one leaves the
	 * other null.
	 */
	private XAccount user;
	
	private String productName;
	
	private String productNameCn;
	
	private String detail;
	
	private List<SolrSeries> series;
	
	private String productSource;
	
	private SolrShop shop;
	
	private SolrBrand brand;
	
	private Integer cartNum;
	
	private XAccount account;
	
	/**
	 * brandName and brandNameCn are plain copies beside the brand object, and replacing brand does
	 * not update them.
	 */
	private String brandName;
	
	private String brandNameCn;
	
	/**
	 * promote here is a single SolrPromote, while SolrBrand and SolrForm keep promote as a list of
	 * SolrActivity. Code copying between them must convert.
	 */
	private SolrPromote promote;
	
	/**
	 * price is a String and is not parsed or checked here.
	 */
	private String price;

	private String specialType;//特卖类型
	
	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductNameCn() {
		return productNameCn;
	}

	public void setProductNameCn(String productNameCn) {
		this.productNameCn = productNameCn;
	}

	public List<SolrSalesPrice> getSalesPrices() {
		return salesPrices;
	}

	public void setSalesPrices(List<SolrSalesPrice> salesPrices) {
		this.salesPrices = salesPrices;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}


	public List<SolrSeries> getSeries() {
		return series;
	}

	public void setSeries(List<SolrSeries> series) {
		this.series = series;
	}


	public String getProductSource() {
		return productSource;
	}

	public void setProductSource(String productSource) {
		this.productSource = productSource;
	}

	public SolrShop getShop() {
		return shop;
	}


	public void setShop(SolrShop shop) {
		this.shop = shop;
	}

	public Integer getCartNum() {
		return cartNum;
	}

	public void setCartNum(Integer cartNum) {
		this.cartNum = cartNum;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getBrandNameCn() {
		return brandNameCn;
	}

	public void setBrandNameCn(String brandNameCn) {
		this.brandNameCn = brandNameCn;
	}

	public XAccount getUser() {
		return user;
	}


	public void setUser(XAccount user) {
		this.user = user;
	}

	public SolrPromote getPromote() {
		return promote;
	}

	public void setPromote(SolrPromote promote) {
		this.promote = promote;
	}

	public SolrBrand getBrand() {
		return brand;
	}

	public void setBrand(SolrBrand brand) {
		this.brand = brand;
	}

	public XAccount getAccount() {
		return account;
	}

	public void setAccount(XAccount account) {
		this.account = account;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getSpecialType() {
		return specialType;
	}

	public void setSpecialType(String specialType) {
		this.specialType = specialType;
	}
}
