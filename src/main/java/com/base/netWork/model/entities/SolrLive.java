/*
 * Holds one live record as a mutable bean: a private field for each value, a plain getter and
 * setter for each, and no logic, defaults or validation. Many of its fields match the advert
 * record's, such as brand_code, agentReward, video_url, status, num, deadline, products and
 * upload, but the two classes share no supertype, so values have to be copied field by field
 * between them. Most values, including times and counts, stay as text; deadline is a boxed Long,
 * and products is a list of nested objects. It is serializable with a fixed serialVersionUID.
 */
package com.base.netWork.model.entities;

import java.io.Serializable;
import java.util.List;

public class SolrLive implements Serializable {

	/**
	 * Keeping this constant lets streams written before a field change still deserialize, with new
	 * fields left null; altering it makes all earlier streams fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -7131701295032950892L;
	private String live_code;

	private String brand_code;

	private String live_name;

	/**
	 * The start and second time values are unparsed text, so ordering them by compareTo is correct
	 * only if both use the same fixed-width format.
	 */
	private String live_time;

	private String live_time2;

	private String live_address;

	/**
	 * agentReward is text; any parsing and its NumberFormatException on bad input belong to the
	 * caller.
	 */
	private String agentReward;

	private String describe;

	private String live_url;

	private String video_url;

	/**
	 * The video and live type codes are free text with no allowed set enforced here.
	 */
	private String video_type;

	private String live_type;

	private String image_index_url;

	private String type;

	private String typeName;

	private String brand_name;

	private String image_brand;

	private String brand_describe;

	/**
	 * brand_num and num are strings, so "10".compareTo("9") is negative; parse them before
	 * comparing by size.
	 */
	private String brand_num;

	private String status;

	private String num;

	/**
	 * Boxed Long, null until set. Use equals rather than == to compare two deadlines, since
	 * Long.valueOf caches only -128 to 127.
	 */
	private Long deadline;

	/**
	 * Stored and returned by reference: the list passed to setProducts is the one getProducts
	 * gives back, so changes to it are shared.
	 */
	private List<SolrProduct> products;

	/**
	 * upload and uploadTime are independent; setting either one leaves the other as it was.
	 */
	private String upload;

	private String uploadTime;

	public String getLive_code() {
		return live_code;
	}

	public void setLive_code(String live_code) {
		this.live_code = live_code;
	}

	public String getBrand_code() {
		return brand_code;
	}

	public void setBrand_code(String brand_code) {
		this.brand_code = brand_code;
	}

	public String getLive_name() {
		return live_name;
	}

	public void setLive_name(String live_name) {
		this.live_name = live_name;
	}

	public String getLive_time() {
		return live_time;
	}

	public void setLive_time(String live_time) {
		this.live_time = live_time;
	}

	public String getLive_time2() {
		return live_time2;
	}

	public void setLive_time2(String live_time2) {
		this.live_time2 = live_time2;
	}

	public String getLive_address() {
		return live_address;
	}

	public void setLive_address(String live_address) {
		this.live_address = live_address;
	}

	public String getAgentReward() {
		return agentReward;
	}

	public void setAgentReward(String agentReward) {
		this.agentReward = agentReward;
	}

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public String getLive_url() {
		return live_url;
	}

	public void setLive_url(String live_url) {
		this.live_url = live_url;
	}

	public String getVideo_url() {
		return video_url;
	}

	public void setVideo_url(String video_url) {
		this.video_url = video_url;
	}

	public String getVideo_type() {
		return video_type;
	}

	public void setVideo_type(String video_type) {
		this.video_type = video_type;
	}

	public String getLive_type() {
		return live_type;
	}

	public void setLive_type(String live_type) {
		this.live_type = live_type;
	}

	public String getImage_index_url() {
		return image_index_url;
	}

	public void setImage_index_url(String image_index_url) {
		this.image_index_url = image_index_url;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getBrand_name() {
		return brand_name;
	}

	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}

	public String getImage_brand() {
		return image_brand;
	}

	public void setImage_brand(String image_brand) {
		this.image_brand = image_brand;
	}

	public String getBrand_describe() {
		return brand_describe;
	}

	public void setBrand_describe(String brand_describe) {
		this.brand_describe = brand_describe;
	}

	public String getBrand_num() {
		return brand_num;
	}

	public void setBrand_num(String brand_num) {
		this.brand_num = brand_num;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public Long getDeadline() {
		return deadline;
	}

	public void setDeadline(Long deadline) {
		this.deadline = deadline;
	}

	public List<SolrProduct> getProducts() {
		return products;
	}

	public void setProducts(List<SolrProduct> products) {
		this.products = products;
	}

	public String getUpload() {
		return upload;
	}

	public void setUpload(String upload) {
		this.upload = upload;
	}

	public String getUploadTime() {
		return uploadTime;
	}

	public void setUploadTime(String uploadTime) {
		this.uploadTime = uploadTime;
	}

}
