package w.x.response;

import w.x.bean.Status;

/**
 * Server answer: the status apart from the result of type T.
 */
public interface IResponse<T> {

    T getResult();

    Status getStatus();
}
