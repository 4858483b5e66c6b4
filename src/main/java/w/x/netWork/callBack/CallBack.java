/*
 * Reports an operation's outcome: onSuccess gets a typed IResponse, and onError gets a message
 * string.
 */
package w.x.netWork.callBack;

import com.base.netWork.response.IResponse;

public interface CallBack<T> {
    void onSuccess(IResponse<T> result);
    void onError(String msg);
}
