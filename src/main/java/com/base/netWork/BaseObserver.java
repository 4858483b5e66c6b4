package com.base.netWork;

import com.base.netWork.callBack.CallBack;
import com.base.netWork.response.CommonResponse;
import com.base.sharedPreferencess.UserInfo;
import com.base.utils.LogPrinter;
import com.base.views.IView;

import io.reactivex.observers.DisposableObserver;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

/**
 * Observer of one call of the base stack, and the Disposable the models hand back. With a view,
 * the view's loading shows while the call runs. The envelope decides the callback: status_code 0
 * → onSuccess(response); otherwise onError(status_reason), and below 0 (session no longer valid)
 * the stored user is cleared first. A call that fails on the way gives onError with the cause.
 */
public abstract class BaseObserver<T> extends DisposableObserver<CommonResponse> implements CallBack<T> {

    private static final String TAG = "BaseObserver";

    private IView mView;

    public BaseObserver() {
    }

    public BaseObserver(IView view) {
        mView = view;
    }

    @Override
    protected void onStart() {
        if (mView != null) {
            mView.showLoading();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onNext(CommonResponse response) {
        hideLoading();
        if (response == null || response.getStatus() == null) {
            onError("数据解析错误");
            return;
        }
        int code = response.getStatus().getStatus_code();
        if (code == 0) {
            onSuccess(response);
        } else {
            if (code < 0) {
                UserInfo.clearUserInfo();
            }
            onError(response.getStatus().getStatus_reason());
        }
    }

    @Override
    public void onError(Throwable e) {
        hideLoading();
        LogPrinter.debugError(TAG, "onError " + e);
        String message;
        if (e instanceof HttpException) {
            message = "服务器异常(" + ((HttpException) e).code() + ")";
        } else if (e instanceof SocketTimeoutException) {
            message = "网络连接超时";
        } else if (e instanceof IOException) {
            message = "网络连接失败";
        } else {
            message = "数据解析错误";
        }
        onError(message);
    }

    @Override
    public void onComplete() {
        hideLoading();
    }

    private void hideLoading() {
        if (mView != null) {
            mView.hideLoading();
        }
    }
}
