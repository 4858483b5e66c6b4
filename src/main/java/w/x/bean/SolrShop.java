/*
 * A shop record with display text and images, grouping and counts, coordinates, and a list of
 * branches of the same type. Because shops holds SolrShop objects, records nest: a branch can
 * carry its own shops. Nothing here limits that depth, so code walking the tree decides how far to
 * go.
 */
package w.x.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 店铺
 */
public class SolrShop implements Serializable {

    // 店铺编号
    private String shopId;
    // 店铺名称
    private String shopName;
    // 缩略图
    private String thumbImage;
    // 图片
    private String image;
    // 背景图
    private String background;
    // 介绍
    private String detail;
    // 地址
    private String address;
    // 配送标签
    private String postLabel;
    // 货源
    private String source;
    // 店铺分组
    private String storeGroup;
    // 店铺分组名称
    private String storeGroupName;
    // 商品数
    private String statProducts;
    // 店铺数
    private String statShops;
    /**
     * Coordinates kept as text; parsing them to double fails on null or empty values.
     */
    private String lat;
    private String lng;
    // 分店
    private List<SolrShop> shops;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPostLabel() {
        return postLabel;
    }

    public void setPostLabel(String postLabel) {
        this.postLabel = postLabel;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * storeGroup and storeGroupName are set independently; nothing here looks one up from the
     * other.
     */
    public String getStoreGroup() {
        return storeGroup;
    }

    public void setStoreGroup(String storeGroup) {
        this.storeGroup = storeGroup;
    }

    public String getStoreGroupName() {
        return storeGroupName;
    }

    public void setStoreGroupName(String storeGroupName) {
        this.storeGroupName = storeGroupName;
    }

    /**
     * Counts are kept as strings, and statShops likewise, so totals need parsing first.
     */
    public String getStatProducts() {
        return statProducts;
    }

    public void setStatProducts(String statProducts) {
        this.statProducts = statProducts;
    }

    public String getStatShops() {
        return statShops;
    }

    public void setStatShops(String statShops) {
        this.statShops = statShops;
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
     * Returns the stored branch list itself and is null until set; each branch's own list is
     * reached through that branch's getShops.
     */
    public List<SolrShop> getShops() {
        return shops;
    }

    public void setShops(List<SolrShop> shops) {
        this.shops = shops;
    }
}
