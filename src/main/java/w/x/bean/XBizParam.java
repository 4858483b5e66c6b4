/*
 * Describes one typed reference: type holds one of the kinds named in its field note, and the
 * remaining fields carry a generic code, name and URL, plus separate codes for product, SKU,
 * activity, exhibition, brand and fans circle. Nothing in this class ties type to the fields that
 * must be filled, so any mix can be set, and unset ones stay null. Every field is a String, so the
 * object can go through Java serialization as a whole. Unlike XBaseBiz, it declares its own
 * productCode and skuCode instead of inheriting them, so the two classes are not interchangeable.
 */
package w.x.bean;

import java.io.Serializable;

/**
 * 参数
 */
public class XBizParam implements Serializable {

    // 类型(product,activity,url,exhibition,brand)
    private String type;
    // 编号
    private String code;
    // 名称
    private String name;
    // 地址
    private String url;
    // 商品编号
    private String productCode;
    // SKU编号
    private String skuCode;
    // 活动编号
    private String activityNo;
    // 展会编号
    private String exhibitionCode;
    // 品牌编号
    private String brandCode;
    // 粉丝圈编号
    private String fansCode;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getActivityNo() {
        return activityNo;
    }

    public void setActivityNo(String activityNo) {
        this.activityNo = activityNo;
    }

    public String getExhibitionCode() {
        return exhibitionCode;
    }

    public void setExhibitionCode(String exhibitionCode) {
        this.exhibitionCode = exhibitionCode;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public String getFansCode() {
        return fansCode;
    }

    public void setFansCode(String fansCode) {
        this.fansCode = fansCode;
    }
}
