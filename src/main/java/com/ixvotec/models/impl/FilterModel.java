/*
 * Serializes any filter object with Gson and posts the JSON to the userDaigouInfoSave endpoint,
 * delivering the reply to the observer on the main thread.
 */
package com.ixvotec.models.impl;

import com.base.DefaultVariable;
import com.base.netWork.ApiRetrofit;
import com.base.netWork.BaseObserver;
import com.base.netWork.request.IRequest;
import com.base.singletons.GsonUtils;
import com.ixvotec.models.IFilterModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class FilterModel<T> implements IFilterModel<T> {

    private IRequest iRequest;

    @Override
    public Disposable filter(T filter, BaseObserver observer) {
        // The request interface is fetched from the ApiRetrofit singleton on every call, and the
        // field keeps only the last one.
        iRequest = ApiRetrofit.getInstance().getIRequest();
        return iRequest.requestLoad(DefaultVariable.userDaigouInfoSave, GsonUtils.getInstance().toJson(filter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer);
    }
}
