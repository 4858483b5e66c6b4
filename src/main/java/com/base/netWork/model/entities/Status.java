package com.base.netWork.model.entities;

import java.io.Serializable;

/**
 * Status part of every server answer: status_code 0 is success, above 0 a business error whose
 * status_reason is shown, below 0 an invalid session.
 */
public class Status implements Serializable {

    private static final long serialVersionUID = 1L;

    private int status_code;
    private String status_reason;

    public int getStatus_code() {
        return status_code;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public String getStatus_reason() {
        return status_reason;
    }

    public void setStatus_reason(String status_reason) {
        this.status_reason = status_reason;
    }
}
