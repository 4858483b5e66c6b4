package com.ixvotec.views;

import com.base.views.IView;

public interface IProductListView<T> extends IView {

    /**
     * Called on the main thread with one parsed page of products.
     */
    void getProductListSuccess(T results);

    /**
     * Called on the main thread when a page could not be had; the presenter has shown why.
     */
    void getProductListFail();
}
