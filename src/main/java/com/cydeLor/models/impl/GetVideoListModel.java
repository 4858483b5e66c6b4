/*
 * Builds the request for one page of videos filtered by brand and runs it, handing the result to
 * the caller's observer. The page size and page number come from the PageSet the caller passes in.
 */
package com.cydeLor.models.impl;

import com.base.DefaultVariable;
import com.base.netWork.ApiRetrofit;
import com.base.netWork.BaseObserver;
import com.base.netWork.request.IRequest;
import com.base.singletons.GsonUtils;
import com.base.tools.PageSet;
import com.cydeLor.models.IGetVideoListModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class GetVideoListModel implements IGetVideoListModel {
    
    private IRequest iRequest;
    
    @Override
    public Disposable getGetVideoList(String brandId, PageSet pageSet, BaseObserver observer) {
        iRequest = ApiRetrofit.getInstance().getIRequest();
        Map<String, String> map = new HashMap<>();
        // Both numbers go as strings through the + "" concatenation, like every other value in the
        // map.
        map.put("pageSize", pageSet.getPageSize() + "");
        map.put("pageNo", pageSet.getPageCur() + "");
        // The keyword, live_code, live_status and live_type filters are sent empty, so only the
        // brand narrows the list.
        map.put("keyword", "");
        map.put("live_code", "");
        map.put("live_status", "");
        map.put("live_type", "");
        map.put("brand", brandId);
        // The map becomes a JSON body. The call runs on an IO thread and delivers to the observer
        // on the Android main thread, so callbacks may touch views. The returned Disposable lets a
        // caller cancel the request.
        return iRequest.requestLoad(DefaultVariable.liveItemList, GsonUtils.getInstance().toJson(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer);
    }
}
