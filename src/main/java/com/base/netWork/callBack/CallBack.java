/*
 * Result callback for a request: a typed IResponse on success, or an error message.
 */
package com.base.netWork.callBack;

import com.base.netWork.response.IResponse;

/**
 * BaseAPI回调接口
 *
 * @param <T>
 */
public interface CallBack<T> {
	void onSuccess(IResponse<T> response);

	void onError(String errorMsg);
}
