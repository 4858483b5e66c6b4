package com.common.models;

import com.base.netWork.BaseObserver;

import io.reactivex.disposables.Disposable;

//================================================
//说明：接口类，定义 数据服务层（Model）需要实现的业务方法
//================================================
public interface IOrderAdvertSaveModel {
    //保存活动样品的收货地址
    Disposable saveOrderAdvert(String advertCode, String deliveryId, BaseObserver baseObserver);
}
