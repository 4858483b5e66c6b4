/*
 * Serializable entity that declares nothing beyond its serialVersionUID.
 */
package com.base.netWork.model.entities;

import java.io.Serializable;

/**
 * 店铺
 */
public class SolrShop implements Serializable {

    private static final long serialVersionUID = -2157331782931429658L;
}
