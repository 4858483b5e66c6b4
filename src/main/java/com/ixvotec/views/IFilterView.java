/*
 * View callback that receives a filter result typed by T.
 */
package com.ixvotec.views;

import com.base.views.IView;

public interface IFilterView<T> extends IView {

    void filterSuccess(T result);
}
