package com.base.netWork.response;

import com.base.netWork.model.entities.Status;

/**
 * The envelope of every answer: {"status": {...}, "result": ...}; upload answers also carry the
 * stored file's url.
 */
public class CommonResponse<T> implements IResponse<T> {

    private Status status;
    private T result;
    private String url;

    @Override
    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
