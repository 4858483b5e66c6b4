package com.base.netWork.model.entities;

/**
 * 通用分页: one page of a list answer, list of type T.
 */
public class CommonPage<T> extends XPage {

    private T list;

    public T getList() {
        return list;
    }

    public void setList(T list) {
        this.list = list;
    }
}
