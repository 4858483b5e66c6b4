/*
 * Describes one linked social account as read from or written to JSON. Each field has its own key
 * (sns_type, sns_id, sns_account, sns_fans), so the annotation, not the Java name, fixes the wire
 * name. fans is a boxed Integer, so a missing count stays null rather than 0.
 */
package w.x.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 社交帐号
 */
public class XAccountSNS implements Serializable {

    // 帐号类型
    @JsonProperty("sns_type")
    private String type;
    // 帐号识别标识
    @JsonProperty("sns_id")
    private String snsId;
    // 帐号显示字段
    @JsonProperty("sns_account")
    private String account;
    // 粉丝数
    @JsonProperty("sns_fans")
    private Integer fans;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSnsId() {
        return snsId;
    }

    public void setSnsId(String snsId) {
        this.snsId = snsId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public Integer getFans() {
        return fans;
    }

    public void setFans(Integer fans) {
        this.fans = fans;
    }
}
