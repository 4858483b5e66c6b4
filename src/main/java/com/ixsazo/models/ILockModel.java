package com.ixsazo.models;

import com.base.netWork.BaseObserver;

import io.reactivex.disposables.Disposable;

//================================================
//说明：接口类，定义 数据服务层（Model）需要实现的业务方法
//================================================
public interface ILockModel {
    //晒图锁单
    Disposable lock(String code, BaseObserver baseObserver);
}
