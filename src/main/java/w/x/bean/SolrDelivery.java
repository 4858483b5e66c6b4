/*
 * A delivery contact record: a name in two parts, a phone with country and area codes, an address
 * in two forms plus four area fields, and identity-card details with image addresses. All text is
 * stored as given, with no format checks. status is an int, so it reads 0 when it was never set.
 */
package w.x.bean;

import java.io.Serializable;

/**
 * 订单收货人/发货人
 */
public class SolrDelivery implements Serializable {

    // 收货编号
    private String id;
    // 名字
    private String deliveryName;
    // 姓氏
    private String deliveryLastName;
    // 电话
    private String mobile;
    // 国家区号
    private String countryCode;
    // 地区区号
    private String areaCode;
    // 分组
    private String group;
    // 地址
    private String address;
    // 完整地址
    private String address2;
    /**
     * This class neither fills the four area fields from address nor builds address2 from them;
     * each one is set and read on its own.
     */
    private String deliveryArea1;
    private String deliveryArea2;
    private String deliveryArea3;
    private String deliveryArea4;
    // 身份证姓名
    private String cardUserName;
    // 身份证号
    private String cardId;
    // 身份证正面
    private String cardUrl1;
    // 身份证反面
    private String cardUrl2;
    // 状态(9:默认)
    private int status;

    /**
     * Text, so an unset id is null rather than 0.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeliveryName() {
        return deliveryName;
    }

    public void setDeliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
    }

    /**
     * Kept apart from deliveryName; no method here joins the two parts into one name.
     */
    public String getDeliveryLastName() {
        return deliveryLastName;
    }

    public void setDeliveryLastName(String deliveryLastName) {
        this.deliveryLastName = deliveryLastName;
    }

    /**
     * Stored without countryCode or areaCode; a caller that needs a full number joins them itself.
     */
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Kept apart from address; the two are not synced, so changing one leaves the other as it was.
     */
    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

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

    public String getCardUserName() {
        return cardUserName;
    }

    public void setCardUserName(String cardUserName) {
        this.cardUserName = cardUserName;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    /**
     * Holds an address string for an image, not the image data; cardUrl2 is its pair.
     */
    public String getCardUrl1() {
        return cardUrl1;
    }

    public void setCardUrl1(String cardUrl1) {
        this.cardUrl1 = cardUrl1;
    }

    public String getCardUrl2() {
        return cardUrl2;
    }

    public void setCardUrl2(String cardUrl2) {
        this.cardUrl2 = cardUrl2;
    }

    /**
     * Reads 0 for an object whose status was never set.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
