/*
 * Contract for fetching a brand's points product pages and its brand summary, each returning a
 * cancellable subscription.
 */
package com.galtaren.models;

import com.base.netWork.BaseObserver;
import com.base.tools.PageSet;

import io.reactivex.disposables.Disposable;

public interface IGetIntegralListModel {

    Disposable getIntegralList(String factoryCode, PageSet pageSet, BaseObserver baseObserver);

    Disposable getIntegralCount(String factoryCode,BaseObserver baseObserver);
}
