/*
 * Carries the parameters of an account request. On top of every profile field inherited from
 * XAccount, it adds the phone, captcha and captcha type, area code, invite code, push registration
 * data and sales agent id. It also holds a linked social account's type, key, display text, fan
 * count and extra parameters. All accessors are plain field reads and writes.
 */
package com.base.netWork.model.entities;

import java.io.Serializable;
import java.util.List;

/**
 * 账号请求参数
 */
public class XBizParamAccount extends XAccount implements Serializable {
	/**
	 * Version of this subclass's serialized form, separate from the value declared in XAccount.
	 */
	private static final long serialVersionUID = -3954746883694038096L;
	/**
	 * 电话号码
	 * @param user_phone
	 */
	private String user_phone;
	/**
	 * push
	 *
	 */
	private String push_token;
	/**
	 * push
	 *
	 */
	private String push_userId;
	/**
	 * push
	 *
	 */
	private String push_type;

	/**
	 * 验证码
	 * @param user_captcha
	 */
	private String user_captcha;

	/**
	 * 区域代码/国家区号(地区区号)
	 * @param area_code
	 */
	private String area_code;
	/**
	 * 验证码类型
	 * @param captcha_type
	 */
	private Integer captcha_type;
	/**
	 * 推荐码
	 * @param invite_code
	 */
	private String invite_code;
	/**
	 * 销售代理ID
	 */
	private String agent_id;
	/**
	 * These mirror part of XAccountSNS but are separate fields, and no conversion between the two
	 * classes is done here.
	 */
	private String sns_type;
	private String sns_account;
	private String sns_id;
	/**
	 * Nullable fan count. Unboxing it into an int when it is unset throws a NullPointerException.
	 */
	private Integer sns_fans;

	/**
	 * Extra social-account parameters, held separately from the params list inherited from
	 * XAccount.
	 */
	private List<SolrSimple> sns_params;

	/**
	 * Reads user_phone, which is a different field from the inherited userPhone. Setting one
	 * leaves the other unchanged.
	 */
	public String getUser_phone() {
		return user_phone;
	}

	public void setUser_phone(String user_phone) {
		this.user_phone = user_phone;
	}

	public String getPush_token() {
		return push_token;
	}

	public void setPush_token(String push_token) {
		this.push_token = push_token;
	}

	public String getPush_userId() {
		return push_userId;
	}

	public void setPush_userId(String push_userId) {
		this.push_userId = push_userId;
	}

	public String getPush_type() {
		return push_type;
	}

	public void setPush_type(String push_type) {
		this.push_type = push_type;
	}

	public String getUser_captcha() {
		return user_captcha;
	}

	public void setUser_captcha(String user_captcha) {
		this.user_captcha = user_captcha;
	}

	/**
	 * Belongs to this request object only. It is unrelated to the area_code in the delivery
	 * classes.
	 */
	public String getArea_code() {
		return area_code;
	}

	public void setArea_code(String area_code) {
		this.area_code = area_code;
	}


	/**
	 * The captcha type is a nullable Integer, and its allowed values are not defined here.
	 */
	public Integer getCaptcha_type() {
		return captcha_type;
	}

	public void setCaptcha_type(Integer captcha_type) {
		this.captcha_type = captcha_type;
	}

	public String getInvite_code() {
		return invite_code;
	}

	public void setInvite_code(String invite_code) {
		this.invite_code = invite_code;
	}

	public String getSns_type() {
		return sns_type;
	}

	public void setSns_type(String sns_type) {
		this.sns_type = sns_type;
	}

	public String getSns_account() {
		return sns_account;
	}

	public void setSns_account(String sns_account) {
		this.sns_account = sns_account;
	}

	public String getSns_id() {
		return sns_id;
	}

	public void setSns_id(String sns_id) {
		this.sns_id = sns_id;
	}

	public Integer getSns_fans() {
		return sns_fans;
	}


	public void setSns_fans(Integer sns_fans) {
		this.sns_fans = sns_fans;
	}

	public String getAgent_id() {
		return agent_id;
	}

	public void setAgent_id(String agent_id) {
		this.agent_id = agent_id;
	}

	/**
	 * Returns the stored list reference directly.
	 */
	public List<SolrSimple> getSns_params() {
		return sns_params;
	}

	public void setSns_params(List<SolrSimple> sns_params) {
		this.sns_params = sns_params;
	}


}
