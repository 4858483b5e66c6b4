/*
 * Fetches the account profile asynchronously, returning a Disposable that cancels the request.
 */
package com.qualaRix.models;

import com.base.netWork.BaseObserver;

import io.reactivex.disposables.Disposable;

public interface IGetProfileModel {
    Disposable getProfile(BaseObserver baseObserver);
}
