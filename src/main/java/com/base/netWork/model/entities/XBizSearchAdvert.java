/*
 * Holds the search filters and draft content for an advert as a plain bean that also inherits the
 * paging data of XPage. Each field is a nullable String or List with a matching getter and setter,
 * and no setter validates its argument. List setters store the caller's reference, so later
 * changes to that list show through this object.
 */
package com.base.netWork.model.entities;

import java.io.Serializable;
import java.util.List;

public class XBizSearchAdvert extends XPage implements Serializable {
	/**
	 * Java serialization checks this value on read, so changing it makes previously serialized
	 * instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1638064476525765073L;

	/**
	 * Free-text search term; like every field here it stays null until its setter is called.
	 */
	private String keyword;
	private String advert_type;
	private String advert_class;
	private String advert_platform;
	private String advert_sample;
	private String advert_reward;
	private String advert_code;
	private String factory_code;
	/**
	 * Four URL slots are kept as separate fields rather than a list, so each one is read and
	 * written through its own getter and setter pair.
	 */
	private String user_url1;
	private String user_url2;
	private String user_url3;
	private String user_url4;
	/**
	 * The phone code and the phone number are stored separately, and nothing in this class joins
	 * or checks them.
	 */
	private String user_phone_code;
	private String user_phone;
	private String user_weixin;
	/**
	 * Both status fields are plain Strings, so any value, including null, is accepted, and callers
	 * must interpret it.
	 */
	private String advert_status;
	private String activity_status;

	/**
	 * The draft_ fields carry draft content alongside the search filters in the same object.
	 */
	private String draft_memo;
	private String draft_model;
	/**
	 * These list fields may be null when unset, and callers must check for that before iterating.
	 */
	private List<String> draft_thumb_images;
	private List<String> draft_images;
	private List<SolrSimple> draft_params;

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getAdvert_type() {
		return advert_type;
	}

	public void setAdvert_type(String advert_type) {
		this.advert_type = advert_type;
	}

	public String getAdvert_class() {
		return advert_class;
	}

	public void setAdvert_class(String advert_class) {
		this.advert_class = advert_class;
	}

	public String getAdvert_platform() {
		return advert_platform;
	}

	public void setAdvert_platform(String advert_platform) {
		this.advert_platform = advert_platform;
	}

	public String getAdvert_sample() {
		return advert_sample;
	}

	public void setAdvert_sample(String advert_sample) {
		this.advert_sample = advert_sample;
	}

	public String getAdvert_reward() {
		return advert_reward;
	}

	public void setAdvert_reward(String advert_reward) {
		this.advert_reward = advert_reward;
	}

	public String getAdvert_code() {
		return advert_code;
	}

	public void setAdvert_code(String advert_code) {
		this.advert_code = advert_code;
	}

	public String getFactory_code() {
		return factory_code;
	}

	public void setFactory_code(String factory_code) {
		this.factory_code = factory_code;
	}

	public String getUser_url1() {
		return user_url1;
	}

	public void setUser_url1(String user_url1) {
		this.user_url1 = user_url1;
	}

	public String getUser_url2() {
		return user_url2;
	}

	public void setUser_url2(String user_url2) {
		this.user_url2 = user_url2;
	}

	public String getUser_url3() {
		return user_url3;
	}

	public void setUser_url3(String user_url3) {
		this.user_url3 = user_url3;
	}

	public String getUser_url4() {
		return user_url4;
	}

	public void setUser_url4(String user_url4) {
		this.user_url4 = user_url4;
	}

	public String getUser_phone_code() {
		return user_phone_code;
	}

	public void setUser_phone_code(String user_phone_code) {
		this.user_phone_code = user_phone_code;
	}

	public String getUser_phone() {
		return user_phone;
	}

	public void setUser_phone(String user_phone) {
		this.user_phone = user_phone;
	}

	public String getUser_weixin() {
		return user_weixin;
	}

	public void setUser_weixin(String user_weixin) {
		this.user_weixin = user_weixin;
	}

	public String getAdvert_status() {
		return advert_status;
	}

	public void setAdvert_status(String advert_status) {
		this.advert_status = advert_status;
	}

	public String getActivity_status() {
		return activity_status;
	}

	public void setActivity_status(String activity_status) {
		this.activity_status = activity_status;
	}

	public String getDraft_memo() {
		return draft_memo;
	}

	public void setDraft_memo(String draft_memo) {
		this.draft_memo = draft_memo;
	}

	public String getDraft_model() {
		return draft_model;
	}

	public void setDraft_model(String draft_model) {
		this.draft_model = draft_model;
	}

	/**
	 * Returns the stored list itself rather than a copy, so adding to it changes this object.
	 */
	public List<String> getDraft_thumb_images() {
		return draft_thumb_images;
	}

	public void setDraft_thumb_images(List<String> draft_thumb_images) {
		this.draft_thumb_images = draft_thumb_images;
	}

	public List<String> getDraft_images() {
		return draft_images;
	}

	public void setDraft_images(List<String> draft_images) {
		this.draft_images = draft_images;
	}

	/**
	 * Same sharing rule as the image lists, for the SolrSimple parameter entries.
	 */
	public List<SolrSimple> getDraft_params() {
		return draft_params;
	}

	public void setDraft_params(List<SolrSimple> draft_params) {
		this.draft_params = draft_params;
	}
}
