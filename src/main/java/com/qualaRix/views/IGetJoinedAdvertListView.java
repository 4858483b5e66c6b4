package com.qualaRix.views;

import com.base.views.IView;

public interface IGetJoinedAdvertListView<T> extends IView {
    /**
     * Called with the fetched joined advert list; T is the payload type.
     */
    void getAdvertListSuccess(T data);

    /**
     * Called on the main thread when a page could not be had; the presenter has shown why.
     */
    void getAdvertListFail();
}
