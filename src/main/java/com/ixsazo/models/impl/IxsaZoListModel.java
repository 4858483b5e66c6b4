/*
 * Builds a paged, filtered query for the advertItemList2 endpoint and delivers the response to the
 * caller's observer on the main thread. The two overloads send the same keys, except that the
 * first one adds brand_code. The arguments are put into a map that GsonUtils serializes into the
 * request body. For example, page 2 with pageSize 10 and platform "a" gives pageNo 2, pageSize 10
 * and advert_platform "a" in the JSON object.
 */
package com.ixsazo.models.impl;

import com.base.DefaultVariable;
import com.base.netWork.ApiRetrofit;
import com.base.netWork.BaseObserver;
import com.base.netWork.request.IRequest;
import com.base.singletons.GsonUtils;
import com.ixsazo.models.IIxsaZoListModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

//================================================
//说明：接口实现类，实现 IIxsaZoListModel 接口,业务方法
//================================================
public class IxsaZoListModel implements IIxsaZoListModel {
    private IRequest iRequest;
    @Override
    public Disposable getIxsaZoList(String brandCode, String platform, String sclass, String sample, String reward, int page, int pageSize, BaseObserver baseObserver) {
        iRequest= ApiRetrofit.getInstance() //获取接口请求
                .getIRequest();

        // Values are typed as Object so page and pageSize serialize as JSON numbers while the
        // filters stay strings.
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageSize", pageSize);
        map.put("pageNo", page);
        // This is the only place brand_code is sent; everything else matches the filter-only
        // overload below.
        map.put("brand_code", brandCode);
        map.put("advert_platform", platform);
        map.put("advert_class", sclass);
        map.put("advert_sample", sample);
        map.put("advert_reward", reward);
        // Network work runs on the io scheduler, and the observer is called on the main thread.
        return iRequest.requestLoad(DefaultVariable.advertItemList2, GsonUtils.getInstance().toJson(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(baseObserver);
    }


    @Override
    public Disposable getIxsaZoList(String platform, String sclass, String sample, String reward, int page, int pageSize, BaseObserver baseObserver) {
        iRequest= ApiRetrofit.getInstance() //获取接口请求
                .getIRequest();

        HashMap<String, Object> map = new HashMap<>();
        map.put("pageSize", pageSize);
        map.put("pageNo", page);
        map.put("advert_platform", platform);
        map.put("advert_class", sclass);
        map.put("advert_sample", sample);
        map.put("advert_reward", reward);
        return iRequest.requestLoad(DefaultVariable.advertItemList2, GsonUtils.getInstance().toJson(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(baseObserver);
    }
}
