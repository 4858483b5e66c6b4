/*
 * Holds one live entry with its codes, names, times, URLs, brand details, status fields, a
 * deadline and a list of SolrProduct items. Jackson maps the annotated fields to the keys they
 * name, such as live_code and brand_name, and the rest keep their Java names as keys. Apart from
 * deadline, a Long, and products, a list, every value is a String that is stored and returned
 * unchanged. Times, counts and types therefore arrive as text for callers to interpret.
 */
package w.x.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class SolrLive implements Serializable {
	@JsonProperty("live_code")
	private String liveCode;
	@JsonProperty("brand_code")
	private String brandCode;
	@JsonProperty("live_name")
	private String liveName;
	/**
	 * live_time and live_time2 are separate JSON keys stored as raw text. Nothing here relates or
	 * orders them, so comparing them is left to callers.
	 */
	@JsonProperty("live_time")
	private String liveTime;
	@JsonProperty("live_time2")
	private String liveTime2;
	private String agentReward;
	private String describe;
	@JsonProperty("live_url")
	private String liveUrl;
	/**
	 * The short Java name imageIdxUrl maps to the longer JSON key image_index_url, so a search for
	 * one name will not find the other.
	 */
	@JsonProperty("image_index_url")
	private String imageIdxUrl;
	/**
	 * type and liveType are distinct fields. type has no annotation and uses the key type, while
	 * liveType is filled from live_type.
	 */
	private String type;
	private String typeName;
	@JsonProperty("brand_name")
	private String brandName;
	@JsonProperty("image_brand")
	private String imageBrand;
	private String status;
	private String num;
	/**
	 * deadline is the only numeric field; as a Long it is null until set, and a JSON number that
	 * fits a long fills it directly.
	 */
	private Long deadline;
	/**
	 * Each product is a full SolrProduct, which can itself hold a SolrBrand and price lists.
	 * Serializing a live entry therefore emits the whole nested graph.
	 */
	private List<SolrProduct> products;
	private String upload;
	private String uploadTime;
	/**
	 * The Java name address is exchanged as live_address in JSON.
	 */
	@JsonProperty("live_address")
	private String address;
	@JsonProperty("brand_describe")
	private String brandDescribe;
	@JsonProperty("brand_num")
	private String brandNum;
	@JsonProperty("video_url")
	private String videoUrl;	
	@JsonProperty("live_type")
	private String liveType;	
	@JsonProperty("video_type")
	private String videoType;

	public String getLiveCode() {
		return liveCode;
	}
	public void setLiveCode(String liveCode) {
		this.liveCode = liveCode;
	}
	public String getBrandCode() {
		return brandCode;
	}
	public void setBrandCode(String brandCode) {
		this.brandCode = brandCode;
	}
	public String getLiveName() {
		return liveName;
	}
	public void setLiveName(String liveName) {
		this.liveName = liveName;
	}
	public String getLiveTime() {
		return liveTime;
	}
	public void setLiveTime(String liveTime) {
		this.liveTime = liveTime;
	}
	public String getLiveTime2() {
		return liveTime2;
	}
	public void setLiveTime2(String liveTime2) {
		this.liveTime2 = liveTime2;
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
	public String getLiveUrl() {
		return liveUrl;
	}
	public void setLiveUrl(String liveUrl) {
		this.liveUrl = liveUrl;
	}
	public String getImageIdxUrl() {
		return imageIdxUrl;
	}
	public void setImageIdxUrl(String imageIdxUrl) {
		this.imageIdxUrl = imageIdxUrl;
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
	public String getBrandName() {
		return brandName;
	}
	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}
	public String getImageBrand() {
		return imageBrand;
	}
	public void setImageBrand(String imageBrand) {
		this.imageBrand = imageBrand;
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
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getBrandDescribe() {
		return brandDescribe;
	}
	public void setBrandDescribe(String brandDescribe) {
		this.brandDescribe = brandDescribe;
	}
	public String getBrandNum() {
		return brandNum;
	}
	public void setBrandNum(String brandNum) {
		this.brandNum = brandNum;
	}
	public String getVideoUrl() {
		return videoUrl;
	}
	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}
	public String getLiveType() {
		return liveType;
	}
	public void setLiveType(String liveType) {
		this.liveType = liveType;
	}
	public String getVideoType() {
		return videoType;
	}
	public void setVideoType(String videoType) {
		this.videoType = videoType;
	}
}
