/*
 * Avatar upload view callbacks; the two-argument one does nothing unless overridden.
 */
package com.qualaRix.views;

import com.base.views.IView;

public interface IUploadAvatarView<T> extends IView {
    void uploadAvataSuccess(T data);

    default void uploadAvataSuccess(String path, T data) {

    }
}
