/*
 * Holds coupon figures and a remark for one user_id, with each field bound to a snake_case JSON
 * key by Jackson annotations; the class only stores values and has no logic.
 */
package w.x.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

public class XBizCoupon {
	/**
	 * Integer rather than int, so an absent coupon_count stays null instead of turning into 0; the
	 * same holds for coupon_num.
	 */
	@JsonProperty("coupon_count")
	private Integer couponCount;
	@JsonProperty("coupon_num")
	private Integer couponNum;
	@JsonProperty("user_id")
	private String userId;
	@JsonProperty("coupon_remark")
	private String couponRemark;

	public Integer getCouponNum() {
		return couponNum;
	}

	public void setCouponNum(Integer couponNum) {
		this.couponNum = couponNum;
	}

	public Integer getCouponCount() {
		return couponCount;
	}

	public void setCouponCount(Integer couponCount) {
		this.couponCount = couponCount;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getCouponRemark() {
		return couponRemark;
	}

	public void setCouponRemark(String couponRemark) {
		this.couponRemark = couponRemark;
	}

}
