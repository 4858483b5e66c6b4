/*
 * Contract for drawing the count badge, wiring tab clicks and highlighting the current tab.
 */
package custom.library.tabbar;

import android.widget.TextView;

public interface TabBarInterface
{

	// 消息数量
	void drawHomeInfoNum(int[] shopCarBgs, TextView shopCarTV, int count);

	//点击底部TabView的初始化事件
	void OnClickListener();

	//绘制底部当前栏亮显图片
	void onDrawBottomLightImage();
}
