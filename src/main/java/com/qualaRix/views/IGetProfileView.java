/*
 * View callback that receives the loaded profile on success.
 */
package com.qualaRix.views;

import com.base.views.IView;

public interface IGetProfileView<T> extends IView {
    void getProfileSuccess(T data);
}
