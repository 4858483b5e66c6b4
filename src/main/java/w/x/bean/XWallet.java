/*
 * Wraps a list of XCoupon entries as the wallet's only content.
 */
package w.x.bean;

import java.util.List;

public class XWallet {

	private List<XCoupon> coupons;

	public List<XCoupon> getCoupons() {
		return coupons;
	}

	public void setCoupons(List<XCoupon> coupons) {
		this.coupons = coupons;
	}
}
