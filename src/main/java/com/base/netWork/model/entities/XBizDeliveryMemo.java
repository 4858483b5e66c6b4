/*
 * Holds supplementary delivery details: two phonetic name parts and four designated address parts.
 * Each is a nullable string with a plain getter and setter. XBizDeliveryCustom extends this class,
 * so these fields travel with every delivery record.
 */
package com.base.netWork.model.entities;

import java.io.Serializable;

/**
 * 收货补充信息（注音名字、指定地址）
 */

public class XBizDeliveryMemo implements Serializable {

	/**
	 * Version of this class's serialized form. It is kept separate from the subclass's own value.
	 */
	private static final long serialVersionUID = -5100733066081274172L;
	/**
	 * 注音名字
	 */
	private String delivery_frist_name_jp;

	/**
	 * 注音名字
	 */
	private String delivery_last_name_jp;

	/**
	 * 指定地址1
	 */
	private String delivery_area1;

	/**
	 * 指定地址2
	 */
	private String delivery_area2;

	/**
	 * 指定地址3
	 */
	private String delivery_area3;

	/**
	 * 指定地址4
	 */
	private String delivery_area4;


	/**
	 * Returns the phonetic first name as stored, or null if it was never set.
	 */
	public String getDelivery_frist_name_jp() {
		return delivery_frist_name_jp;
	}
	public void setDelivery_frist_name_jp(String delivery_frist_name_jp) {
		this.delivery_frist_name_jp = delivery_frist_name_jp;
	}

	public String getDelivery_last_name_jp() {
		return delivery_last_name_jp;
	}
	public void setDelivery_last_name_jp(String delivery_last_name_jp) {
		this.delivery_last_name_jp = delivery_last_name_jp;
	}

	/**
	 * The four area parts are independent fields. Nothing here joins them into one address or
	 * orders them.
	 */
	public String getDelivery_area1() {
		return delivery_area1;
	}

	public void setDelivery_area1(String delivery_area1) {
		this.delivery_area1 = delivery_area1;
	}

	public String getDelivery_area2() {
		return delivery_area2;
	}

	public void setDelivery_area2(String delivery_area2) {
		this.delivery_area2 = delivery_area2;
	}

	public String getDelivery_area3() {
		return delivery_area3;
	}

	public void setDelivery_area3(String delivery_area3) {
		this.delivery_area3 = delivery_area3;
	}

	public String getDelivery_area4() {
		return delivery_area4;
	}

	public void setDelivery_area4(String delivery_area4) {
		this.delivery_area4 = delivery_area4;
	}
}
