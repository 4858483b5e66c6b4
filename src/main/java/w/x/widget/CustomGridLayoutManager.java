/*
 * GridLayoutManager whose canScrollVertically returns false, so the RecyclerView takes no vertical
 * scroll and the outer container scrolls instead.
 */
package w.x.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 放在 ScrollView 里的网格：自身不纵向滚动，所有行都排出来，由外层滚动。
 */
public class CustomGridLayoutManager extends GridLayoutManager {

    public CustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
