/*
 * Extends the XPage request base with two extra values: a list of any type T and a map from string
 * keys to lists of P.
 */
package com.base.netWork.model.entities;

import java.util.List;
import java.util.Map;

/**
 * 在请求参数的基础对象XPage 上扩展了二个参数
 * @param <T>
 */
public  class CommonParamPage<T,P> extends XPage  {

    private T list;
    /**
     * Each key maps to a list, so one key can carry several P values.
     */
    private Map<String,List<P>> params;

    public T getList() {
        return list;
    }

    public void setList(T list) {
        this.list = list;
    }

    public Map<String, List<P>> getParams() {
        return params;
    }

    public void setParams(Map<String, List<P>> params) {
        this.params = params;
    }
}
