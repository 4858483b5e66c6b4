/*
 * Requests the account profile with a serialized empty parameter map as the body, runs it on the
 * IO scheduler and delivers the result on the main thread.
 */
package com.qualaRix.models.impl;

import com.base.DefaultVariable;
import com.base.netWork.ApiRetrofit;
import com.base.netWork.BaseObserver;
import com.base.netWork.request.IRequest;
import com.base.singletons.GsonUtils;
import com.qualaRix.models.IGetProfileModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class GetProfileModel implements IGetProfileModel {

    private IRequest iRequest;

    @Override
    public Disposable getProfile(BaseObserver baseObserver) {
        iRequest = ApiRetrofit.getInstance().getIRequest();
        // The map stays empty, so the call uses the overload that takes a JSON body rather than
        // the no-body form used for base info.
        HashMap param = new HashMap();
        return iRequest
                .requestLoad(DefaultVariable.userAccountDetail,GsonUtils.getInstance().toJson(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(baseObserver);
    }

}
