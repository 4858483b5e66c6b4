/*
 * Cart group based on BaseBean: a selection flag plus an ArrayList of ShoppingCarProductBean, each
 * of which wraps a list of SolrCartWarehouse.
 */
package w.x.bean;

import java.util.ArrayList;

public class ShoppingCarItemBean extends BaseBean{


	
	private static final long serialVersionUID = -8622608442997368086L;
	
    /** 选中/全选 */
    private boolean isSelect;
    
    private ArrayList<ShoppingCarProductBean> shoppingCarProducts;

    /**
     * Because the field is named isSelect, the accessors are isSelect and setSelect, so
     * JavaBeans-style tools expose a property named select.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public ArrayList<ShoppingCarProductBean> getShoppingCarProducts() {
        return shoppingCarProducts;
    }

    public void setShoppingCarProducts(ArrayList<ShoppingCarProductBean> shoppingCarProducts) {
        this.shoppingCarProducts = shoppingCarProducts;
    }

}
