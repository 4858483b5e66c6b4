/*
 * An event record for listing and sign-up screens: descriptive text, place and time, images and
 * videos, price, codes, coordinates and sign-up details. Every code and number, including price,
 * exhibitionNum, type, status, signStatus, lat and lng, is a string. Comparing status with a code
 * therefore means comparing strings, e.g. "10".equals(getStatus()), not ==. Values are stored
 * exactly as given, with no checks.
 */
package w.x.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 展会/线下活动
 */
public class SolrExhibition implements Serializable {

    // 活动编号
    private String id;
    // 活动名称
    private String exhibitonNameCN;
    // 地址
    private String address;
    // 时间
    private String exhibitionTime;
    // 介绍
    private String description;
    // 人数
    private String exhibitionNum;
    // 地址图片
    private String imageAddressUrl;
    // 介绍图片
    private String imageDescribeUrl;
    // 缩略图
    private String thumbImage;
    /**
     * The two video addresses are kept apart, and each is null when absent.
     */
    private String videoUrl1;
    private String videoUrl2;
    // 费用
    private String price;
    // 类型(0:收费 10:免费)
    private String type;
    // 状态(10:报名中 20:人数已满)
    private String status;
    // 报名状态(5:审核中 9:已报名 99:审核不通过)
    private String signStatus;
    // 报名编号
    private String signNo;
    /**
     * lat and lng are kept as text; any numeric use needs a parse, and Double.parseDouble throws
     * on null or empty values.
     */
    private String lat;
    private String lng;
    // 图片
    private List<String> images;
    // 报名信息
    private XBizSign bizSign;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getExhibitonNameCN() {
        return exhibitonNameCN;
    }

    public void setExhibitonNameCN(String exhibitonNameCN) {
        this.exhibitonNameCN = exhibitonNameCN;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getExhibitionTime() {
        return exhibitionTime;
    }

    public void setExhibitionTime(String exhibitionTime) {
        this.exhibitionTime = exhibitionTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getExhibitionNum() {
        return exhibitionNum;
    }

    public void setExhibitionNum(String exhibitionNum) {
        this.exhibitionNum = exhibitionNum;
    }

    public String getImageAddressUrl() {
        return imageAddressUrl;
    }

    public void setImageAddressUrl(String imageAddressUrl) {
        this.imageAddressUrl = imageAddressUrl;
    }

    public String getImageDescribeUrl() {
        return imageDescribeUrl;
    }

    public void setImageDescribeUrl(String imageDescribeUrl) {
        this.imageDescribeUrl = imageDescribeUrl;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    public String getVideoUrl1() {
        return videoUrl1;
    }

    public void setVideoUrl1(String videoUrl1) {
        this.videoUrl1 = videoUrl1;
    }

    public String getVideoUrl2() {
        return videoUrl2;
    }

    public void setVideoUrl2(String videoUrl2) {
        this.videoUrl2 = videoUrl2;
    }

    /**
     * Text, so any sum needs a parse; nothing here ties price to type.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * A String, so compare it with equals, not ==.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Held separately from status; neither value is derived from the other here.
     */
    public String getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(String signStatus) {
        this.signStatus = signStatus;
    }

    public String getSignNo() {
        return signNo;
    }

    public void setSignNo(String signNo) {
        this.signNo = signNo;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    /**
     * Returns the stored list itself, not a copy; null until set.
     */
    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    /**
     * Held by reference and null until set, so check it before reading its fields.
     */
    public XBizSign getBizSign() {
        return bizSign;
    }

    public void setBizSign(XBizSign bizSign) {
        this.bizSign = bizSign;
    }
}
