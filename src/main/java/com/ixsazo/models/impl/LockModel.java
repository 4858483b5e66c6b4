/*
 * Asks the server to lock one item. The code is sent as a single advert_code entry in a JSON
 * object to the advertItemLock endpoint. The request runs on the io scheduler, and the given
 * observer receives the outcome on the Android main thread. The returned Disposable allows the
 * caller to cancel.
 */
package com.ixsazo.models.impl;

import com.base.DefaultVariable;
import com.base.netWork.ApiRetrofit;
import com.base.netWork.BaseObserver;
import com.base.netWork.request.IRequest;
import com.base.singletons.GsonUtils;
import com.ixsazo.models.ILockModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

//================================================
//说明：接口实现类，实现 ILockModel 接口,业务方法
//================================================
public class LockModel implements ILockModel {
    private IRequest iRequest;
    @Override
    public Disposable lock(String code, BaseObserver baseObserver) {
        // A fresh IRequest is looked up on each call; the field keeps nothing between calls.
        iRequest= ApiRetrofit.getInstance() //获取接口请求
                .getIRequest();

        HashMap<String, String> map = new HashMap<>();
        map.put("advert_code", code);
        return iRequest.requestLoad(DefaultVariable.advertItemLock, GsonUtils.getInstance().toJson(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(baseObserver);
    }
}
