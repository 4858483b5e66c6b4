/*
 * Models a product as a subclass of SolrSalesPrice, so one object carries SKU-level fields
 * inherited from the parent and also a list of further SolrSalesPrice entries in salesPrices. On
 * top of that it adds detail text, product and brand names each in two variants, and links to
 * series, shop, promote and brand objects. It also adds two XAccount references, a cart count and
 * a price kept as a String. All accessors are plain reads and writes of the stored references.
 */
package com.base.netWork.model.entities;

import java.io.Serializable;
import java.util.List;

/**
 * Because the parent is Serializable, its fields are written along with these; any non-null
 * referenced object (series elements, shop, promote, brand, the accounts, list entries) must
 * itself be serializable at runtime, or writing fails with NotSerializableException.
 */
public class SolrProduct extends SolrSalesPrice implements Serializable {

    /**
     * A fixed UID keeps serialized forms readable across compatible field changes; altering this
     * number makes previously stored instances fail to deserialize.
     */
    private static final long serialVersionUID = 2755092879853626181L;

    private String detail;

    private List<SolrSeries> series;

    private String productSource;

    private SolrShop shop;

    private Integer cartNum;

    private String brandName;

    private String brandNameCn;

    private SolrPromote promote;

    private SolrBrand brand;

    private String productName;

    private String productNameCn;

    /**
     * Holds parent-type entries that are separate from the SKU fields this object inherits; the
     * getter hands back the same list, so edits made by callers change this product.
     */
    private List<SolrSalesPrice> salesPrices;

    private XAccount account;

    private XAccount user;

    private String price;

    private String specialType; // 商品类型

    public SolrProduct() {

    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductNameCn() {
        return productNameCn;
    }

    public void setProductNameCn(String productNameCn) {
        this.productNameCn = productNameCn;
    }

    public List<SolrSalesPrice> getSalesPrices() {
        return salesPrices;
    }

    public void setSalesPrices(List<SolrSalesPrice> salesPrices) {
        this.salesPrices = salesPrices;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public List<SolrSeries> getSeries() {
        return series;
    }

    public void setSeries(List<SolrSeries> series) {
        this.series = series;
    }

    public String getProductSource() {
        return productSource;
    }

    public void setProductSource(String productSource) {
        this.productSource = productSource;
    }

    public SolrShop getShop() {
        return shop;
    }

    public void setShop(SolrShop shop) {
        this.shop = shop;
    }

    public Integer getCartNum() {
        return cartNum;
    }

    public void setCartNum(Integer cartNum) {
        this.cartNum = cartNum;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandNameCn() {
        return brandNameCn;
    }

    public void setBrandNameCn(String brandNameCn) {
        this.brandNameCn = brandNameCn;
    }

    public XAccount getUser() {
        return user;
    }

    public void setUser(XAccount user) {
        this.user = user;
    }

    public SolrPromote getPromote() {
        return promote;
    }

    public void setPromote(SolrPromote promote) {
        this.promote = promote;
    }

    public SolrBrand getBrand() {
        return brand;
    }

    public void setBrand(SolrBrand brand) {
        this.brand = brand;
    }

    public XAccount getAccount() {
        return account;
    }

    public void setAccount(XAccount account) {
        this.account = account;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSpecialType() {
        return specialType;
    }

    public void setSpecialType(String specialType) {
        this.specialType = specialType;
    }
}
