/*
 * Contract for fetching one page of a brand's videos, with results reported through the given
 * observer.
 */
package com.cydeLor.models;

import com.base.netWork.BaseObserver;
import com.base.tools.PageSet;

import io.reactivex.disposables.Disposable;

public interface IGetVideoListModel {
    Disposable getGetVideoList(String brandId, PageSet pageSet, BaseObserver observer);
}
