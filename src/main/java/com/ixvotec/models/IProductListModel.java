/*
 * Requests a product list from a parameter map; the Disposable cancels it.
 */
package com.ixvotec.models;

import com.base.netWork.BaseObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public interface IProductListModel {

    Disposable getProductList(Map map, BaseObserver observer);
}
