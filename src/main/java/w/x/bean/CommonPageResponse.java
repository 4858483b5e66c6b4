/*
 * IResponse wrapper pairing a CommonPage-based result with a Status; both are null until their
 * setters run and are returned unchanged.
 */
package w.x.bean;

import w.x.response.IResponse;

public class CommonPageResponse<T extends CommonPage> implements IResponse<T> {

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
