/*
 * Posts a brand type to the formBrandDetail endpoint as a one-field JSON body under brand_type and
 * feeds the reply to the observer.
 */
package com.ixvotec.models.impl;

import com.base.DefaultVariable;
import com.base.netWork.ApiRetrofit;
import com.base.netWork.BaseObserver;
import com.base.netWork.request.IRequest;
import com.base.singletons.GsonUtils;
import com.ixvotec.models.IGetBrandDetailsModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class BrandDetailsModel implements IGetBrandDetailsModel {

    private IRequest iRequest;

    @Override
    public Disposable getBrandDetails(String brandType, BaseObserver observer) {
        iRequest = ApiRetrofit.getInstance().getIRequest();
        HashMap map = new HashMap();
        map.put("brand_type", brandType);
        // The request runs on the IO scheduler and the callbacks run on the Android main thread;
        // subscribeWith returns the observer itself, so disposing it drops the reply.
        return iRequest.requestLoad(DefaultVariable.formBrandDetail, GsonUtils.getInstance().toJson(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer);
    }
}
