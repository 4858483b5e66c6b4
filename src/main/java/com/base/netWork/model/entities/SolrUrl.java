/*
 * Serializable entity that declares nothing beyond its serialVersionUID.
 */
package com.base.netWork.model.entities;

import java.io.Serializable;

/**
 * 分享素材
 */
public class SolrUrl implements Serializable {

    private static final long serialVersionUID = 3973450203013363895L;
}
