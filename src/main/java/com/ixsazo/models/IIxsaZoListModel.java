package com.ixsazo.models;

import com.base.netWork.BaseObserver;

import io.reactivex.disposables.Disposable;

//================================================
//说明：接口类，定义 数据服务层（Model）需要实现的业务方法
//================================================
public interface IIxsaZoListModel {
	//加载晒订单品牌
    Disposable getIxsaZoList(String brandCode, String platform, String sclass, String sample, String reward, int page, int pageSize, BaseObserver baseObserver );

    //加载列表及分页
    Disposable getIxsaZoList(String platform, String sclass, String sample, String reward, int page, int pageSize, BaseObserver baseObserver );
}
