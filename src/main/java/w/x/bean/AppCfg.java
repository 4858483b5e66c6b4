/*
 * Holds the answer of a version check as four plain strings. Nothing here parses, compares or
 * validates them, so working out whether an update is needed, and of which kind, falls to the
 * caller.
 */
package w.x.bean;

import java.io.Serializable;

/**
 * 应用配置（版本检查）
 */
public class AppCfg implements Serializable {

    // 最新版本号
    private String latVersion;
    // 更新类型
    private String updateType;
    // 更新说明
    private String msg;
    // 下载地址
    private String url;

    public String getLatVersion() {
        return latVersion;
    }

    public void setLatVersion(String latVersion) {
        this.latVersion = latVersion;
    }

    /**
     * Returned exactly as it was set, and null until then; this class enforces no list of allowed
     * update types.
     */
    public String getUpdateType() {
        return updateType;
    }

    public void setUpdateType(String updateType) {
        this.updateType = updateType;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
