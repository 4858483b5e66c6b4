/*
 * Issues the base-info request with no body through the shared Retrofit request interface, runs it
 * on the IO scheduler and delivers the result to the given observer on the Android main thread.
 */
package com.qualaRix.models.impl;

import com.base.DefaultVariable;
import com.base.netWork.ApiRetrofit;
import com.base.netWork.BaseObserver;
import com.base.netWork.request.IRequest;
import com.qualaRix.models.IGetBaseInfoModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class GetBaseInfoModel implements IGetBaseInfoModel {

    private IRequest iRequest;

    @Override
    public Disposable getBaseInfo(BaseObserver baseObserver) {
        // The request interface is looked up from the singleton on every call, so the field only
        // holds the latest lookup.
        iRequest = ApiRetrofit.getInstance().getIRequest();

        return iRequest
                .requestLoad(DefaultVariable.userBaseInfoDetail)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(baseObserver);
    }

}
