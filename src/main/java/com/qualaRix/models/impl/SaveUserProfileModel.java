/*
 * Saves the base profile by serializing an XBizParamAccount to JSON with Gson and sending it to
 * the base-info save endpoint. The request runs on the IO scheduler, and the observer receives the
 * result on the main thread.
 */
package com.qualaRix.models.impl;

import com.base.DefaultVariable;
import com.base.netWork.ApiRetrofit;
import com.base.netWork.BaseObserver;
import com.base.netWork.model.entities.XBizParamAccount;
import com.base.netWork.request.IRequest;
import com.base.singletons.GsonUtils;
import com.qualaRix.models.ISaveUserProfileModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SaveUserProfileModel implements ISaveUserProfileModel<XBizParamAccount> {

    private IRequest iRequest;

    @Override
    public Disposable saveBaseInfo(XBizParamAccount xBizParamAccount, BaseObserver baseObserver) {
        iRequest = ApiRetrofit.getInstance().getIRequest();

        return iRequest
                .requestLoad(DefaultVariable.userBaseInfoSave, GsonUtils.getInstance().toJson(xBizParamAccount))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(baseObserver);
    }

}
