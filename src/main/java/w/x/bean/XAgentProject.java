/*
 * Holds one referral-reward row: advert code, activity name, WeChat name, phone, reward, activity
 * count and status. Every field, including the count and the reward, is a String, so callers must
 * parse them before comparing or adding. Empty or non-numeric text is stored unchecked. Since
 * every field is a String, the whole object can go through Java serialization.
 */
package w.x.bean;

import java.io.Serializable;

/**
 * 推荐奖励
 */
public class XAgentProject implements Serializable {

    // 广告编号
    private String advertCode;
    // 活动名称
    private String activityName;
    // 微信名
    private String wxName;
    // 电话
    private String phone;
    // 奖励
    private String reward;
    // 活动数
    private String cnt;
    // 状态
    private String status;

    public String getAdvertCode() {
        return advertCode;
    }

    public void setAdvertCode(String advertCode) {
        this.advertCode = advertCode;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getWxName() {
        return wxName;
    }

    public void setWxName(String wxName) {
        this.wxName = wxName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getCnt() {
        return cnt;
    }

    public void setCnt(String cnt) {
        this.cnt = cnt;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
