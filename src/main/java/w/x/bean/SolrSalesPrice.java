/*
 * Holds one flat record of values as plain mutable fields, each reached only through a matching
 * getter and setter. Most values are Strings. The rest are List<String>, List<SolrMarketPrice> and
 * List<SolrUrl> fields, one SolrMarketPrice and two Integer fields. No method computes, validates
 * or converts anything: a getter returns the field as last stored and a setter overwrites it, so
 * related values such as tax and taxRate never update each other. Every field starts null, and
 * list and object fields are shared by reference with whoever set or read them.
 */
package w.x.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable without declaring serialVersionUID, so the JVM derives one from the
 * class structure, and streams written before members are added or removed no longer deserialize.
 * Serializing an instance also serializes every non-null list and the pointPrice object. It fails
 * with NotSerializableException if any of them, or any of their elements, is not serializable.
 */
public class SolrSalesPrice implements Serializable {
    /**
     * productCode and skuCode are independent strings; nothing here requires either to be set or
     * checks them against each other.
     */
    private String productCode;
    private String skuCode;
    private String attributeCode;
    private String attributeName;
    private String thumbImage;
    /**
     * images, photos and videos are three separate List<String> fields. Setting one leaves the
     * others untouched, and an empty list and null are both kept exactly as given.
     */
    private List<String> images;
    /**
     * marketPrices and memberPrices share the element type SolrMarketPrice but are unrelated
     * lists; nothing here keeps them the same length or in any order.
     */
    private List<SolrMarketPrice> marketPrices;
    private List<SolrMarketPrice> memberPrices;
    /**
     * sold, stock, limitQuantity, limitMemberQuantity and limitPointQuantity are Strings, so a
     * value like "12" is stored and returned as text. Any caller doing arithmetic must parse it
     * and cope with null or non-numeric text itself.
     */
    private String sold;
    private String expressType;
    private String expressName;
    private String warehouse;
    private String warehouseName;
    private String warehouseExpress;
    private String stockType;
    private String stockName;
    private String stock;
    private List<String> photos;
    private List<String> videos;
    private String limitQuantity;
    private String limitMemberQuantity;
    private String status;
    private String skuType;
    private String barCode;
    private String tmallPrice;
    /**
     * internalStock and overseaStock are Integer rather than int, so an unset value stays null,
     * and writing int n = getInternalStock() throws NullPointerException when nothing was set.
     */
    private Integer internalStock;
    private Integer overseaStock;
    private String period;
    /**
     * tax, taxRate, activityTax and activityTaxRate are four independent strings. No field here is
     * computed from another, so changing taxRate leaves tax as it was.
     */
    private String tax;
    private String taxRate;
    private String activityTax;
    private String activityTaxRate;
    private String controlPrice;
    private String costPrice;
    /**
     * All four template lists hold SolrUrl elements and differ only in which field stores them, so
     * passing a list to the wrong setter is not caught at compile time.
     */
    private List<SolrUrl> templateImages;
    private List<SolrUrl> templateTexts;
    private List<SolrUrl> templateVideos;
    private List<SolrUrl> templateReds;

    private String rewardPoint;
    private String skuPointGroup;
    private String skuProductType;
    /**
     * A single SolrMarketPrice, unlike the list-typed marketPrices and memberPrices, so it holds
     * at most one entry and is null until setPointPrice runs.
     */
    private SolrMarketPrice pointPrice;
    private String limitPointQuantity;

    /**
     * agentType, agentPrice and agentReward are set independently of one another and of the other
     * price fields.
     */
    private String agentType;
    private String agentPrice;
    private String agentReward;

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the result changes
     * this object. The result is null until setMarketPrices receives a list.
     */
    public List<SolrMarketPrice> getMarketPrices() {
        return marketPrices;
    }

    /**
     * Keeps the caller's reference, so later changes the caller makes to that list show through
     * getMarketPrices; passing null clears the field.
     */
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

    /**
     * Returns the same list instance that setImages stored, or null if none was stored.
     */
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

    /**
     * May return null; a caller needing a number must check before unboxing.
     */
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

    /**
     * Returns the live list, so edits made through it change this object's templateImages.
     */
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

    /**
     * Returns the stored SolrMarketPrice object itself, so changes made to it are seen by every
     * holder of this record.
     */
    public SolrMarketPrice getPointPrice() {
        return pointPrice;
    }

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

    /**
     * Overwrites agentReward only; agentPrice and agentType keep their values.
     */
    public void setAgentReward(String agentReward) {
        this.agentReward = agentReward;
    }
}
