/*
 * View callback that receives purchasing information on success.
 */
package com.qualaRix.views;

import com.base.views.IView;

public interface IGetPurchasingInformationView<T> extends IView {
    void getPurchasingInformationSuccess(T data);
}
