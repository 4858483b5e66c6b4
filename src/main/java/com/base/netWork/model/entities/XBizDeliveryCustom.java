/*
 * Holds one delivery address record. It contains the recipient's given and last names, phone,
 * postal code, two address lines, country and area codes with their names, a group and its name,
 * an address type, a status, a common code and a sort key. It also inherits the phonetic names and
 * four extra address parts from XBizDeliveryMemo. Each accessor reads or writes one field without
 * checks. Because the superclass is serializable, serializing an instance also writes the
 * inherited fields.
 */
package com.base.netWork.model.entities;

import java.io.Serializable;

/***
 * 收货信息（继承收货补充信息）
 *
 **/
public class XBizDeliveryCustom extends XBizDeliveryMemo implements Serializable {

	/**
	 * Version of this class's serialized form. The superclass keeps its own separate value.
	 */
	private static final long serialVersionUID = -2921599222081472100L;

	/**
	 * 订单编号
	 */
	private String delivery_id;

	/**
	 * These accessors appear before the area_code and area_name declarations. Java resolves field
	 * references regardless of declaration order.
	 */
	public String getArea_code() {
		return area_code;
	}

	public void setArea_code(String area_code) {
		this.area_code = area_code;
	}

	public String getArea_name() {
		return area_name;
	}

	public void setArea_name(String area_name) {
		this.area_name = area_name;
	}

	/**
	 * 国家区号
	 */
	private String country_code;
	/**
	 * 国家名称
	 */
	private String country_name;

	/**
	 * 地区区号
	 */
	private String area_code;
	/**
	 * 地区名称
	 */
	private String area_name;

	/**
	 * 收货人名字
	 */
	private String delivery_name;

	/**
	 * 收货人姓氏
	 */
	private String delivery_last_name;

	/**
	 * 收货人电话
	 */
	private String delivery_mobile;

	/**
	 * 收货人邮编
	 */
	private String delivery_postCode;

	/**
	 * 收货人地址
	 */
	private String delivery_address;

	/**
	 * 收货人地址备用
	 */
	private String delivery_address2;

	/**
	 * 分组
	 */
	private String delivery_group;

	/**
	 * 分组名
	 */
	private String delivery_group_name;

	/**
	 * 地址类型
	 */
	private Integer delivery_type;

	//常用编码
	private String ofen_num;
	/**
	 * Returns the common code exactly as stored. Nothing here derives it from the other fields.
	 */
	public String getOfen_num() {
		return ofen_num;
	}

	public void setOfen_num(String ofen_num) {
		this.ofen_num = ofen_num;
	}



	/**
	 * The order number identifying this record. It is a plain string with no format check.
	 */
	public String getDelivery_id() {
		return delivery_id;
	}

	public void setDelivery_id(String delivery_id) {
		this.delivery_id = delivery_id;
	}

	public String getCountry_code() {
		return country_code;
	}

	public void setCountry_code(String country_code) {
		this.country_code = country_code;
	}

	public String getCountry_name() {
		return country_name;
	}

	public void setCountry_name(String country_name) {
		this.country_name = country_name;
	}

	public String getDelivery_name() {
		return delivery_name;
	}

	public void setDelivery_name(String delivery_name) {
		this.delivery_name = delivery_name;
	}

	public String getDelivery_last_name() {
		return delivery_last_name;
	}

	public void setDelivery_last_name(String delivery_last_name) {
		this.delivery_last_name = delivery_last_name;
	}

	public String getDelivery_mobile() {
		return delivery_mobile;
	}

	public void setDelivery_mobile(String delivery_mobile) {
		this.delivery_mobile = delivery_mobile;
	}

	public String getDelivery_postCode() {
		return delivery_postCode;
	}

	public void setDelivery_postCode(String delivery_postCode) {
		this.delivery_postCode = delivery_postCode;
	}

	public String getDelivery_address() {
		return delivery_address;
	}

	public void setDelivery_address(String delivery_address) {
		this.delivery_address = delivery_address;
	}

	public String getDelivery_address2() {
		return delivery_address2;
	}

	public void setDelivery_address2(String delivery_address2) {
		this.delivery_address2 = delivery_address2;
	}

	public String getDelivery_group() {
		return delivery_group;
	}

	public void setDelivery_group(String delivery_group) {
		this.delivery_group = delivery_group;
	}

	/**
	 * The address type is a nullable Integer, and this class does not define its values. Unboxing
	 * it when unset throws a NullPointerException.
	 */
	public Integer getDelivery_type() {
		return delivery_type;
	}

	public void setDelivery_type(Integer delivery_type) {
		this.delivery_type = delivery_type;
	}


	/**
	 * Display name for delivery_group, set separately from the group value.
	 */
	public String getDelivery_group_name() {
		return delivery_group_name;
	}

	public void setDelivery_group_name(String delivery_group_name) {
		this.delivery_group_name = delivery_group_name;
	}

	/**
	 * Record status as a nullable Integer. The meaning of each value is not defined in this class.
	 */
	private Integer status;

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	/**
	 * Sort key kept as given. Nothing here computes it from delivery_name or the other name
	 * fields, so it stays null unless set.
	 */
	private String sort_letters;

	public String getSort_letters() {
		return sort_letters;
	}

	public void setSort_letters(String sort_letters) {
		this.sort_letters = sort_letters;
	}
}
