/*
 * View callback that receives the save result on success.
 */
package com.qualaRix.views;

import com.base.views.IView;

public interface ISaveSNSAccountView<T> extends IView {
    void saveSNSAccountSuccess(T data);
}
