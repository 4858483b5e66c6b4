/*
 * Serializable holder of an activity number and a thumbnail image, both kept as strings, with a
 * getter and setter for each.
 */
package com.base.netWork.model.entities;

import java.io.Serializable;

/**
 * 活动
 */
public class SolrActivity implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized data readable after compatible class changes.
     */
    private static final long serialVersionUID = -3879115368300273787L;

    // 活动编号
    private String activityNo;
    // 缩略图
    private String thumbImage;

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
}
