/*
 * Holds delivery address parts and a first and last name, each bound to a snake_case JSON key by
 * @JsonProperty. It implements Serializable, so instances can also pass through Java
 * serialization.
 */
package w.x.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class XBizDeliveryMemo implements Serializable {
	/**
	 * The four area fields are independent strings; nothing here joins them or checks which are
	 * filled, so an unset part stays null.
	 */
	@JsonProperty("delivery_area1")
	private String deliveryArea1;
	@JsonProperty("delivery_area2")
	private String deliveryArea2;
	@JsonProperty("delivery_area3")
	private String deliveryArea3;
	@JsonProperty("delivery_area4")
	private String deliveryArea4;
	/**
	 * The JSON key is spelled delivery_frist_name_jp and payloads must use that spelling; renaming
	 * the Java field changes nothing on the wire, but editing the annotation does.
	 */
	@JsonProperty("delivery_frist_name_jp")
	private String deliveryFristNameJp;
	@JsonProperty("delivery_last_name_jp")
	private String deliveryLastNameJp;

	public String getDeliveryArea1() {
		return deliveryArea1;
	}

	public void setDeliveryArea1(String deliveryArea1) {
		this.deliveryArea1 = deliveryArea1;
	}

	public String getDeliveryArea2() {
		return deliveryArea2;
	}

	public void setDeliveryArea2(String deliveryArea2) {
		this.deliveryArea2 = deliveryArea2;
	}

	public String getDeliveryArea3() {
		return deliveryArea3;
	}

	public void setDeliveryArea3(String deliveryArea3) {
		this.deliveryArea3 = deliveryArea3;
	}

	public String getDeliveryArea4() {
		return deliveryArea4;
	}

	public void setDeliveryArea4(String deliveryArea4) {
		this.deliveryArea4 = deliveryArea4;
	}

	public String getDeliveryFristNameJp() {
		return deliveryFristNameJp;
	}

	public void setDeliveryFristNameJp(String deliveryFristNameJp) {
		this.deliveryFristNameJp = deliveryFristNameJp;
	}

	public String getDeliveryLastNameJp() {
		return deliveryLastNameJp;
	}

	public void setDeliveryLastNameJp(String deliveryLastNameJp) {
		this.deliveryLastNameJp = deliveryLastNameJp;
	}

}
