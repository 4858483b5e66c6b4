/*
 * Same shape as XWallet, but its single coupons list holds XCouponCustom entries.
 */
package w.x.bean;

import java.util.List;

public class XWalletCustom {

	private List<XCouponCustom> coupons;

	public List<XCouponCustom> getCoupons() {
		return coupons;
	}

	public void setCoupons(List<XCouponCustom> coupons) {
		this.coupons = coupons;
	}
}
