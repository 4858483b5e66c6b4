/*
 * Carries one brand record as a mutable bean: identity and audit text, names in three variants,
 * images, follower and product figures kept as strings, nested promotions, an account, info
 * entries, factory details and a URL list. Jackson maps JSON to the fields through the getter and
 * setter pairs and uses each field's name as the key, except brandCnt, which is read and written
 * under the key count. Every field starts null and no accessor checks or converts anything.
 * Callers that treat the number-like strings as numbers must parse them and handle null
 * themselves.
 */
package w.x.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * With no declared serialVersionUID, Java serialization derives the version from the class shape.
 * Adding, removing or retyping a field therefore changes it, and older serialized copies will not
 * read back.
 */
public class SolrBrand implements Serializable {
	private String id;
	private String ctime;
	private String audit;
	private String brandId;
	private String thumbImage;
	private String brandName;
	private String brandNameCn;
	private String brandNameEn;
	private String statProducts;
	private String content;
	private String statFollowers;
	private String userFollower;
	private String follower;
	/**
	 * The list is stored and returned as the same reference, so a caller that mutates the returned
	 * list also changes this brand's promotions.
	 */
	List<SolrActivity> promote;
	private String brandBackgroundImage;
	private String brandSpecialBackgroundImage;
	private XAccount account;
	private String special;
	private List<SolrSimple> infos;
	private String factoryName;
	private String factoryId;
	private List<String> urls;
	
	/**
	 * The annotation renames the property for Jackson only, and the getter and setter keep the
	 * brandCnt name. Java code calls getBrandCnt while JSON carries count; for example,
	 * {"count":"12"} fills brandCnt with the text 12.
	 */
	@JsonProperty("count")
	private String brandCnt;
	
	public String getBrandId() {
		return brandId;
	}
	public void setBrandId(String brandId) {
		this.brandId = brandId;
	}
	public String getThumbImage() {
		return thumbImage;
	}
	public void setThumbImage(String thumbImage) {
		this.thumbImage = thumbImage;
	}
	public String getBrandName() {
		return brandName;
	}
	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}
	public String getBrandCnt() {
		return brandCnt;
	}
	public void setBrandCnt(String brandCnt) {
		this.brandCnt = brandCnt;
	}
	public String getStatProducts() {
		return statProducts;
	}
	public void setStatProducts(String statProducts) {
		this.statProducts = statProducts;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getBrandBackgroundImage() {
		return brandBackgroundImage;
	}
	public void setBrandBackgroundImage(String brandBackgroundImage) {
		this.brandBackgroundImage = brandBackgroundImage;
	}
	public List<SolrActivity> getPromote() {
		return promote;
	}
	public void setPromote(List<SolrActivity> promote) {
		this.promote = promote;
	}
	public String getFactoryId() {
		return factoryId;
	}
	public void setFactoryId(String factoryId) {
		this.factoryId = factoryId;
	}
	public String getStatFollowers() {
		return statFollowers;
	}
	public void setStatFollowers(String statFollowers) {
		this.statFollowers = statFollowers;
	}
	public String getUserFollower() {
		return userFollower;
	}
	public void setUserFollower(String userFollower) {
		this.userFollower = userFollower;
	}
	public String getFollower() {
		return follower;
	}
	public void setFollower(String follower) {
		this.follower = follower;
	}
	public XAccount getAccount() {
		return account;
	}
	public void setAccount(XAccount account) {
		this.account = account;
	}
	public String getBrandSpecialBackgroundImage() {
		return brandSpecialBackgroundImage;
	}
	public void setBrandSpecialBackgroundImage(String brandSpecialBackgroundImage) {
		this.brandSpecialBackgroundImage = brandSpecialBackgroundImage;
	}
	public String getSpecial() {
		return special;
	}
	public void setSpecial(String special) {
		this.special = special;
	}
	public List<SolrSimple> getInfos() {
		return infos;
	}
	public void setInfos(List<SolrSimple> infos) {
		this.infos = infos;
	}
	public String getFactoryName() {
		return factoryName;
	}
	public void setFactoryName(String factoryName) {
		this.factoryName = factoryName;
	}
	public String getBrandNameCn() {
		return brandNameCn;
	}
	public void setBrandNameCn(String brandNameCn) {
		this.brandNameCn = brandNameCn;
	}
	public String getBrandNameEn() {
		return brandNameEn;
	}
	public void setBrandNameEn(String brandNameEn) {
		this.brandNameEn = brandNameEn;
	}
	public String getAudit() {
		return audit;
	}
	public void setAudit(String audit) {
		this.audit = audit;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getCtime() {
		return ctime;
	}
	public void setCtime(String ctime) {
		this.ctime = ctime;
	}
	public List<String> getUrls() {
		return urls;
	}
	public void setUrls(List<String> urls) {
		this.urls = urls;
	}
}
