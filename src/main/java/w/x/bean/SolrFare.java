/*
 * One carrier option with its postage: an id, a display name and the fee as text.
 * SolrCartWarehouse has the same three fields, and nothing here copies values from one into the
 * other.
 */
package w.x.bean;

import java.io.Serializable;

/**
 * 运费
 */
public class SolrFare implements Serializable {

    // 物流编号
    private String expressId;
    // 物流名称
    private String expressName;
    // 运费
    private String postage;

    public String getExpressId() {
        return expressId;
    }

    public void setExpressId(String expressId) {
        this.expressId = expressId;
    }

    public String getExpressName() {
        return expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public String getPostage() {
        return postage;
    }

    public void setPostage(String postage) {
        this.postage = postage;
    }
}
