/*
 * One cart line kept as a plain holder, with values stored exactly as set. Quantities and prices
 * such as stock, limitQuantity and marketPrice are strings, so callers parse them and must cope
 * with null or non-numeric text. num and sellPrice are boxed types and stay null until set, while
 * status reads 0 and checked reads false until set. No method here works out a price from the
 * tiered price lists or checks a quantity against stock or the limits.
 */
package w.x.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车商品
 */
public class SolrCart implements Serializable {

    // 商品编号
    private String productCode;
    // SKU编号
    private String skuCode;
    // 商品名称
    private String productName;
    // 规格
    private String attributeName;
    // 缩略图
    private String thumbImage;
    // 仓库
    private String warehouse;
    // 特卖类型（W:需要关税）
    private String salesType;
    // 库存
    private String stock;
    // 限购数量
    private String limitQuantity;
    // 会员限购数量
    private String limitMemberQuantity;
    // 价格
    private String marketPrice;
    // 关税
    private String marketTax;
    // 状态(0:失效 10:有效)
    private int status;
    // 数量
    private Integer num;
    // 价格区间
    private List<SolrMarketPrice> marketPrices;
    // 会员价格区间
    private List<SolrMarketPrice> memberPrices;
    // 迷你店铺出售价格
    private Double sellPrice;
    // 迷你店铺出售平台
    private String sellPlatform;
    // 出售平台名称
    private String sellPlatformName;
    // 是否选中
    private boolean checked;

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

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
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

    public String getWarehouse() {
        return warehouse;
    }

    public void setWarehouse(String warehouse) {
        this.warehouse = warehouse;
    }

    public String getSalesType() {
        return salesType;
    }

    public void setSalesType(String salesType) {
        this.salesType = salesType;
    }

    /**
     * Kept as text, not a number; comparing it with num needs a parse first, and an unset value is
     * null.
     */
    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    /**
     * Also text; limitMemberQuantity is a separate limit stored alongside it, and this class does
     * not choose which one applies.
     */
    public String getLimitQuantity() {
        return limitQuantity;
    }

    public void setLimitQuantity(String limitQuantity) {
        this.limitQuantity = limitQuantity;
    }

    public String getLimitMemberQuantity() {
        return limitMemberQuantity;
    }

    public void setLimitMemberQuantity(String limitMemberQuantity) {
        this.limitMemberQuantity = limitMemberQuantity;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getMarketTax() {
        return marketTax;
    }

    public void setMarketTax(String marketTax) {
        this.marketTax = marketTax;
    }

    /**
     * A primitive, so an object built without a status reads 0.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Integer rather than int: null means no quantity was set, and unboxing null into an int
     * throws NullPointerException.
     */
    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    /**
     * Returns the stored list itself, not a copy; memberPrices works the same way, and both are
     * null until set.
     */
    public List<SolrMarketPrice> getMarketPrices() {
        return marketPrices;
    }

    public void setMarketPrices(List<SolrMarketPrice> marketPrices) {
        this.marketPrices = marketPrices;
    }

    public List<SolrMarketPrice> getMemberPrices() {
        return memberPrices;
    }

    public void setMemberPrices(List<SolrMarketPrice> memberPrices) {
        this.memberPrices = memberPrices;
    }

    /**
     * Double, so it is null when no resale price was set; unboxing null throws
     * NullPointerException.
     */
    public Double getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(Double sellPrice) {
        this.sellPrice = sellPrice;
    }

    public String getSellPlatform() {
        return sellPlatform;
    }

    public void setSellPlatform(String sellPlatform) {
        this.sellPlatform = sellPlatform;
    }

    public String getSellPlatformName() {
        return sellPlatformName;
    }

    public void setSellPlatformName(String sellPlatformName) {
        this.sellPlatformName = sellPlatformName;
    }

    /**
     * Starts false; SolrCartWarehouse has its own checked flag, and nothing here keeps the two in
     * step.
     */
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
