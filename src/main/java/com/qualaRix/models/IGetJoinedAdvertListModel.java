/*
 * Requests one page of joined adverts filtered by a status value, with the page number and page
 * size passed as strings.
 */
package com.qualaRix.models;

import com.base.netWork.BaseObserver;

import io.reactivex.disposables.Disposable;

public interface IGetJoinedAdvertListModel {
    Disposable getJoinedAdvertList(String advert_user_status,String pageNo,String pageSize,BaseObserver baseObserver);
}
