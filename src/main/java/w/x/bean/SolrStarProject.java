/*
 * One entry under a SolrStar: a title and type, product and SKU details with brand and price, a
 * store name and address, text, media and coordinates. Every value is a string or a list of
 * strings stored as given. Type checks are therefore string comparisons such as
 * "P".equals(getProjectType()), and prices or coordinates need parsing. This class keeps no rule
 * tying which fields are filled to projectType.
 */
package w.x.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 买手研究所项目
 */
public class SolrStarProject implements Serializable {

    // 标题
    private String projectTitle;
    // 类型(P:商品)
    private String projectType;
    // 商品编号
    private String productCode;
    // SKU编号
    private String skuCode;
    // 规格
    private String skuName;
    // 商品名称
    private String productName;
    // 品牌名称
    private String brandName;
    // 价格
    private String marketPrice;
    // 店铺名称
    private String storeName;
    // 店铺地址
    private String storeAddress;
    // 图片
    private String pic;
    /**
     * txt0 and txt1 are two separate text slots; nothing here joins them or relates them to pic.
     */
    private String txt0;
    private String txt1;
    // 视频
    private String videoUrl;
    /**
     * Coordinates kept as text; parsing them to double fails on null or empty values.
     */
    private String lat;
    private String lng;
    // 图片
    private List<String> images;

    public String getProjectTitle() {
        return projectTitle;
    }

    public void setProjectTitle(String projectTitle) {
        this.projectTitle = projectTitle;
    }

    /**
     * A String, so compare it with equals, not ==.
     */
    public String getProjectType() {
        return projectType;
    }

    public void setProjectType(String projectType) {
        this.projectType = projectType;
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

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    /**
     * Price kept as text; any arithmetic needs a parse first.
     */
    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    /**
     * A single image address, separate from the images list; neither is filled from the other.
     */
    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTxt0() {
        return txt0;
    }

    public void setTxt0(String txt0) {
        this.txt0 = txt0;
    }

    public String getTxt1() {
        return txt1;
    }

    public void setTxt1(String txt1) {
        this.txt1 = txt1;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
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
}
