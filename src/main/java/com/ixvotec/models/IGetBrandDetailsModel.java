/*
 * Fetches brand details for a brand type; the returned Disposable cancels that request.
 */
package com.ixvotec.models;

import com.base.netWork.BaseObserver;

import io.reactivex.disposables.Disposable;

public interface IGetBrandDetailsModel {

    /**
     * 获取品牌详情
     *
     * @param brandType
     */
    Disposable getBrandDetails(String brandType, BaseObserver observer);
}
