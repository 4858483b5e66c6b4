/*
 * View callback that receives the profile save result on success.
 */
package com.qualaRix.views;

import com.base.views.IView;

public interface ISaveUserProfileView<T> extends IView {
    void saveProfileSuccess(T data);
}
