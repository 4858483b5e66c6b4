/*
 * Fetches the user's SNS account list, returning a Disposable that cancels the request.
 */
package com.qualaRix.models;

import com.base.netWork.BaseObserver;

import io.reactivex.disposables.Disposable;

public interface IGetSnsListModel {
    Disposable getSnsList(BaseObserver baseObserver);
}
