/*
 * Prepares a version request by taking the shared IRequest from the ApiRetrofit singleton and
 * building a form map whose "param" entry holds JSON. The iRequest field is reassigned on every
 * getVersion call.
 */
package com.base.netWork.model.impl;

import com.base.netWork.ApiRetrofit;
import com.base.netWork.DisposableManager;
import com.base.netWork.callBack.CallBack;
import com.base.netWork.model.IGetVersionModel;
import com.base.netWork.request.IRequest;
import com.base.singletons.GsonUtils;

import java.util.HashMap;

public class GetVersionModel extends DisposableManager implements IGetVersionModel {
    private String TAG = "GetVersionModel";
    private IRequest iRequest;

    @Override
    public void getVersion(CallBack back) {
        iRequest = ApiRetrofit.getInstance().getIRequest();
        HashMap<String, String> hashMap = new HashMap<String, String>();
        // Serializing an empty map with Gson yields the JSON text for an empty object.
        String jsonString = GsonUtils.getInstance().toJson(new HashMap<String, String>());
        hashMap.put("param", jsonString);
    }
}
