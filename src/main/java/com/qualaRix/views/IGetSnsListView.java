/*
 * View callback that receives the loaded list on success.
 */
package com.qualaRix.views;

import com.base.views.IView;

public interface IGetSnsListView<T> extends IView {
    void getSnsListSuccess(T data);
}
