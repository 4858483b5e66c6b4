/*
 * Serializable entity that declares nothing beyond its serialVersionUID.
 */
package com.base.netWork.model.entities;

import java.io.Serializable;

/**
 * 商品系列
 */
public class SolrSeries implements Serializable {

    private static final long serialVersionUID = 1274432283411740500L;
}
