package w.x.netWork.callBack;

import w.x.netWork.response.IResponse;

public interface CallBack<T> {
    void onSuccess(IResponse<T> result);
    void onError(String msg);
}
