/*
 * Marks a view that is told, with a result of T, when locking succeeds.
 */
package com.ixsazo.views;

import com.base.views.IView;

public interface ILock<T> extends IView {
    void lockSuccess(T t);
}
