/*
 * Drives a bottom tab bar for a set of activities. Each TabView in the map is keyed by a model id,
 * and the constructor passes every tab's activity class to the ActivityManager. OnClickListener
 * must be called to wire the clicks, which either open the login screen or switch activities.
 * onDrawBottomLightImage highlights the current tab. Both paths store the selected id in the
 * shared InitApplication.LIGHTMODELID and reset every other tab to its normal image.
 * drawHomeInfoNum renders a count badge bitmap onto a TextView background.
 */
package custom.library.tabbar;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import custom.library.BaseActivity;
import custom.library.InitApplication;
import custom.library.manager.ActivityManager;
import custom.library.tools.LogPrinter;

import java.util.HashMap;

public class TabBar implements TabBarInterface
{
	HashMap<Integer, TabView> tabViews;

	BaseActivity context;

	public TabBar(BaseActivity context, HashMap<Integer, TabView> tabViews)
	{

		this.tabViews = tabViews;
		this.context = context;

		for(TabView tabView : tabViews.values())
		{
			ActivityManager.getActivityManager().setBottomActivities(tabView.getActivity());
		}
	}

	@Override
	public void drawHomeInfoNum(int[] homeInfoNumBgs, TextView homeInfoNumTV, int count)
	{

		// Needs two nonzero drawable ids: index 0 is the badge for counts below 1000, index 1 is
		// the badge for 1000 and up.
		if(homeInfoNumTV == null || homeInfoNumBgs == null || homeInfoNumBgs.length < 2 || homeInfoNumBgs[0] == 0 || homeInfoNumBgs[1] == 0) {
			LogPrinter.debugError("没有初始化首页信息数数量背景图,需调用TabBarHelperInterface接口类实现initHomeInfoNumBgs接口和initHomeInfoNumView接口");
			return;
		}
		float offset = 0;
		// The x offset shrinks as the digit count grows, so wider text stays roughly centred; for
		// example, with scaledDensity 2, count 50 gives 18px.
		if(count >= 100 && count < 1000)	//三位数
		{
			offset = 6 * context.mDisplayMetrics.scaledDensity;
		}
		else if(count >= 10 && count < 100)
		{
			offset = 9 * context.mDisplayMetrics.scaledDensity;
		}
		else
		{
			// Single digits, zero, negatives and counts of 1000 or more land here; with
			// scaledDensity 2 this gives 24px.
			offset = 13 * context.mDisplayMetrics.scaledDensity - 2;
		}

		Bitmap src = null;
		Bitmap bitmap = null;
		Bitmap mBgBitmap = null;

		//one two bg
		if(count < 1000)
		{
			src = ((BitmapDrawable) context.getResources().getDrawable(homeInfoNumBgs[0])).getBitmap();
			bitmap = Bitmap.createBitmap((int) (33 * context.mDisplayMetrics.scaledDensity), (int) (33 * context.mDisplayMetrics.scaledDensity), Bitmap.Config.ARGB_8888);
		}
		else if(count >= 1000)
		{
			src = ((BitmapDrawable) context.getResources().getDrawable(homeInfoNumBgs[1])).getBitmap();
			// The wide badge keeps the drawable's own width but uses the same 33sp height as the
			// small badge.
			bitmap = Bitmap.createBitmap(src.getWidth(), (int) (33 * context.mDisplayMetrics.scaledDensity), Bitmap.Config.ARGB_8888);
		}

		Canvas canvas = new Canvas(bitmap);
		canvas.drawBitmap(src, 0, 0, null);
		mBgBitmap = bitmap;

		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setFakeBoldText(true);
		paint.setTextSize(12 * context.mDisplayMetrics.scaledDensity);// 设置画笔字体大小
		paint.setARGB(255, 255, 255, 255);// 设置字体颜色
		if(count > 0 && count < 10)
		{
			// Single digits get 3 extra pixels, so count 5 at scaledDensity 2 is drawn at x=27,
			// baseline 36.
			canvas.drawText(count + "", offset + 3, 18 * context.mDisplayMetrics.scaledDensity, paint);
		}
		else if(count < 1000 && count >= 10)
		{
			canvas.drawText(count + "", offset, 18 * context.mDisplayMetrics.scaledDensity, paint);
		}
		else
		{
			canvas.drawText(count + "", offset, 18 * context.mDisplayMetrics.scaledDensity - 2, paint);
		}

		// setBackground exists from API 16 onward; older versions use setBackgroundDrawable.
		if(Build.VERSION.SDK_INT >= 16) {
			homeInfoNumTV.setBackground(new BitmapDrawable(context.getResources(), mBgBitmap));
		}
		else {
			homeInfoNumTV.setBackgroundDrawable(new BitmapDrawable(context.getResources(), mBgBitmap));
		}

		//隐藏显示
		if(count == 0) {
			// A zero count still builds the bitmap but hides the badge.
			homeInfoNumTV.setVisibility(View.GONE);
		}
		else {
			homeInfoNumTV.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void OnClickListener()
	{
		for(final int modelId : tabViews.keySet())
		{
			// The listener captures modelId and looks the tab up again on each click, so it uses
			// whatever TabView the map holds at click time.
			tabViews.get(modelId).getTabView().setOnClickListener(new View.OnClickListener()

			{
				@Override
				public void onClick(View v)
				{
					// Clicking the tab of the activity already showing does nothing.
					if(context.getClass().equals(tabViews.get(modelId).getActivity()))
					{
						return;
					}

					if(tabViews.get(modelId).isNeedLogin() && !context.getBarHelper().isLogin())
					{
						Intent intent = new Intent();

						intent.setClass(context, tabViews.get(modelId).getLoginActivity());

						// The login activity receives the key from BaseActivity's bar helper with
						// the value true.
						intent.putExtra(context.getBarHelper().isLoginKey(), true);

						context.startActivity(intent);
					}
					else
					{
						InitApplication.LIGHTMODELID = modelId;

						// Reset every tab first, then highlight this one, so exactly one tab shows
						// the selected image.
						changeImageToNormal();

						tabViews.get(modelId).getTabView().setBackgroundResource(tabViews.get(modelId).getSelectedImage());

						Intent intent = new Intent();

						intent.setClass(context, tabViews.get(modelId).getActivity());

						// REORDER_TO_FRONT brings an existing instance of the target activity
						// forward instead of stacking a new one.
						intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

						context.startActivity(intent);

						// The home activity stays alive; other tab activities are finished after
						// switching.
						if(!context.getIsHomeActivity())
						{
							context.finish();
						}

						InitApplication.BackKeyCount = 0;
					}
				}
			});
		}
	}

	@Override
	public void onDrawBottomLightImage()
	{

		if(tabViews != null && tabViews.size() > 0)
		{
			for(int modelId : tabViews.keySet())
			{
				// If no tab matches the current activity, LIGHTMODELID keeps its previous value
				// and that tab is highlighted.
				if(context.getClass().equals(tabViews.get(modelId).getActivity()))
				{
					InitApplication.LIGHTMODELID = modelId;
				}
			}

			if(tabViews.get(InitApplication.LIGHTMODELID) != null)
			{
				changeImageToNormal();

				tabViews.get(InitApplication.LIGHTMODELID).getTabView().setBackgroundResource(tabViews.get(InitApplication.LIGHTMODELID).getSelectedImage());

			}
		}
	}

	public void changeImageToNormal()
	{
		for(int modelId : tabViews.keySet())
		{
			tabViews.get(modelId).getTabView().setBackgroundResource(tabViews.get(modelId).getNormalImage());
		}
	}
}
