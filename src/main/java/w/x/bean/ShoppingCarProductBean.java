/*
 * Holds one ArrayList of SolrCartWarehouse in result and hands back the same list reference.
 */
package w.x.bean;

import java.util.ArrayList;

public class ShoppingCarProductBean {
    private ArrayList<SolrCartWarehouse> result;

    public ArrayList<SolrCartWarehouse> getResult() {
        return result;
    }

    public void setResult(ArrayList<SolrCartWarehouse> result) {
        this.result = result;
    }

}
