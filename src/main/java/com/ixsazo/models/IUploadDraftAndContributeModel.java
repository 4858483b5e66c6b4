package com.ixsazo.models;

import com.base.netWork.BaseObserver;

import io.reactivex.disposables.Disposable;

//================================================
//说明：接口类，定义 数据服务层（Model）需要实现的业务方法
//================================================
public interface IUploadDraftAndContributeModel {
    //获取草稿配置
    Disposable getUploadDraftConfig(String code, String model, BaseObserver baseObserver);

    //上传草稿
    Disposable uploadDraft(String code, BaseObserver baseObserver);

    //获取投稿配置
    Disposable getContributeConfig(String code, String model, BaseObserver baseObserver);

    //上传投稿
    Disposable uploadContribute(String code, BaseObserver baseObserver);
}
