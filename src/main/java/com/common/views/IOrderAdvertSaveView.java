/*
 * Callback view contract that reports a successful order advert save along with its result.
 */
package com.common.views;

import com.base.views.IView;

public interface IOrderAdvertSaveView<T> extends IView {

    void saveOrderAdvertSaveSuccess(T t);
}
