package com.galtaren.views;

import com.base.views.IView;

/**
 * T is the type of the list result and K the type of the count result; the implementing view fixes
 * both.
 */
public interface IGetIntegralListView<T,K> extends IView {

    void getIntgralListSuccess(T t);

    /**
     * Called on the main thread when a page of the list could not be had; the presenter has shown
     * why.
     */
    void getIntgralListFail();

    void getIntgralCountSuccess(K k);
}
