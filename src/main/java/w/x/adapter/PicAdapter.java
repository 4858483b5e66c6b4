/*
 * Pager adapter over a prepared list of page views. Each page view is added to the container and
 * also serves as its own key, so isViewFromObject compares by identity. notifyDataSetChanged
 * records the page count, and that many following getItemPosition calls return POSITION_NONE,
 * which makes the pager remove and re-add its pages.
 */
package w.x.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class PicAdapter extends PagerAdapter {

	private ArrayList<View> lists;
	private int mChildCount = 0;

	public PicAdapter(ArrayList<View> al) {
		lists = al;
	}

	@Override
	public int getCount() {
		if (lists == null || lists.size() == 0) {
			return 0;
		}
		return lists.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(lists.get(position), 0);
		return lists.get(position);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		// The key object is the page view itself, so it is removed directly even when the list
		// has changed since it was added.
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public void notifyDataSetChanged() {
		mChildCount = getCount();
		super.notifyDataSetChanged();
	}

	@Override
	public int getItemPosition(Object object) {
		// Counts down the pages recorded at the last notify. For example, with 3 pages the first 3
		// calls return POSITION_NONE and later calls fall back to the default answer.
		if (mChildCount > 0) {
			mChildCount--;
			return POSITION_NONE;
		}
		return super.getItemPosition(object);
	}

}
