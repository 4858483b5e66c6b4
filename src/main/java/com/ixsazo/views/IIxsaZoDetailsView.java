/*
 * Marks a view that receives a loaded details result of type T.
 */
package com.ixsazo.views;

import com.base.views.IView;

public interface IIxsaZoDetailsView<T> extends IView {
    void getIxsaZoDetailsSuccess(T t);
}
