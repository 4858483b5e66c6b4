/*
 * CommonPage that adds one list of SolrSimple shop-type options, stored and returned by reference.
 */
package w.x.bean;

import java.util.List;

/**
 * 商家条件
 * 
 * 
 */
public class ShopPage<T> extends CommonPage<T>{

    private List<SolrSimple> shopTypes;


    public List<SolrSimple> getShopTypes() {
        return shopTypes;
    }

    public void setShopTypes(List<SolrSimple> shopTypes) {
        this.shopTypes = shopTypes;
    }
    
    
}
