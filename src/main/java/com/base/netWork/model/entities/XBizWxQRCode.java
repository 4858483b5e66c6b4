/*
 * Serializable parameter bag for a QR code request, with three string fields that stay null until
 * set.
 */
package com.base.netWork.model.entities;

import java.io.Serializable;

/**
 * 小程序二维码的请求参数
 */
public class XBizWxQRCode implements Serializable {

    private static final long serialVersionUID = -1643657085402662628L;

    // 广告编号
    private String advert_code;
    /**
     * Under the default Gson naming this key goes out as "userId", in camelCase, while the other
     * field goes out as "advert_code".
     */
    private String userId;
    // 类型
    private String type;

    public String getAdvert_code() {
        return advert_code;
    }

    public void setAdvert_code(String advert_code) {
        this.advert_code = advert_code;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
