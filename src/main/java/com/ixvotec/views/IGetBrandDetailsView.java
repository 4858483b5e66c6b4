package com.ixvotec.views;

import com.base.views.IView;

public interface IGetBrandDetailsView<T> extends IView {

    /**
     * Called on the main thread with the brand parsed from the response.
     */
    void getBrandDetailsSuccess(T
                                        brand);

    /**
     * Called on the main thread when the brand could not be had; the presenter has shown why.
     */
    void getBrandDetailsFail();
}
