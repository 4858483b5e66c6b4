/*
 * Saves an SNS account of type T asynchronously, returning a Disposable that cancels the request.
 */
package com.qualaRix.models;

import com.base.netWork.BaseObserver;

import io.reactivex.disposables.Disposable;

public interface ISaveSNSAccountModel<T> {
    Disposable saveSNSAccount(T t, BaseObserver baseObserver);
}
