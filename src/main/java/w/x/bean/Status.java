package w.x.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Status part of every server answer: code 0 is success, above 0 a business error whose reason
 * is shown, below 0 an invalid session.
 */
public class Status implements Serializable {

    @JsonProperty(value = "status_code")
    private int statusCode;

    /** 提示信息 */
    @JsonProperty(value = "status_reason")
    private String statusReason;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusReason() {
        return statusReason;
    }

    public void setStatusReason(String statusReason) {
        this.statusReason = statusReason;
    }
}
