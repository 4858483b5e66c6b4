/*
 * Describes one social-network account linked to a user. It holds the account's type, name,
 * identifying key, display text, access link, fan count, read ratio and a list of extra
 * parameters. Each field has a plain getter and setter with no validation.
 */
package com.base.netWork.model.entities;

import java.io.Serializable;
import java.util.List;

public class XAccountSNS implements Serializable {

	/**
	 * Version of the serialized form. Changing it prevents previously serialized instances from
	 * being read back.
	 */
	private static final long serialVersionUID = -3628985897397156771L;

	/**
	 * 帐号类型
	 * */
	private String sns_type;
	/**
	 * Display name for the account type, set independently of sns_type.
	 */
	private String sns_name;
	/**
	 * 帐号识别标识
	 * */
	private String sns_id;
	/**
	 * 帐号显示字段
	 * */
	private String sns_account;
	/**
	 * 粉丝数
	 * */
	private Integer sns_fans;
	/**
	 * 阅读比例
	 * */
	private Double sns_percent;
	/**
	 * 帐号访问链接
	 * */
	private String sns_url;
	/**
	 * 扩展属性
	 * */
	private List<SolrSimple> sns_params;

	public String getSns_type() {
		return sns_type;
	}
	public void setSns_type(String sns_type) {
		this.sns_type = sns_type;
	}
	public String getSns_name() {
		return sns_name;
	}
	public void setSns_name(String sns_name) {
		this.sns_name = sns_name;
	}
	public String getSns_id() {
		return sns_id;
	}
	public void setSns_id(String sns_id) {
		this.sns_id = sns_id;
	}
	public String getSns_account() {
		return sns_account;
	}
	public void setSns_account(String sns_account) {
		this.sns_account = sns_account;
	}
	/**
	 * The fan count is an Integer and is null until set. A caller that unboxes it into an int gets
	 * a NullPointerException in that case.
	 */
	public Integer getSns_fans() {
		return sns_fans;
	}
	public void setSns_fans(Integer sns_fans) {
		this.sns_fans = sns_fans;
	}
	/**
	 * The read ratio is a nullable Double, and no range is enforced here.
	 */
	public Double getSns_percent() {
		return sns_percent;
	}
	public void setSns_percent(Double sns_percent) {
		this.sns_percent = sns_percent;
	}
	public String getSns_url() {
		return sns_url;
	}
	public void setSns_url(String sns_url) {
		this.sns_url = sns_url;
	}
	/**
	 * Returns the stored parameter list reference, not a copy.
	 */
	public List<SolrSimple> getSns_params() {
		return sns_params;
	}
	public void setSns_params(List<SolrSimple> sns_params) {
		this.sns_params = sns_params;
	}
}
