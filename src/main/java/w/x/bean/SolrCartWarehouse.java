/*
 * Groups cart lines under one warehouse, together with the carrier and postage chosen for it and a
 * selection flag of its own. postage is text, like the prices in SolrCart, and the carts list is
 * held by reference rather than copied.
 */
package w.x.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车（按仓库分组）
 */
public class SolrCartWarehouse implements Serializable {

    // 仓库编号
    private String code;
    // 仓库名称
    private String name;
    // 物流编号
    private String expressId;
    // 物流名称
    private String expressName;
    // 运费
    private String postage;
    // 购物车商品
    private List<SolrCart> carts;
    // 是否选中
    private boolean checked;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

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

    /**
     * Returns the stored list, not a copy, so edits made through it change this group; null until
     * set.
     */
    public List<SolrCart> getCarts() {
        return carts;
    }

    public void setCarts(List<SolrCart> carts) {
        this.carts = carts;
    }

    /**
     * Independent of each line's own checked flag; nothing here derives one from the other or
     * updates either when the other changes.
     */
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
