/*
 * Reads and saves purchasing information through one request interface: the read sends no body,
 * and the save serializes the given object with Gson and sends it as the body. Both calls run on
 * the IO scheduler, report to the observer on the main thread and return that observer as the
 * Disposable.
 */
package com.qualaRix.models.impl;

import com.base.DefaultVariable;
import com.base.netWork.ApiRetrofit;
import com.base.netWork.BaseObserver;
import com.base.netWork.request.IRequest;
import com.base.singletons.GsonUtils;
import com.qualaRix.models.IGetPurchasingInformationModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class GetPurchasingInformationModel<T> implements IGetPurchasingInformationModel<T> {

    private IRequest iRequest;

    @Override
    public Disposable getPurchasingInformation(BaseObserver baseObserver) {
        iRequest = ApiRetrofit.getInstance().getIRequest();

        return iRequest
                .requestLoad(DefaultVariable.userDaigouInfoDetail)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(baseObserver);
    }

    @Override
    public Disposable savePurchasingInformation(T t,BaseObserver baseObserver) {
        // T has no bound, so whatever Gson produces from the object becomes the request body.
        iRequest = ApiRetrofit.getInstance().getIRequest();

        return iRequest
                .requestLoad(DefaultVariable.userDaigouInfoSave,GsonUtils.getInstance().toJson(t))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(baseObserver);
    }

}
