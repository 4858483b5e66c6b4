/*
 * Holds one delivery address as exchanged in JSON, on top of the fields inherited from
 * XBizDeliveryMemo. Each String field has its own key, such as delivery_id or delivery_mobile, and
 * the post code uses delivery_postCode, so the annotation, not the Java name, fixes the wire name.
 * The recipient's name is split into a given name and a last name, and address2 holds a second
 * address line. The address carries a country code as well as an area code and area name. status
 * alone has no annotation, so Jackson reads and writes it under the key status.
 */
package w.x.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 收货信息（继承收货补充信息）
 */
public class XBizDelivery extends XBizDeliveryMemo {

    // 收货编号
    @JsonProperty("delivery_id")
    private String id;
    // 国家区号
    @JsonProperty("country_code")
    private String countryCode;
    // 地区区号
    @JsonProperty("area_code")
    private String areaCode;
    // 地区名称
    @JsonProperty("area_name")
    private String areaName;
    // 收货人名字
    @JsonProperty("delivery_name")
    private String deliveryName;
    // 收货人姓氏
    @JsonProperty("delivery_last_name")
    private String deliveryLastName;
    // 收货人电话
    @JsonProperty("delivery_mobile")
    private String mobile;
    // 收货人邮编
    @JsonProperty("delivery_postCode")
    private String postCode;
    // 收货人地址
    @JsonProperty("delivery_address")
    private String address;
    // 收货人地址备用
    @JsonProperty("delivery_address2")
    private String address2;
    // 分组
    @JsonProperty("delivery_group")
    private String group;
    // 状态(9:默认 0:普通)
    private int status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getDeliveryName() {
        return deliveryName;
    }

    public void setDeliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
    }

    public String getDeliveryLastName() {
        return deliveryLastName;
    }

    public void setDeliveryLastName(String deliveryLastName) {
        this.deliveryLastName = deliveryLastName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    /**
     * status is a plain int, so a new instance or an answer without the key holds 0, the ordinary
     * case in the field note. Only an explicit 9 marks the default address.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
