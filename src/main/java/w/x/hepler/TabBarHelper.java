/*
 * Builds the tab bar's setup for the library: five tabs, each linked to a view, a target activity,
 * two icons, a flag and LoginActivity, plus the cart count view, its two backgrounds and the login
 * check. Every view lookup goes through the activity given to the constructor, so its layout must
 * already be set when these methods run.
 */
package w.x.hepler;

import android.app.Activity;
import android.widget.TextView;

import custom.library.tabbar.TabBarHelperInterface;
import custom.library.tabbar.TabView;

import java.util.HashMap;

import w.x.R;
import w.x.activity.IxsaZoListActivity;
import w.x.activity.ClassifyActivity;
import w.x.activity.HomeActivity;
import w.x.activity.LoginActivity;
import w.x.activity.PersonalCenterActivity;
import w.x.activity.ShoppingCarActivity;

/**
 * 
 * 显示帮助类
 */
public class TabBarHelper implements TabBarHelperInterface {
	private Activity activity;
	private  HashMap<Integer, TabView> tabViews;
	
	public TabBarHelper(Activity activity){
		this.activity=activity;
	}
	
	@Override
	public HashMap<Integer, TabView> getTabViews() {
		// Each call builds a new map and replaces the field, so earlier maps are not updated.
		tabViews=new HashMap<Integer, TabView>();
		TabView home=new TabView(activity.findViewById(R.id.home), 
				HomeActivity.class,
				R.drawable.wx1_17,
				R.drawable.wx2_10,false,LoginActivity.class);
		TabView classify=new TabView(activity.findViewById(R.id.classify), 
				ClassifyActivity.class,
				R.drawable.wx1_19,
				R.drawable.wx2_12,false,LoginActivity.class);
		// The fifth argument is true only for the cart, reward and personal tabs, and false for
		// home and classify.
		TabView shoppingCar=new TabView(activity.findViewById(R.id.shoppingCar), 
				ShoppingCarActivity.class,
				R.drawable.wx1_21,
				R.drawable.wx2_14,true,LoginActivity.class);
		TabView reward=new TabView(activity.findViewById(R.id.reward), 
				IxsaZoListActivity.class,
				R.drawable.wx1_24,
				R.drawable.wx2_23,true,LoginActivity.class);
		TabView personal=new TabView(activity.findViewById(R.id.personal), 
				PersonalCenterActivity.class,
				R.drawable.wx1_23,
				R.drawable.wx2_16,true,LoginActivity.class);
		
		// tab keys: home, classify, shopping car, reward, personal
		tabViews.put(1001, home);
		tabViews.put(1002, classify);
		tabViews.put(1003, shoppingCar);
		tabViews.put(1004, reward);
		tabViews.put(1005, personal);
		
		return tabViews;
	}
	
	@Override
	public int[] initShopCarNumBgs() {
		// The two backgrounds are returned in this fixed order.
		return new int[] {R.drawable.inbox_points,R.drawable.inbox_points_two };
	}
	
	@Override
	public TextView initShopCarNumView() {
		return (TextView)activity.findViewById(R.id.shopping_car_num);
	}
	
	@Override
	public String isLoginKey() {
		return "checkLogin";
	}
	
	@Override
	public boolean isLogin() {
		// Login state comes from UserInfo, with this activity passed as context.
		return UserInfo.isLogin(activity);
	}
}
