/*
 * IResponse wrapper for CommonParamPage results with the same shape as CommonPageResponse: one
 * result and one Status, null until set and returned as stored.
 */
package w.x.bean;

import w.x.response.IResponse;

public class CommonParamPageResponse<T extends CommonParamPage> implements IResponse<T> {

    private T      result;

    private Status status;


    @Override
    public T getResult() {
        return result;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public void setStatus(Status status) {
        this.status = status;
    }


}
