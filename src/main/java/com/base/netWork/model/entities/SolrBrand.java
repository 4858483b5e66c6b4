/*
 * Holds one brand record as a mutable bean: plain fields, each read and written through its own
 * getter and setter, with no logic or validation between them. Besides text fields it carries
 * nested objects (a list of SolrActivity, a list of SolrSimple and one XAccount) and a list of
 * strings, all stored and returned by reference. Counts such as statProducts and statFollowers
 * stay as text. It implements Serializable but declares no serialVersionUID, so Java computes one
 * from the class's structure, and adding, removing or retyping a member changes it and stops
 * earlier serialized instances from loading.
 */
package com.base.netWork.model.entities;

import java.io.Serializable;
import java.util.List;

public class SolrBrand implements Serializable {

	public String getBrandId() {
		return brandId;
	}

	public void setBrandId(String brandId) {
		this.brandId = brandId;
	}

	/**
	 * Backs getBrandId and setBrandId above it; placing a field after its methods does not change
	 * how they work. It is a separate field from id, so setting one leaves the other unchanged.
	 */
	private String brandId;
	private String thumbImage;
	private String brandName;
	/**
	 * count, statProducts, statFollowers and the follower fields are kept as text; numeric
	 * comparison or arithmetic needs parsing first.
	 */
	private String count;
	private String statProducts;
	private String content;
	private String brandBackgroundImage;
	/**
	 * Package-private rather than private, so any class in this package can read or replace the
	 * list directly without going through setPromote.
	 */
	List<SolrActivity> promote;

	private String factoryId;
	private String statFollowers;
	private String userFollower;
	private String follower;
	/**
	 * Held by reference; the getter returns the same XAccount object that was passed in, so
	 * changes to it are seen through this brand.
	 */
	private XAccount account;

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

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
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

	private String brandSpecialBackgroundImage;

	private String special;

	private List<SolrSimple> infos;

	private String factoryName;

	/**
	 * Three separate name fields plus brandName; nothing here derives one from another or keeps
	 * them in step.
	 */
	private String brandNameCn;

	private String brandNameEn;

	private String id;

	private String audit;

	private String ctime;

	private String live;

	/**
	 * getUrls and setUrls share the caller's list object, so editing the returned list edits this
	 * brand's contents; the value is null until set.
	 */
	private List<String> urls;

	private String advert;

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

	public String getLive() {
		return live;
	}

	public void setLive(String live) {
		this.live = live;
	}

	public String getAdvert() {
		return advert;
	}

	public void setAdvert(String advert) {
		this.advert = advert;
	}

}
