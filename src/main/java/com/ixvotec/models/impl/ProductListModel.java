/*
 * Posts a parameter map as JSON to the productList endpoint and hands the reply to the observer on
 * the Android main thread.
 */
package com.ixvotec.models.impl;

import com.base.DefaultVariable;
import com.base.netWork.ApiRetrofit;
import com.base.netWork.BaseObserver;
import com.base.netWork.request.IRequest;
import com.base.singletons.GsonUtils;
import com.ixvotec.models.IProductListModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ProductListModel implements IProductListModel {

    private IRequest iRequest;

    @Override
    public Disposable getProductList(Map map, BaseObserver observer) {
        iRequest = ApiRetrofit.getInstance().getIRequest();
        // Gson writes the map as a JSON object with each value in its own JSON type, so the caller
        // decides whether numbers go as text.
        return iRequest.requestLoad(DefaultVariable.productList, GsonUtils.getInstance().toJson(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer);
    }
}
