/*
 * Holds the status and the result of a server reply, each with a getter and a setter; T only fixes
 * the type of the result field.
 */
package w.x.response;

import w.x.bean.Status;

/**
 * The envelope every /api/api answer comes in: {"status": {...}, "result": ...}.
 */
public class CommonResponse<T> implements IResponse<T> {

    private T result;

    private Status status;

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
}
