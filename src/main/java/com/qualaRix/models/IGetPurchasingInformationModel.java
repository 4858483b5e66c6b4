/*
 * Reads and saves purchasing information; the save call sends an object of type T, whose concrete
 * type the implementer chooses.
 */
package com.qualaRix.models;

import com.base.netWork.BaseObserver;

import io.reactivex.disposables.Disposable;

public interface IGetPurchasingInformationModel<T> {
    Disposable getPurchasingInformation(BaseObserver baseObserver);
    Disposable savePurchasingInformation(T t,BaseObserver baseObserver);
}
