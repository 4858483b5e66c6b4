/*
 * Bundles three SolrActivity lists, a SolrBrand list, an XAccount and a URL string into one
 * object. Each is set and read independently, with no checks.
 */
package w.x.bean;

import java.io.Serializable;
import java.util.List;

public class SolrForm implements Serializable {
	/**
	 * activities, banners and promote share one element type, so only the chosen field tells their
	 * entries apart. Moving an item between them needs no conversion.
	 */
	private List<SolrActivity> activities;
	private List<SolrActivity> banners;
	private List<SolrBrand> brands;
	private List<SolrActivity> promote;
	private XAccount user;
	private String url;
	
	public List<SolrActivity> getActivities() {
		return activities;
	}
	public void setActivities(List<SolrActivity> activities) {
		this.activities = activities;
	}
	public List<SolrBrand> getBrands() {
		return brands;
	}
	public void setBrands(List<SolrBrand> brands) {
		this.brands = brands;
	}
	public List<SolrActivity> getBanners() {
		return banners;
	}
	public void setBanners(List<SolrActivity> banners) {
		this.banners = banners;
	}
	public List<SolrActivity> getPromote() {
		return promote;
	}
	public void setPromote(List<SolrActivity> promote) {
		this.promote = promote;
	}
	public XAccount getUser() {
		return user;
	}
	public void setUser(XAccount user) {
		this.user = user;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
}
