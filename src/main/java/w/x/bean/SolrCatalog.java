/*
 * Describes a catalog node with an id, a name, two images and an optional count. It nests further
 * SolrCatalog objects, so a whole tree can hang from one root.
 */
package w.x.bean;

import java.io.Serializable;
import java.util.List;

public class SolrCatalog implements Serializable {
	private String catalogId;
	private String catalogName;
	private String thumbImage;
	/**
	 * Both child lists use SolrCatalog itself, so brands are carried in the same id, name and
	 * image shape as sub-catalogs. Either list may be null when it was never set.
	 */
	private List<SolrCatalog> catalogs;
	private List<SolrCatalog> brands;
	private Integer count;
	private String bigImage;
	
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
