/*
 * Holds one catalog node as a mutable bean whose catalogs and brands members are lists of the same
 * class, so instances nest into a tree of any depth. Java serialization of a root writes every
 * reachable node with it.
 */
package com.base.netWork.model.entities;

import java.io.Serializable;
import java.util.List;

public class SolrCatalog implements Serializable {

	private String catalogId;

	private String catalogName;

	private String thumbImage;
	private String bigImage;
	/**
	 * Boxed count, null until set; unboxing it into an int while null throws NullPointerException.
	 */
	private Integer count;
	private List<SolrCatalog> catalogs;
	/**
	 * Brand entries reuse the SolrCatalog type, so each carries catalogId, catalogName, images and
	 * its own nested lists rather than brand-specific fields.
	 */
	private List<SolrCatalog> brands;

	public String getCatalogId() {
		return catalogId;
	}

	public void setCatalogId(String catalogId) {
		this.catalogId = catalogId;
	}

	public String getCatalogName() {
		return catalogName;
	}

	public void setCatalogName(String catalogName) {
		this.catalogName = catalogName;
	}

	public String getThumbImage() {
		return thumbImage;
	}

	public void setThumbImage(String thumbImage) {
		this.thumbImage = thumbImage;
	}

	public List<SolrCatalog> getCatalogs() {
		return catalogs;
	}

	public void setCatalogs(List<SolrCatalog> catalogs) {
		this.catalogs = catalogs;
	}

	public List<SolrCatalog> getBrands() {
		return brands;
	}

	public void setBrands(List<SolrCatalog> brands) {
		this.brands = brands;
	}

	public String getBigImage() {
		return bigImage;
	}

	public void setBigImage(String bigImage) {
		this.bigImage = bigImage;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}
}
