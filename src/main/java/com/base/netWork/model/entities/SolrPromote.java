/*
 * Serializable type with no fields of its own apart from a fixed serialVersionUID.
 */
package com.base.netWork.model.entities;

import java.io.Serializable;

/**
 * 商品推荐
 */
public class SolrPromote implements Serializable {

    private static final long serialVersionUID = 700532053057240772L;
}
