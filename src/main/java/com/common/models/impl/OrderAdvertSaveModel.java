/*
 * Sends the save request for a campaign sample's delivery address. The two IDs become a JSON
 * object string that is posted under the DefaultVariable.orderAdvertSave method name. The request
 * runs on an IO thread, and its result is delivered on the main thread to the caller's observer.
 */
package com.common.models.impl;

import com.base.DefaultVariable;
import com.base.netWork.ApiRetrofit;
import com.base.netWork.BaseObserver;
import com.base.netWork.request.IRequest;
import com.base.singletons.GsonUtils;
import com.common.models.IOrderAdvertSaveModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

//================================================
//说明：接口实现类，实现 IOrderAdvertSaveModel 接口,业务方法
//================================================
public class OrderAdvertSaveModel implements IOrderAdvertSaveModel {
    /**
     * Replaced on every call rather than kept between calls.
     */
    private IRequest iRequest;

    /**
     * subscribeWith returns the observer it was given, so the returned Disposable is baseObserver
     * itself; disposing it stops delivery of the result.
     */
    @Override
    public Disposable saveOrderAdvert(String advertCode, String deliveryId, BaseObserver baseObserver) {
        iRequest = ApiRetrofit.getInstance() //获取接口请求
                .getIRequest();

        // Key order in the JSON follows HashMap iteration order, not insertion order.
        HashMap<String, String> map = new HashMap<>();
        map.put("delivery_id", deliveryId);
        map.put("advert_code", advertCode);
        // 62 = order.advert.save
        return iRequest.requestLoad(DefaultVariable.orderAdvertSave, GsonUtils.getInstance().toJson(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(baseObserver);
    }
}
