/*
 * Callback contract for list scroll events tagged with a page position.
 */
package w.x.fragment;

import android.widget.AbsListView;

public interface ScrollTabHolder {
	void adjustScroll(int scrollHeight);
	void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount, int pagePosition);
}
