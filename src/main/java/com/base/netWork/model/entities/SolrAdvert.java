/*
 * Holds one advert record as a mutable bean: the implicit no-argument constructor leaves every
 * field null, and each value is then set or read through its own plain getter and setter with no
 * validation, defaults or logic. No field depends on another, so a setter never changes any second
 * value and calls can come in any order. Most values stay as text, even ones that look numeric
 * such as price, num and sold, while deadline and draftImageNum are boxed numbers and several
 * members hold lists or nested XBizParam, SolrSimple and SolrProduct objects. It implements
 * Serializable, so an instance can be written with Java object serialization along with what it
 * references.
 */
package com.base.netWork.model.entities;

import java.io.Serializable;
import java.util.List;

public class SolrAdvert implements Serializable {

	/**
	 * Fixed stream identifier for Java serialization: while it stays the same, a stream written
	 * before a field was added can still be read, and fields missing from that stream come back
	 * null. Changing it makes every earlier stream fail to load with InvalidClassException.
	 */
	private static final long serialVersionUID = -1467896753036969659L;

	/**
	 * The three codes are stored exactly as given; nothing here checks their format, so null and
	 * empty text are both accepted.
	 */
	private String advert_code;

	private String factory_code;

	private String brand_code;

	private String advert_name;

	/**
	 * The time values are kept as text and never parsed here. String compareTo orders them
	 * character by character, which matches time order only when every value uses the same
	 * fixed-width format.
	 */
	private String advert_time;

	private String advert_time2;

	private String publish_time;

	/**
	 * The flags are strings rather than booleans, so any text is stored and the meaning of each
	 * value is left to the code that reads it.
	 */
	private String flagSample;

	private String flagReward;

	/**
	 * price and agentReward are text with no arithmetic here. A caller that parses them, for
	 * example with new BigDecimal(price), gets NumberFormatException on non-numeric text and
	 * NullPointerException on null.
	 */
	private String price;

	private String agentReward;

	private String require;
	
	private String describe;
	
	private String avoid;

	private String video_url;

	private String step;

	private String image_index_url;

	private String example;

	/**
	 * The setters for the three image lists store the caller's list object itself, and the getters
	 * return that same object. Adding to a list after passing it in, or changing a list obtained
	 * from a getter, therefore changes this advert's contents too.
	 */
	private List<String> images;

	private List<String> imageExamples;

	private List<String> imageSamples;

	private String type;

	private String typeName;

	private String feedback;

	private String draft;
	
	private String draftModel;
	
	private String draftMemo;
	
	/**
	 * Boxed and null until set; assigning getDraftImageNum() to an int unboxes it and throws
	 * NullPointerException while it is still null.
	 */
	private Integer draftImageNum;
	
	private String sampleMemo;

	private String sampleValue;

	/**
	 * A single XBizParam is kept in params and a separate list of them in platforms; nothing ties
	 * the single value to any element of the list.
	 */
	private XBizParam params;

	private List<XBizParam> platforms;
	
	private List<SolrSimple> form;

	private String factory_name;

	private String image_factory;

	private String brand_name;

	private String brand_detail;

	private String image_brand;

	private String status;

	private String statusName;

	private String advertStatus;

	/**
	 * num and sold are compared as text if left unparsed: "10".compareTo("9") is negative, so
	 * parse both before ordering or subtracting them.
	 */
	private String num;

	private String sold;

	/**
	 * Boxed Long, null until set. Compare two deadlines with equals or after unboxing: == compares
	 * references, and Long.valueOf caches only -128 to 127, so equal large values can fail ==.
	 */
	private Long deadline;

	/**
	 * Four separate fields rather than a list, so each accessor pair reads or writes only its own
	 * slot and a fifth value would need a new field.
	 */
	private String user_url1;

	private String user_url2;

	private String user_url3;

	private String user_url4;

	/**
	 * The phone code and phone number are kept apart; nothing here joins them or checks that both
	 * are present.
	 */
	private String user_phone_code;

	private String user_phone;

	private String user_weixin;

	private String user_express_memo;

	private String user_express_url;

	private String user_survey_url;
	
	private String user_draft_memo;
	
	private String user_draft_audit;
	
	private String user_audit_memo;
	
	private String user_draft_audit_memo;
	
	/**
	 * The draft image list and the thumbnail list are independent references; nothing keeps their
	 * sizes or element order matched, so a caller pairing them by index must check both lengths.
	 */
	private List<String> user_draft_images;
	
	private List<String> user_draft_thumb_images;

	private String user_pre_survey_url;
	
	private String user_pre_audit;
	
	private String user_pre_status;
	
	private String user_pre_reason_name;
	
	private String user_error_memo;
	
	private String upload;
	
	private String uploadTime;
	
	/**
	 * Null until setProducts is called, so a caller iterating getProducts() needs a null check
	 * first.
	 */
	private List<SolrProduct> products;

	/**
	 * Declared last, but its accessors come first in the class; declaration order has no effect on
	 * how the getters and setters behave.
	 */
	private String user_time;

	public String getUser_time() {
		return user_time;
	}

	public void setUser_time(String user_time) {
		this.user_time = user_time;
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

	public String getBrand_code() {
		return brand_code;
	}

	public void setBrand_code(String brand_code) {
		this.brand_code = brand_code;
	}

	public String getAdvert_name() {
		return advert_name;
	}

	public void setAdvert_name(String advert_name) {
		this.advert_name = advert_name;
	}

	public String getAdvert_time() {
		return advert_time;
	}

	public void setAdvert_time(String advert_time) {
		this.advert_time = advert_time;
	}

	public String getAdvert_time2() {
		return advert_time2;
	}

	public void setAdvert_time2(String advert_time2) {
		this.advert_time2 = advert_time2;
	}

	public String getPublish_time() {
		return publish_time;
	}

	public void setPublish_time(String publish_time) {
		this.publish_time = publish_time;
	}

	public String getFlagSample() {
		return flagSample;
	}

	public void setFlagSample(String flagSample) {
		this.flagSample = flagSample;
	}

	public String getFlagReward() {
		return flagReward;
	}

	public void setFlagReward(String flagReward) {
		this.flagReward = flagReward;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getAgentReward() {
		return agentReward;
	}

	public void setAgentReward(String agentReward) {
		this.agentReward = agentReward;
	}

	public String getRequire() {
		return require;
	}

	public void setRequire(String require) {
		this.require = require;
	}

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public String getAvoid() {
		return avoid;
	}

	public void setAvoid(String avoid) {
		this.avoid = avoid;
	}

	/**
	 * getVideo_url and setVideo_url are split by the step accessors, but both still read and write
	 * the video_url field.
	 */
	public String getVideo_url() {
		return video_url;
	}

	public String getStep() {
		return step;
	}

	public void setStep(String step) {
		this.step = step;
	}

	public void setVideo_url(String video_url) {
		this.video_url = video_url;
	}

	public String getImage_index_url() {
		return image_index_url;
	}

	public void setImage_index_url(String image_index_url) {
		this.image_index_url = image_index_url;
	}

	public String getExample() {
		return example;
	}

	public void setExample(String example) {
		this.example = example;
	}

	/**
	 * Returns the live stored list, or null if none was set; it is neither copied nor wrapped as
	 * unmodifiable.
	 */
	public List<String> getImages() {
		return images;
	}

	public void setImages(List<String> images) {
		this.images = images;
	}

	public List<String> getImageExamples() {
		return imageExamples;
	}

	public void setImageExamples(List<String> imageExamples) {
		this.imageExamples = imageExamples;
	}

	public List<String> getImageSamples() {
		return imageSamples;
	}

	public void setImageSamples(List<String> imageSamples) {
		this.imageSamples = imageSamples;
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

	public String getFeedback() {
		return feedback;
	}

	public void setFeedback(String feedback) {
		this.feedback = feedback;
	}
	
	public String getDraft() {
		return draft;
	}

	public void setDraft(String draft) {
		this.draft = draft;
	}

	public String getDraftModel() {
		return draftModel;
	}

	public void setDraftModel(String draftModel) {
		this.draftModel = draftModel;
	}

	public String getDraftMemo() {
		return draftMemo;
	}

	public void setDraftMemo(String draftMemo) {
		this.draftMemo = draftMemo;
	}

	public Integer getDraftImageNum() {
		return draftImageNum;
	}

	public void setDraftImageNum(Integer draftImageNum) {
		this.draftImageNum = draftImageNum;
	}

	public String getSampleMemo() {
		return sampleMemo;
	}

	public void setSampleMemo(String sampleMemo) {
		this.sampleMemo = sampleMemo;
	}

	public String getSampleValue() {
		return sampleValue;
	}

	public void setSampleValue(String sampleValue) {
		this.sampleValue = sampleValue;
	}

	public XBizParam getParams() {
		return params;
	}

	public void setParams(XBizParam params) {
		this.params = params;
	}

	public List<XBizParam> getPlatforms() {
		return platforms;
	}

	public void setPlatforms(List<XBizParam> platforms) {
		this.platforms = platforms;
	}
	
	public List<SolrSimple> getForm() {
		return form;
	}

	public void setForm(List<SolrSimple> form) {
		this.form = form;
	}

	public String getFactory_name() {
		return factory_name;
	}

	public void setFactory_name(String factory_name) {
		this.factory_name = factory_name;
	}

	public String getImage_factory() {
		return image_factory;
	}

	public void setImage_factory(String image_factory) {
		this.image_factory = image_factory;
	}

	public String getBrand_name() {
		return brand_name;
	}

	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}

	public String getBrand_detail() {
		return brand_detail;
	}

	public void setBrand_detail(String brand_detail) {
		this.brand_detail = brand_detail;
	}

	public String getImage_brand() {
		return image_brand;
	}

	public void setImage_brand(String image_brand) {
		this.image_brand = image_brand;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatusName() {
		return statusName;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}

	public String getAdvertStatus() {
		return advertStatus;
	}

	public void setAdvertStatus(String advertStatus) {
		this.advertStatus = advertStatus;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getSold() {
		return sold;
	}

	public void setSold(String sold) {
		this.sold = sold;
	}

	public Long getDeadline() {
		return deadline;
	}

	public void setDeadline(Long deadline) {
		this.deadline = deadline;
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

	/**
	 * Plain reads of contact fields; a value that was never set comes back as null rather than
	 * empty text.
	 */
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

	public String getUser_express_url() {
		return user_express_url;
	}

	public void setUser_express_url(String user_express_url) {
		this.user_express_url = user_express_url;
	}

	public String getUser_survey_url() {
		return user_survey_url;
	}

	public void setUser_survey_url(String user_survey_url) {
		this.user_survey_url = user_survey_url;
	}

	public String getUser_express_memo() {
		return user_express_memo;
	}

	public void setUser_express_memo(String user_express_memo) {
		this.user_express_memo = user_express_memo;
	}

	public String getUser_draft_memo() {
		return user_draft_memo;
	}

	public void setUser_draft_memo(String user_draft_memo) {
		this.user_draft_memo = user_draft_memo;
	}

	public String getUser_draft_audit() {
		return user_draft_audit;
	}

	public void setUser_draft_audit(String user_draft_audit) {
		this.user_draft_audit = user_draft_audit;
	}

	public String getUser_audit_memo() {
		return user_audit_memo;
	}

	public void setUser_audit_memo(String user_audit_memo) {
		this.user_audit_memo = user_audit_memo;
	}

	public String getUser_draft_audit_memo() {
		return user_draft_audit_memo;
	}

	public void setUser_draft_audit_memo(String user_draft_audit_memo) {
		this.user_draft_audit_memo = user_draft_audit_memo;
	}

	/**
	 * Same sharing rule as the other list getters: callers receive the stored object, so changes
	 * made through it are visible to every later reader of this advert.
	 */
	public List<String> getUser_draft_images() {
		return user_draft_images;
	}

	public void setUser_draft_images(List<String> user_draft_images) {
		this.user_draft_images = user_draft_images;
	}

	public List<String> getUser_draft_thumb_images() {
		return user_draft_thumb_images;
	}

	public void setUser_draft_thumb_images(List<String> user_draft_thumb_images) {
		this.user_draft_thumb_images = user_draft_thumb_images;
	}

	public String getUser_pre_survey_url() {
		return user_pre_survey_url;
	}

	public void setUser_pre_survey_url(String user_pre_survey_url) {
		this.user_pre_survey_url = user_pre_survey_url;
	}

	public String getUser_pre_audit() {
		return user_pre_audit;
	}

	public void setUser_pre_audit(String user_pre_audit) {
		this.user_pre_audit = user_pre_audit;
	}

	public String getUser_pre_status() {
		return user_pre_status;
	}

	public void setUser_pre_status(String user_pre_status) {
		this.user_pre_status = user_pre_status;
	}

	public String getUser_pre_reason_name() {
		return user_pre_reason_name;
	}

	public void setUser_pre_reason_name(String user_pre_reason_name) {
		this.user_pre_reason_name = user_pre_reason_name;
	}

	public String getUser_error_memo() {
		return user_error_memo;
	}

	public void setUser_error_memo(String user_error_memo) {
		this.user_error_memo = user_error_memo;
	}

	/**
	 * Returns the exact list passed to setProducts, so its SolrProduct elements are shared with
	 * whoever built it.
	 */
	public List<SolrProduct> getProducts() {
		return products;
	}

	public void setProducts(List<SolrProduct> products) {
		this.products = products;
	}

	/**
	 * upload and uploadTime are set independently; setting one does not set or clear the other.
	 */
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
