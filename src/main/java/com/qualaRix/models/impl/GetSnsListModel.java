/*
 * Fetches the SNS account list with a request that has no body, runs it on the IO scheduler and
 * calls the observer back on the main thread.
 */
package com.qualaRix.models.impl;

import com.base.DefaultVariable;
import com.base.netWork.ApiRetrofit;
import com.base.netWork.BaseObserver;
import com.base.netWork.request.IRequest;
import com.qualaRix.models.IGetSnsListModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class GetSnsListModel implements IGetSnsListModel {

    private IRequest iRequest;

    @Override
    public Disposable getSnsList(BaseObserver baseObserver) {
        // Looked up from the singleton on every call; the field keeps only the last instance.
        iRequest = ApiRetrofit.getInstance().getIRequest();

        return iRequest
                .requestLoad(DefaultVariable.userSnsList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(baseObserver);
    }

}
