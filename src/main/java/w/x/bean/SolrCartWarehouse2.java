/*
 * Pairs one XAccount with a collection of SolrCartWarehouse entries. The warehouses iterate in
 * whatever order the collection passed to the setter provides.
 */
package w.x.bean;

import java.util.Collection;

public class SolrCartWarehouse2 {
	private XAccount user;
	private Collection<SolrCartWarehouse> warehouses;
	
	public Collection<SolrCartWarehouse> getWarehouses() {
		return warehouses;
	}
	public void setWarehouses(Collection<SolrCartWarehouse> warehouses) {
		this.warehouses = warehouses;
	}
	public XAccount getUser() {
		return user;
	}
	public void setUser(XAccount user) {
		this.user = user;
	}
}
