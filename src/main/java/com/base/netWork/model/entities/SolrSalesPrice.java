/*
 * Describes one SKU as a mutable bean: identifiers, media lists, warehouse and shipping codes with
 * their names, stock and purchase limits, tax and price figures, template URL lists, and point and
 * agent data. Pricing is split between String fields here and SolrMarketPrice objects in
 * memberPrices, marketPrices and pointPrice, which carry Double amounts and order-count bounds.
 * SolrProduct extends this class, so every field here is also present on a product. Accessors are
 * plain field reads and writes with no parsing or copying.
 */
package com.base.netWork.model.entities;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here; Java derives one from the class shape, so changing these
 * fields also changes the stream form that serialized SolrProduct instances rely on for their
 * parent part.
 */
public class SolrSalesPrice implements Serializable {

    /**
     * productCode and skuCode are independent Strings; nothing here ties a SKU to its product
     * other than the caller setting both.
     */
    private String productCode;

    private String skuCode;

    private String attributeCode;

    private String attributeName;

    private String thumbImage;

    /**
     * images, photos and videos are three separate String lists; nothing here links or
     * deduplicates them, and each is null until set.
     */
    private List<String> images;

    /**
     * sold is held as text, not a number, so callers must parse it and handle null or non-numeric
     * values themselves.
     */
    private String sold;

    /**
     * warehouseName, stockName and expressName are stored independently of warehouse, stockType
     * and expressType; setting a code does not refresh its matching name field.
     */
    private String expressType;

    private String warehouse;

    private String warehouseExpress;

    private String stockType;

    /**
     * String here, while SolrMarketPrice.stock and internalStock and overseaStock below are
     * Integer; conversions between them are left to callers.
     */
    private String stock;

    /**
     * limitQuantity, limitMemberQuantity and limitPointQuantity are Strings with no range check,
     * so null, empty or negative text passes through unchanged.
     */
    private String limitQuantity;

    private String warehouseName;

    private String stockName;

    private String expressName;

    private String limitMemberQuantity;

    private List<String> photos;

    private List<String> videos;

    /**
     * memberPrices and marketPrices share the SolrMarketPrice type, so each tier has its own
     * minOrders and maxOrders bounds and time window; list order is whatever the setter received,
     * as nothing here sorts the tiers or checks them for overlap.
     */
    private List<SolrMarketPrice> memberPrices;

    private List<SolrMarketPrice> marketPrices;

    private String status;

    private String skuType;

    private String barCode;

    private String tmallPrice;

    /**
     * Boxed Integer, so an unset count reads null, not 0; adding internalStock and overseaStock
     * together needs a null check first.
     */
    private Integer internalStock;

    private Integer overseaStock;

    private String period;

    /**
     * tax, taxRate, activityTax and activityTaxRate are Strings here, unlike the Double marketTax
     * and marketTaxRate in SolrMarketPrice; nothing recomputes one pair from the other.
     */
    private String tax;

    private String taxRate;

    private String activityTax;

    private String activityTaxRate;

    /**
     * controlPrice and costPrice are plain text with no numeric format enforced.
     */
    private String controlPrice;

    private String costPrice;

    /**
     * The four template lists hold SolrUrl objects rather than Strings, unlike images, photos and
     * videos.
     */
    private List<SolrUrl> templateImages;

    private List<SolrUrl> templateTexts;

    private List<SolrUrl> templateVideos;

    private List<SolrUrl> templateReds;

    /**
     * rewardPoint is a String; skuPointGroup and skuProductType are further text codes kept apart
     * from skuType.
     */
    private String rewardPoint;

    private String skuPointGroup;

    private String skuProductType;

    /**
     * A single SolrMarketPrice rather than a list like memberPrices and marketPrices, so only one
     * point-price tier can be held per SKU.
     */
    private SolrMarketPrice pointPrice;

    private String limitPointQuantity;
    // Agent
    private String agentType;

    /**
     * agentPrice and agentReward, like agentType above, are Strings set independently; nothing
     * here requires a price or reward to exist when a type is set.
     */
    private String agentPrice;

    private String agentReward;

    /**
     * Returns the stored list itself, so adding to it changes this SKU; it is null until
     * setMarketPrices is called.
     */
    public List<SolrMarketPrice> getMarketPrices() {
        return marketPrices;
    }

    public void setMarketPrices(List<SolrMarketPrice> marketPrices) {
        this.marketPrices = marketPrices;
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

    public String getAttributeCode() {
        return attributeCode;
    }

    public void setAttributeCode(String attributeCode) {
        this.attributeCode = attributeCode;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getSold() {
        return sold;
    }

    public void setSold(String sold) {
        this.sold = sold;
    }

    public String getExpressType() {
        return expressType;
    }

    public void setExpressType(String expressType) {
        this.expressType = expressType;
    }

    public String getExpressName() {
        return expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public String getWarehouse() {
        return warehouse;
    }

    public void setWarehouse(String warehouse) {
        this.warehouse = warehouse;
    }

    public String getWarehouseExpress() {
        return warehouseExpress;
    }

    public void setWarehouseExpress(String warehouseExpress) {
        this.warehouseExpress = warehouseExpress;
    }

    public String getStockType() {
        return stockType;
    }

    public void setStockType(String stockType) {
        this.stockType = stockType;
    }

    public String getLimitQuantity() {
        return limitQuantity;
    }

    public void setLimitQuantity(String limitQuantity) {
        this.limitQuantity = limitQuantity;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public List<String> getVideos() {
        return videos;
    }

    public void setVideos(List<String> videos) {
        this.videos = videos;
    }

    public List<SolrMarketPrice> getMemberPrices() {
        return memberPrices;
    }

    public void setMemberPrices(List<SolrMarketPrice> memberPrices) {
        this.memberPrices = memberPrices;
    }

    public String getLimitMemberQuantity() {
        return limitMemberQuantity;
    }

    public void setLimitMemberQuantity(String limitMemberQuantity) {
        this.limitMemberQuantity = limitMemberQuantity;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSkuType() {
        return skuType;
    }

    public void setSkuType(String skuType) {
        this.skuType = skuType;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getTmallPrice() {
        return tmallPrice;
    }

    public void setTmallPrice(String tmallPrice) {
        this.tmallPrice = tmallPrice;
    }

    public Integer getInternalStock() {
        return internalStock;
    }

    public void setInternalStock(Integer internalStock) {
        this.internalStock = internalStock;
    }

    public Integer getOverseaStock() {
        return overseaStock;
    }

    public void setOverseaStock(Integer overseaStock) {
        this.overseaStock = overseaStock;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(String taxRate) {
        this.taxRate = taxRate;
    }

    public String getActivityTax() {
        return activityTax;
    }

    public void setActivityTax(String activityTax) {
        this.activityTax = activityTax;
    }

    public String getActivityTaxRate() {
        return activityTaxRate;
    }

    public void setActivityTaxRate(String activityTaxRate) {
        this.activityTaxRate = activityTaxRate;
    }

    public String getControlPrice() {
        return controlPrice;
    }

    public void setControlPrice(String controlPrice) {
        this.controlPrice = controlPrice;
    }

    public String getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(String costPrice) {
        this.costPrice = costPrice;
    }

    public List<SolrUrl> getTemplateImages() {
        return templateImages;
    }

    public void setTemplateImages(List<SolrUrl> templateImages) {
        this.templateImages = templateImages;
    }

    public List<SolrUrl> getTemplateTexts() {
        return templateTexts;
    }

    public void setTemplateTexts(List<SolrUrl> templateTexts) {
        this.templateTexts = templateTexts;
    }

    public List<SolrUrl> getTemplateVideos() {
        return templateVideos;
    }

    public void setTemplateVideos(List<SolrUrl> templateVideos) {
        this.templateVideos = templateVideos;
    }

    public List<SolrUrl> getTemplateReds() {
        return templateReds;
    }

    public void setTemplateReds(List<SolrUrl> templateReds) {
        this.templateReds = templateReds;
    }

    public String getRewardPoint() {
        return rewardPoint;
    }

    public void setRewardPoint(String rewardPoint) {
        this.rewardPoint = rewardPoint;
    }

    public String getSkuPointGroup() {
        return skuPointGroup;
    }

    public void setSkuPointGroup(String skuPointGroup) {
        this.skuPointGroup = skuPointGroup;
    }

    public String getSkuProductType() {
        return skuProductType;
    }

    public void setSkuProductType(String skuProductType) {
        this.skuProductType = skuProductType;
    }

    public SolrMarketPrice getPointPrice() {
        return pointPrice;
    }

    /**
     * Stores the reference given, so later changes made to that SolrMarketPrice through another
     * holder also show up here.
     */
    public void setPointPrice(SolrMarketPrice pointPrice) {
        this.pointPrice = pointPrice;
    }

    public String getLimitPointQuantity() {
        return limitPointQuantity;
    }

    public void setLimitPointQuantity(String limitPointQuantity) {
        this.limitPointQuantity = limitPointQuantity;
    }

    public String getAgentType() {
        return agentType;
    }

    public void setAgentType(String agentType) {
        this.agentType = agentType;
    }

    public String getAgentPrice() {
        return agentPrice;
    }

    public void setAgentPrice(String agentPrice) {
        this.agentPrice = agentPrice;
    }

    public String getAgentReward() {
        return agentReward;
    }

    public void setAgentReward(String agentReward) {
        this.agentReward = agentReward;
    }
}
