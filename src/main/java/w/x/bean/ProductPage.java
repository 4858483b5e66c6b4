/*
 * Product page result: CommonPage plus filter options for brands, catalogs, product types and
 * transports, each a list of Solr option beans stored and returned as given.
 */
package w.x.bean;

import java.util.List;

public class ProductPage<T> extends CommonPage<T>{
  
    /** 可视条件-商品品牌 */
    private List<SolrBrand>  brands;
    
    /**
     * Uses the same SolrSimple type as productTypes, so only the field tells transport options
     * apart from product-type options.
     */
    private List<SolrSimple>     transports;
    
    /** 可视条件-类目 */
    private List<SolrCatalog>    catalogs;
    
    /** 可视条件- 商品类型 */
    private List<SolrSimple> productTypes;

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
