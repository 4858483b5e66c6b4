/*
 * Serializable request or response parameter bag whose fields are all strings, including numeric
 * ones such as fans and live_status. Fields stay null until set, and no setter checks its input.
 * Because GsonUtils uses a default Gson, the JSON keys equal the field names as written, mixing
 * plain and snake_case names such as "code" and "advert_code".
 */
package com.base.netWork.model.entities;

import java.io.Serializable;

/**
 * 参数
 */
public class XBizParam implements Serializable {

    private static final long serialVersionUID = 3954216139862662746L;

    // 类型
    private String type;
    // 编号
    private String code;
    // 名称
    private String name;
    // 地址
    private String url;
    // 粉丝数
    private String fans;
    // 广告编号
    private String advert_code;
    // 直播编号
    private String live_code;
    // 直播状态(10:直播中 20:即将开始 30:已结束)
    private String live_status;
    // SKU编号
    private String sku_code;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    /**
     * The underscore names double as the JSON keys, so renaming a field changes the wire format.
     */
    public String getAdvert_code() {
        return advert_code;
    }

    public void setAdvert_code(String advert_code) {
        this.advert_code = advert_code;
    }

    public String getLive_code() {
        return live_code;
    }

    public void setLive_code(String live_code) {
        this.live_code = live_code;
    }

    /**
     * The value is a string code; Tools.isEquals(getLive_status(), 10) trims it and parses it, so
     * both "10" and " 10" count as live, while null, "" and non-numbers give false.
     */
    public String getLive_status() {
        return live_status;
    }

    public void setLive_status(String live_status) {
        this.live_status = live_status;
    }

    public String getSku_code() {
        return sku_code;
    }

    public void setSku_code(String sku_code) {
        this.sku_code = sku_code;
    }
}
