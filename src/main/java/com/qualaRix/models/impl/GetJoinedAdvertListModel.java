/*
 * Builds a parameter map from a status filter and paging values, serializes it to JSON with Gson
 * and sends it to the joined-advert list endpoint. The request runs on the IO scheduler, and
 * callbacks arrive on the main thread.
 */
package com.qualaRix.models.impl;

import com.base.DefaultVariable;
import com.base.netWork.ApiRetrofit;
import com.base.netWork.BaseObserver;
import com.base.netWork.request.IRequest;
import com.base.singletons.GsonUtils;
import com.qualaRix.models.IGetJoinedAdvertListModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class GetJoinedAdvertListModel implements IGetJoinedAdvertListModel {

    private IRequest iRequest;

    @Override
    public Disposable getJoinedAdvertList(String advert_user_status,String pageNo,String pageSize,BaseObserver baseObserver) {
        iRequest = ApiRetrofit.getInstance().getIRequest();
        // Raw HashMap with three fixed keys; for example, pageNo "2" and pageSize "20" become
        // string entries in one JSON object next to the status value, and none of the values is
        // checked here.
        HashMap param = new HashMap();
        param.put("advert_user_status", advert_user_status);
        param.put("pageNo",pageNo);
        param.put("pageSize",pageSize);

        // subscribeWith returns the observer itself, and that observer is the Disposable handed
        // back to the caller.
        return iRequest
                .requestLoad(DefaultVariable.advertUserList,GsonUtils.getInstance().toJson(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(baseObserver);
    }

}
