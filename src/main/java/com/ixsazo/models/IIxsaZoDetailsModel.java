package com.ixsazo.models;

import com.base.netWork.BaseObserver;

import io.reactivex.disposables.Disposable;

//================================================
//说明：接口类，定义 数据服务层（Model）需要实现的业务方法
//================================================
public interface IIxsaZoDetailsModel {
    //加载权益品牌详情页
    Disposable getIxsaZoDetails(String code, BaseObserver baseObserver);
}
