/*
 * Fetches base account info asynchronously; the returned Disposable cancels the request.
 */
package com.qualaRix.models;

import com.base.netWork.BaseObserver;

import io.reactivex.disposables.Disposable;

public interface IGetBaseInfoModel {
    Disposable getBaseInfo(BaseObserver baseObserver);
}
