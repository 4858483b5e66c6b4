/*
 * Serializable value object that carries one item's display data: texts, links and pictures. It
 * can nest, because dict and videos hold further SolrSimple objects, so one instance can describe
 * a tree of options or media. All fields start as null until a setter or a deserializer fills
 * them. No setter checks or converts its input.
 */
package com.base.netWork.model.entities;

import java.io.Serializable;
import java.util.List;

/**
 * 用简要的信息进行传输或者是存储
 */
public class SolrSimple implements Serializable {

    /**
     * Fixed id for Java serialization; changing it makes previously serialized instances
     * unreadable.
     */
    private static final long serialVersionUID = 433269271259020268L;

    // 编号
    private String code;
    // 名称
    private String name;
    // 类型
    private String type;
    // 值
    private String value;
    // 值的名称
    private String valueName;
    // 地址
    private String url;
    // 缩略图
    private String thumbImage;
    // 示例
    private String sampleUrl;
    // 数量
    private String cnt;
    // 可选项
    private List<SolrSimple> dict;
    // 图片
    private List<String> images;
    // 视频
    private List<SolrSimple> videos;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValueName() {
        return valueName;
    }

    public void setValueName(String valueName) {
        this.valueName = valueName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    public String getSampleUrl() {
        return sampleUrl;
    }

    public void setSampleUrl(String sampleUrl) {
        this.sampleUrl = sampleUrl;
    }

    public String getCnt() {
        return cnt;
    }

    public void setCnt(String cnt) {
        this.cnt = cnt;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object; it is null
     * when it was never set.
     */
    public List<SolrSimple> getDict() {
        return dict;
    }

    /**
     * Stores the caller's list reference rather than a copy. For Java serialization of this
     * object, each list and each nested SolrSimple must be serializable.
     */
    public void setDict(List<SolrSimple> dict) {
        this.dict = dict;
    }

    public List<String> getImages() {
        return images;
    }

    /**
     * The images are kept as plain strings, and unlike dict and videos they do not nest.
     */
    public void setImages(List<String> images) {
        this.images = images;
    }

    public List<SolrSimple> getVideos() {
        return videos;
    }

    public void setVideos(List<SolrSimple> videos) {
        this.videos = videos;
    }
}
