package com.cydeLor.views;

import com.base.views.IView;

public interface IGetVideoListView<T> extends IView {
    /**
     * The presenter passes its parsed value through a raw type. T must be
     * CommonParamPage<List<SolrLive>, XBizParam>, or the call fails with ClassCastException.
     */
    void getVideoListSuccess(T t);

    /**
     * Called on the main thread when a page could not be had; the presenter has shown why.
     */
    void getVideoListFail();
}
