/*
 * View callback that receives the loaded base info on success.
 */
package com.qualaRix.views;

import com.base.views.IView;

public interface IGetBaseInfoView<T> extends IView {
    void getBaseInfoSuccess(T data);
}
