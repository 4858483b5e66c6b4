/*
 * Supplies a tab bar's tabs, login check and login extra key, the shop-cart badge drawables and
 * view, and two storage key names.
 */
package custom.library.tabbar;

import android.widget.TextView;

import java.util.HashMap;

public interface TabBarHelperInterface
{

	String SHOPCARNUM = "shopcarNum";
	String SHOPCARNUMTABLE = "shopCarNumTable";

	//创建各个Tab栏目
	HashMap<Integer, TabView> getTabViews();

	//检测是否已登录
	boolean isLogin();

	String isLoginKey();

	int[] initShopCarNumBgs();

	TextView initShopCarNumView();

}
