/*
 * Sends both requests as JSON strings through the shared Retrofit request interface. The network
 * work runs on the io scheduler, and results reach the given observer on the Android main thread.
 * Each call builds its own parameter map, so the two methods share only the request field.
 */
package com.galtaren.models.impl;

import com.base.DefaultVariable;
import com.base.netWork.ApiRetrofit;
import com.base.netWork.BaseObserver;
import com.base.netWork.request.IRequest;
import com.base.singletons.GsonUtils;
import com.base.tools.PageSet;
import com.galtaren.models.IGetIntegralListModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class GetIntegralListModel implements IGetIntegralListModel{

    private IRequest iRequest;

    @Override
    public Disposable getIntegralList(String factoryCode, PageSet pageSet, BaseObserver baseObserver) {
        // Fetched again from the ApiRetrofit singleton on every call rather than held from
        // construction.
        iRequest = ApiRetrofit.getInstance().getIRequest();
        HashMap<String,Object> paramMap = new HashMap<>();
        paramMap.put("skuProductType","99");
        // Page values are sent as strings: a page set with size 10 on page 2 gives pageSize "10"
        // and pageNo "2".
        paramMap.put("pageSize",pageSet.getPageSize()+"");
        paramMap.put("pageNo",pageSet.getPageCur()+"");
        paramMap.put("brand",factoryCode);
        String params = GsonUtils.getInstance().toJson(paramMap);
        // The returned Disposable is the observer itself, so a caller can cancel the pending
        // request with it.
        return iRequest.requestLoad(DefaultVariable.productList,params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(baseObserver);
    }

    @Override
    public Disposable getIntegralCount(String factoryCode, BaseObserver baseObserver) {
        iRequest = ApiRetrofit.getInstance().getIRequest();
        HashMap<String,Object> paramMap = new HashMap<>();
        paramMap.put("brand_type",factoryCode);
        String params = GsonUtils.getInstance().toJson(paramMap);
        return iRequest.requestLoad(DefaultVariable.formBrandSimpleDetail,params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(baseObserver);
    }
}
