/*
 * An activity record kept as a plain holder: setters store values and getters hand them back
 * unchanged, with no validation. deadline is a number of seconds held as a long and never counted
 * down here, so a screen that shows a timer has to track elapsed time itself.
 */
package w.x.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 活动
 */
public class SolrActivity implements Serializable {

    // 活动类型
    private int type;
    // 活动编号
    private String activityNo;
    // 缩略图
    private String thumbImage;
    // 说明
    private String memo;
    // 剩余时间（秒）
    private long deadline;
    // 跳转参数
    private XBizParam params;
    // 商品
    private List<SolrProduct> products;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getActivityNo() {
        return activityNo;
    }

    public void setActivityNo(String activityNo) {
        this.activityNo = activityNo;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public long getDeadline() {
        return deadline;
    }

    public void setDeadline(long deadline) {
        this.deadline = deadline;
    }

    public XBizParam getParams() {
        return params;
    }

    public void setParams(XBizParam params) {
        this.params = params;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes through it show in
     * this object; null until set.
     */
    public List<SolrProduct> getProducts() {
        return products;
    }

    public void setProducts(List<SolrProduct> products) {
        this.products = products;
    }
}
