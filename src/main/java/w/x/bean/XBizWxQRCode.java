/*
 * Request parameters for a mini-program QR code. Only advertCode is renamed, to advert_code, in
 * JSON; userId and type keep their Java names.
 */
package w.x.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 小程序二维码的请求参数
 */
public class XBizWxQRCode {

    // 广告编号
    @JsonProperty("advert_code")
    private String advertCode;
    /**
     * Has no annotation, so Jackson writes it under the key userId, unlike the snake-case key
     * above.
     */
    private String userId;
    // 类型
    private String type;

    public String getAdvertCode() {
        return advertCode;
    }

    public void setAdvertCode(String advertCode) {
        this.advertCode = advertCode;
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
