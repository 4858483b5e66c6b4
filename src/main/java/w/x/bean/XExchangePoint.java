/*
 * Bundles two lists of SolrExchangePoint, followers and factories, with one XAccount so they
 * travel together as one object; the lists are stored as given, not copied.
 */
package w.x.bean;

import java.util.List;

public class XExchangePoint {
	private List<SolrExchangePoint> followers;
	private List<SolrExchangePoint> factories;
	private XAccount account;

	public List<SolrExchangePoint> getFollowers() {
		return followers;
	}

	public void setFollowers(List<SolrExchangePoint> followers) {
		this.followers = followers;
	}

	public List<SolrExchangePoint> getFactories() {
		return factories;
	}

	public void setFactories(List<SolrExchangePoint> factories) {
		this.factories = factories;
	}

	public XAccount getAccount() {
		return account;
	}

	public void setAccount(XAccount account) {
		this.account = account;
	}

}
