/*
 * Collects the filter and content fields for searching or editing adverts, extending XPage, with
 * every field bound to a snake_case JSON key. Several Java names differ from their keys, so code
 * and payloads use different words for the same value. No logic runs here; the getters and setters
 * only read and write the fields.
 */
package w.x.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class XBizSearchAdvert extends XPage {
	/**
	 * 关键字
	 */
	@JsonProperty("keyword")
	private String keyword;
	/**
	 * 广告类型（bargain:特卖信息|class:教室）
	 */
	@JsonProperty("advert_type")
	private String type;
	/**
	 * 广告代码
	 */
	@JsonProperty("advert_code")
	private String code;
	/**
	 * 厂家代码
	 */
	@JsonProperty("factory_code")
	private String factoryCode;
	/**
	 * 参考信息1
	 */
	@JsonProperty("user_url1")
	private String userUrl1;
	/**
	 * 参考信息2
	 */
	@JsonProperty("user_url2")
	private String userUrl2;
	/**
	 * 参考信息3
	 */
	@JsonProperty("user_url3")
	private String userUrl3;
	/**
	 * 会员电话国家代码
	 */
	@JsonProperty("user_phone_code")
	private String userPhoneCode;
	/**
	 * 会员电话
	 */
	@JsonProperty("user_phone")
	private String userPhone;
	/**
	 * 会员微信
	 */
	@JsonProperty("user_weixin")
	private String userWeixin;
	/**
	 * 广告状态（draft:草稿箱|ad:广告中|pause:刊登暂停|close:刊登结束）
	 */
	@JsonProperty("advert_status")
	private String status;
	/**
	 * 商业活动
	 */
	@JsonProperty("activity_status")
	private String activity;
	/**
	 * 草稿备忘录
	 */
	@JsonProperty("draft_memo")
	private String draftMemo;
	/**
	 * 草稿图片
	 */
	@JsonProperty("draft_images")
	private List<String> draftImages;
	/**
	 * 草稿缩略图
	 */
	@JsonProperty("draft_thumb_image")
	private String draftThumbImage;

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	/**
	 * type is bound to the JSON key advert_type, so payloads must use advert_type; a key named
	 * type does not reach this field.
	 */
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * code is bound to advert_code, the same key XBizOrder uses for its advertCode, so both beans
	 * share one wire name for the advert code.
	 */
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getFactoryCode() {
		return factoryCode;
	}

	public void setFactoryCode(String factoryCode) {
		this.factoryCode = factoryCode;
	}

	public String getUserUrl1() {
		return userUrl1;
	}

	public void setUserUrl1(String userUrl1) {
		this.userUrl1 = userUrl1;
	}

	public String getUserUrl2() {
		return userUrl2;
	}

	public void setUserUrl2(String userUrl2) {
		this.userUrl2 = userUrl2;
	}

	public String getUserPhoneCode() {
		return userPhoneCode;
	}

	public void setUserPhoneCode(String userPhoneCode) {
		this.userPhoneCode = userPhoneCode;
	}

	public String getUserPhone() {
		return userPhone;
	}

	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}

	public String getUserWeixin() {
		return userWeixin;
	}

	public void setUserWeixin(String userWeixin) {
		this.userWeixin = userWeixin;
	}

	/**
	 * status is bound to advert_status; the values listed at the field are plain strings, and
	 * nothing here rejects a value outside that list.
	 */
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getUserUrl3() {
		return userUrl3;
	}

	public void setUserUrl3(String userUrl3) {
		this.userUrl3 = userUrl3;
	}

	/**
	 * activity is bound to activity_status, not to a key named activity.
	 */
	public String getActivity() {
		return activity;
	}

	public void setActivity(String activity) {
		this.activity = activity;
	}

	public String getDraftMemo() {
		return draftMemo;
	}

	public void setDraftMemo(String draftMemo) {
		this.draftMemo = draftMemo;
	}

	/**
	 * The list is stored and returned as given, so a caller that edits the returned list edits
	 * this object's draft images.
	 */
	public List<String> getDraftImages() {
		return draftImages;
	}

	public void setDraftImages(List<String> draftImages) {
		this.draftImages = draftImages;
	}

	public String getDraftThumbImage() {
		return draftThumbImage;
	}

	public void setDraftThumbImage(String draftThumbImage) {
		this.draftThumbImage = draftThumbImage;
	}

}
