/*
 * Saves base profile info of type T asynchronously, returning a Disposable that cancels the
 * request.
 */
package com.qualaRix.models;

import com.base.netWork.BaseObserver;

import io.reactivex.disposables.Disposable;

public interface ISaveUserProfileModel<T> {
    Disposable saveBaseInfo(T t, BaseObserver baseObserver);
}
