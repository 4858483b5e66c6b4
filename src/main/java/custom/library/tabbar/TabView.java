/*
 * Holds one tab's settings: the clickable view, the activity class it opens, normal and selected
 * background resource ids, and whether it needs login plus the login activity to open. TabBar
 * reads these through the getters.
 */
package custom.library.tabbar;

import android.view.View;

public class TabView
{
	protected  View mTabView;

	protected  int normalImage;

	protected  int selectedImage;

	protected  Class<?> mClass;

	protected boolean isNeedLogin;

	protected Class<?> loginAcgtivity;

	public TabView(
			View mTabView, Class<?> mClass, int normalImage,int selectedImage,
			boolean isNeedLogin,Class<?> loginAcgtivity)
	{
		this.mTabView			= mTabView;
		this.mClass				= mClass;
		this.normalImage		= normalImage;
		this.selectedImage		= selectedImage;
		this.isNeedLogin		= isNeedLogin;
		this.loginAcgtivity		= loginAcgtivity;
	}
	public View getTabView() {
		return mTabView;
	}
	public int getNormalImage() {
		return normalImage;
	}
	public int getSelectedImage() {
		return selectedImage;
	}
	/**
	 * Returns the target activity class. TabBar compares it with the current activity's class to
	 * find the active tab.
	 */
	public Class<?> getActivity()
	{
		return mClass;
	}
	public Class<?> getLoginActivity() {
		return loginAcgtivity;
	}
	public boolean isNeedLogin() {
		return isNeedLogin;
	}
}
