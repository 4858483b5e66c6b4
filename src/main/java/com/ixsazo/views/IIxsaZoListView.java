package com.ixsazo.views;

import com.base.views.IView;

/**
 * View callback that receives a loaded brand benefits list as T.
 */
public interface IIxsaZoListView<T> extends IView {
    void getIxsaZoListSuccess(T t);

    /**
     * Called on the main thread when a page could not be had; the presenter has shown why.
     */
    void getIxsaZoListFail();
}
