/*
 * Fetches one item's details. The code is wrapped in a one-entry JSON object under advert_code and
 * sent to the advertItemDetail endpoint through the shared IRequest. The network work is
 * subscribed on the io scheduler and results are observed on the Android main thread, so the
 * observer can touch views. The returned Disposable lets the caller cancel the request.
 */
package com.ixsazo.models.impl;

import com.base.DefaultVariable;
import com.base.netWork.ApiRetrofit;
import com.base.netWork.BaseObserver;
import com.base.netWork.request.IRequest;
import com.base.singletons.GsonUtils;
import com.ixsazo.models.IIxsaZoDetailsModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

//================================================
//说明：接口实现类，实现 IIxsaZoDetailsModel 接口,业务方法
//================================================
public class IxsaZoDetailsModel implements IIxsaZoDetailsModel {
    /**
     * Fetched again on every call and used only within that call, so it holds no state between
     * requests.
     */
    private IRequest iRequest;
    @Override
    public Disposable getIxsaZoDetails(String code, BaseObserver baseObserver) {
        iRequest= ApiRetrofit.getInstance() //获取接口请求
                .getIRequest();

        HashMap<String, String> map = new HashMap<>();
        map.put("advert_code", code);
        return iRequest.requestLoad(DefaultVariable.advertItemDetail, GsonUtils.getInstance().toJson(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(baseObserver);
    }
}
