/*
 * Sends a filter object, returning a Disposable that cancels the request.
 */
package com.ixvotec.models;

import com.base.netWork.BaseObserver;

import io.reactivex.disposables.Disposable;

public interface IFilterModel<T> {

    Disposable filter(T filter, BaseObserver observer);
}
