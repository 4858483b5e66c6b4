/*
 * Adds one String, inputData, to the inherited XAccount fields, for the user returned by login or
 * registration.
 */
package w.x.bean;

/**
 * 登录/注册返回的用户
 */
public class UserBean extends XAccount {

    // 是否已填写资料
    private String inputData;

    public String getInputData() {
        return inputData;
    }

    public void setInputData(String inputData) {
        this.inputData = inputData;
    }
}
