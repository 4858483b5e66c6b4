/*
 * Saves one SNS account by serializing it to JSON with Gson and sending it to the SNS save
 * endpoint. The request runs on the IO scheduler, and the observer is called on the main thread.
 */
package com.qualaRix.models.impl;

import com.base.DefaultVariable;
import com.base.netWork.ApiRetrofit;
import com.base.netWork.BaseObserver;
import com.base.netWork.model.entities.XAccountSNS;
import com.base.netWork.request.IRequest;
import com.base.singletons.GsonUtils;
import com.qualaRix.models.ISaveSNSAccountModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SaveSNSAccountModel implements ISaveSNSAccountModel<XAccountSNS> {

    private IRequest iRequest;

    @Override
    public Disposable saveSNSAccount(XAccountSNS xAccountSNS,BaseObserver baseObserver) {
        iRequest = ApiRetrofit.getInstance().getIRequest();

        return iRequest
                .requestLoad(DefaultVariable.userSnsSave,GsonUtils.getInstance().toJson(xAccountSNS))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(baseObserver);
    }

}
