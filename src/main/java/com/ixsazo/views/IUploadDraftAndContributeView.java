/*
 * Marks a view that receives draft and contribution configuration results of type T.
 */
package com.ixsazo.views;

import com.base.views.IView;

public interface IUploadDraftAndContributeView<T> extends IView {


    /**
     * 获取草稿配置成功
     */
    void getDraftConfigSuccess(T t);


    /**
     * 获取投稿配置成功
     */
    void getContributeConfigSuccess(T t);
}
