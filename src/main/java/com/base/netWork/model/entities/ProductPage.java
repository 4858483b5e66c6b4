/*
 * Page of results of type T that extends CommonPage with four filter lists returned alongside the
 * results: brands, catalogs, transports and product types.
 */
package com.base.netWork.model.entities;

import java.util.List;

/**
 *
 * 通用分页
 *
 * @param <T>
 *            [arg] 泛型参数
 */
public class ProductPage<T> extends CommonPage<T> {

    private List<SolrBrand> brands;//品牌
    private List<SolrCatalog> catalogs;//分类
    /**
     * transports and productTypes share the SolrSimple element type and differ only in which list
     * holds them.
     */
    private List<SolrSimple> transports; //运输方式
    private List<SolrSimple> productTypes; //商品类型

    public List<SolrBrand> getBrands() {
        return brands;
    }

    public void setBrands(List<SolrBrand> brands) {
        this.brands = brands;
    }

    public List<SolrSimple> getTransports() {
        return transports;
    }

    public void setTransports(List<SolrSimple> transports) {
        this.transports = transports;
    }

    public List<SolrCatalog> getCatalogs() {
        return catalogs;
    }

    public void setCatalogs(List<SolrCatalog> catalogs) {
        this.catalogs = catalogs;
    }

    public List<SolrSimple> getProductTypes() {
        return productTypes;
    }

    public void setProductTypes(List<SolrSimple> productTypes) {
        this.productTypes = productTypes;
    }
}
