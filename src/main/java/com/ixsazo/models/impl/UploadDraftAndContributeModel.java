/*
 * Wraps four server calls for the draft and contribute screens. The two config fetches send
 * advert_code and draft_model as a JSON object, to advertDraftForm and to advertAdvertForm
 * respectively. The two uploads instead pass the caller's string unchanged as the request body, to
 * advertDraftSave and to advertAdvertSave. For those uploads, the code parameter must already be
 * the complete JSON body. All four calls run on the io scheduler and report to the observer on the
 * main thread.
 */
package com.ixsazo.models.impl;

import com.base.DefaultVariable;
import com.base.netWork.ApiRetrofit;
import com.base.netWork.BaseObserver;
import com.base.netWork.request.IRequest;
import com.base.singletons.GsonUtils;
import com.ixsazo.models.IUploadDraftAndContributeModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

//================================================
//说明：接口实现类，实现 IUploadDraftAndContributeModel 接口,业务方法
//================================================
public class UploadDraftAndContributeModel implements IUploadDraftAndContributeModel {
    private IRequest iRequest;
    @Override
    public Disposable getUploadDraftConfig(String code, String model, BaseObserver baseObserver) {
        iRequest= ApiRetrofit.getInstance() //获取接口请求
                .getIRequest();
        HashMap<String, String> map = new HashMap<>();
        map.put("advert_code", code);
        // draft_model carries the caller's model argument alongside the item code.
        map.put("draft_model", model);
        return iRequest.requestLoad(DefaultVariable.advertDraftForm, GsonUtils.getInstance().toJson(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(baseObserver);
    }

    @Override
    public Disposable uploadDraft(String code, BaseObserver baseObserver) {
        iRequest= ApiRetrofit.getInstance() //获取接口请求
                .getIRequest();
        // Here code is not wrapped in a map; the presenter supplies an already serialized JSON
        // string, and it is sent as given.
        return iRequest.requestLoad(DefaultVariable.advertDraftSave, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(baseObserver);
    }

    @Override
    public Disposable getContributeConfig(String code, String model, BaseObserver baseObserver) {
        iRequest= ApiRetrofit.getInstance() //获取接口请求
                .getIRequest();
        HashMap<String, String> map = new HashMap<>();
        map.put("advert_code", code);
        // Uses the same draft_model key as the draft config call, but the request goes to the
        // contribute form endpoint.
        map.put("draft_model", model);
        return iRequest.requestLoad(DefaultVariable.advertAdvertForm, GsonUtils.getInstance().toJson(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(baseObserver);
    }

    @Override
    public Disposable uploadContribute(String code, BaseObserver baseObserver) {
        iRequest= ApiRetrofit.getInstance() //获取接口请求
                .getIRequest();
        // As with uploadDraft, the string is the whole request body and is sent without
        // re-encoding.
        return iRequest.requestLoad(DefaultVariable.advertAdvertSave, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(baseObserver);
    }
}
