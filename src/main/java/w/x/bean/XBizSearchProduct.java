/*
 * Carries the filters for a product search on top of XBaseBiz; each filter is a single String, so
 * one request can name at most one value per filter. Keys are fixed by @JsonProperty but follow
 * two styles: most are camelCase, such as productSource and skuProductType, while exhibition_code
 * is snake_case.
 */
package w.x.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

public class XBizSearchProduct extends XBaseBiz {
	/**
	 * 关键字
	 */
	@JsonProperty("keyword")
	private String keyword;
	/**
	 * 目录
	 */
	@JsonProperty("catalog")
	private String catalog;
	/**
	 * 品牌
	 */
	@JsonProperty("brand")
	private String brand;
	/**
	 * 今日秒杀
	 */
	@JsonProperty("today")
	private String today;
	/**
	 * 货源地(可用值:Taobao 自贸区, Direct 海外直邮, Pos 保税区, Tmall 天猫国际, China 国内,
	 * Jp_domestic 日本本土, 正式,Jp_direct 日本直邮, Jp_direct_mini 日本多商品直邮)
	 */
	@JsonProperty("productSource")
	private String productSource;
	/**
	 * 运输(可用值:taobao_direct 淘宝直邮,computer_sea 保税区/清关,cn_area 中国国内,
	 * jp_area 日本国内,mini_package小物包,big_package包裹,free 免费)
	 */
	@JsonProperty("transport")
	private String transport;
	/**
	 * 会员(可用值:bronze 普通,silver 银卡,gold 金卡,golden 金卡,diamond 钻石卡)
	 */
	@JsonProperty("member")
	private String member;
	/**
	 * 商品类型，可用的有(bargain 精选特卖, japan 日本, sale 打折, korea 韩国, pos 保税区,
	 * taobao 淘宝，tmall 天猫，europe 欧州,hot 热销旺品)
	 */
	@JsonProperty("productType")
	private String productType;
	/**
	 * 厂家
	 */
	@JsonProperty("factoryCode")
	private String factoryCode;

	/**
	 * 代表品牌ID
	 */
	@JsonProperty("exhibition_code")
	private String exhibitionCode;
	/**
	 * 商品标签
	 */
	@JsonProperty("skuProductType")
	private String skuProductType;

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getCatalog() {
		return catalog;
	}

	public void setCatalog(String catalog) {
		this.catalog = catalog;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	/**
	 * today is held as a String, not a boolean or a date; this class gives it no meaning beyond
	 * storing it.
	 */
	public String getToday() {
		return today;
	}

	public void setToday(String today) {
		this.today = today;
	}

	/**
	 * The allowed values listed at the field are not checked here, so an unknown source string is
	 * stored as is; the same holds for transport and productType.
	 */
	public String getProductSource() {
		return productSource;
	}

	public void setProductSource(String productSource) {
		this.productSource = productSource;
	}

	public String getTransport() {
		return transport;
	}

	public void setTransport(String transport) {
		this.transport = transport;
	}

	/**
	 * The member list names both gold and golden; they are distinct strings, and nothing here
	 * treats them as the same.
	 */
	public String getMember() {
		return member;
	}

	public void setMember(String member) {
		this.member = member;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getFactoryCode() {
		return factoryCode;
	}

	public void setFactoryCode(String factoryCode) {
		this.factoryCode = factoryCode;
	}

	/**
	 * exhibitionCode is the only field with a snake_case key, exhibition_code, so clients spell it
	 * differently from its neighbour factoryCode.
	 */
	public String getExhibitionCode() {
		return exhibitionCode;
	}

	public void setExhibitionCode(String exhibitionCode) {
		this.exhibitionCode = exhibitionCode;
	}

	public String getSkuProductType() {
		return skuProductType;
	}

	public void setSkuProductType(String skuProductType) {
		this.skuProductType = skuProductType;
	}

}
