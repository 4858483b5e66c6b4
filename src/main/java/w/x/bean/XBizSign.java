/*
 * Holds one activity sign-up form: the activity id, the user id, and the person's details, namely
 * name, WeChat id and name, area, phone, age, sex, job title and business type. Every field is a
 * free String, so age and phone are neither numbers nor validated here, and a missing field is
 * just null. With only String fields, the form can go through Java serialization whole. No JSON
 * annotations rename anything, so each value keeps its Java name.
 */
package w.x.bean;

import java.io.Serializable;

/**
 * 活动报名
 */
public class XBizSign implements Serializable {

    // 活动编号
    private String activityId;
    /**
     * The id of the signing user; together with activityId, it is one of only two ids in the form,
     * the rest being personal details.
     */
    private String userId;
    // 姓名
    private String userName;
    // 微信号
    private String userWChat;
    // 微信名
    private String userWChatName;
    // 所属地区
    private String userArea;
    // 电话
    private String userPhone;
    // 年龄
    private String userAge;
    // 性别
    private String userSex;
    // 职业
    private String userTitle;
    // 营业方式
    private String userBiz;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserWChat() {
        return userWChat;
    }

    public void setUserWChat(String userWChat) {
        this.userWChat = userWChat;
    }

    public String getUserWChatName() {
        return userWChatName;
    }

    public void setUserWChatName(String userWChatName) {
        this.userWChatName = userWChatName;
    }

    public String getUserArea() {
        return userArea;
    }

    public void setUserArea(String userArea) {
        this.userArea = userArea;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserAge() {
        return userAge;
    }

    public void setUserAge(String userAge) {
        this.userAge = userAge;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public String getUserTitle() {
        return userTitle;
    }

    public void setUserTitle(String userTitle) {
        this.userTitle = userTitle;
    }

    public String getUserBiz() {
        return userBiz;
    }

    public void setUserBiz(String userBiz) {
        this.userBiz = userBiz;
    }
}
