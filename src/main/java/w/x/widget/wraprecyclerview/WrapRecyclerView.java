/*
 * Adds header and footer rows around any adapter given to setAdapter. The caller's adapter is
 * wrapped so positions run headers, then data, then footers, and every position is shifted by the
 * header count on its way in and out. Each header or footer view gets its own view type from an
 * ever-growing counter, and the wrapper maps that type back to the view when it builds the row.
 * The add and remove methods notify the wrapper at the affected position. Grid managers get a span
 * lookup that gives headers and footers a full row, and staggered managers get full-span params.
 */
package w.x.widget.wraprecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

/**
 * 可以加头部和尾部的 RecyclerView：setAdapter 传入的适配器被包一层，头部排在数据前面，
 * 尾部排在数据后面，网格布局里头尾各占满一行。
 */
public class WrapRecyclerView extends RecyclerView {

    /** 头尾的 viewType 从这里开始编号，避开数据适配器自己的 viewType */
    private static final int FIXED_VIEW_TYPE_BASE = 0x7E000000;

    /**
     * Headers in display order: header i sits at wrapper position i.
     */
    private final List<View> mHeaderViews = new ArrayList<View>();
    private final List<View> mFooterViews = new ArrayList<View>();
    /**
     * Keyed by reference, so two views that compare equal still get separate types. An entry is
     * put when a view is added and removed when it is removed, so every listed view has one.
     */
    private final IdentityHashMap<View, Integer> mFixedViewTypes = new IdentityHashMap<View, Integer>();
    /**
     * Only grows, so a view removed and added again gets a new type: the first fixed view gets
     * FIXED_VIEW_TYPE_BASE, the next gets base + 1, and so on.
     */
    private int mNextFixedViewType = FIXED_VIEW_TYPE_BASE;

    /**
     * Null until setAdapter receives a non-null adapter, so each add and remove method checks it
     * before notifying.
     */
    private WrapAdapter mWrapAdapter;

    public WrapRecyclerView(@NonNull Context context) {
        super(context);
    }

    public WrapRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapRecyclerView(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addHeaderView(View view) {
        // Appends after the existing headers: with two headers the new one goes to index 2.
        addHeaderView(mHeaderViews.size(), view);
    }

    /**
     * 在 index 处插入头部
     */
    protected void addHeaderView(int index, View view) {
        // A null view or one already listed is ignored. contains uses equals, while the type map
        // uses identity.
        if (view == null || mHeaderViews.contains(view)) {
            return;
        }
        // The type is stored before the view is listed, so the map already holds it when the
        // wrapper is asked for the row's view type.
        mFixedViewTypes.put(view, mNextFixedViewType++);
        mHeaderViews.add(index, view);
        if (mWrapAdapter != null) {
            // Headers come first, so the list index is also the adapter position.
            mWrapAdapter.notifyItemInserted(index);
        }
    }

    public void addFooterView(View view) {
        if (view == null || mFooterViews.contains(view)) {
            return;
        }
        mFixedViewTypes.put(view, mNextFixedViewType++);
        mFooterViews.add(view);
        if (mWrapAdapter != null) {
            // The new footer is now the last row: with 1 header, 5 items and 1 footer it is
            // notified at 7 - 1 = 6.
            mWrapAdapter.notifyItemInserted(mWrapAdapter.getItemCount() - 1);
        }
    }

    public void removeHeaderView(View view) {
        int index = mHeaderViews.indexOf(view);
        if (index < 0) {
            return;
        }
        mHeaderViews.remove(index);
        mFixedViewTypes.remove(view);
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyItemRemoved(index);
        }
    }

    public void removeFooterView(View view) {
        int index = mFooterViews.indexOf(view);
        if (index < 0) {
            return;
        }
        // Worked out before the list shrinks. With 2 headers, 10 items and footer index 1, the
        // position is 2 + 10 + 1 = 13. Without a wrapper the item count is taken as 0.
        int position = mHeaderViews.size() + (mWrapAdapter != null ? mWrapAdapter.getInnerCount() : 0) + index;
        mFooterViews.remove(index);
        mFixedViewTypes.remove(view);
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyItemRemoved(position);
        }
    }

    /**
     * 头部或尾部从列表里去掉；其他子控件照常移除
     */
    @Override
    public void removeView(View view) {
        // A header or footer sits inside its row container rather than directly in this view, so
        // it is removed by dropping its row. Any other view goes to RecyclerView as usual.
        if (mHeaderViews.contains(view)) {
            removeHeaderView(view);
        } else if (mFooterViews.contains(view)) {
            removeFooterView(view);
        } else {
            super.removeView(view);
        }
    }

    public int getHeaderViewsCount() {
        return mHeaderViews.size();
    }

    public int getFooterViewsCount() {
        return mFooterViews.size();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Unregisters the observer from the old inner adapter, so its changes stop reaching a
        // wrapper that is no longer shown.
        if (mWrapAdapter != null) {
            mWrapAdapter.release();
            mWrapAdapter = null;
        }
        if (adapter == null) {
            super.setAdapter(null);
            return;
        }
        // The new wrapper reads the current header and footer lists, so views added before
        // setAdapter appear at once.
        mWrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
        // The layout manager may have been set before the adapter. The instanceof check inside
        // makes this repeat call harmless.
        wrapSpanSizeLookup(getLayoutManager());
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        // The lookup is wrapped before the manager is attached, so the first layout already gives
        // fixed rows a full row.
        wrapSpanSizeLookup(layout);
        super.setLayoutManager(layout);
    }

    /**
     * 网格里头尾占满一行，数据项仍按调用方设置的 SpanSizeLookup（位置减去头部数）
     */
    private void wrapSpanSizeLookup(LayoutManager layout) {
        if (!(layout instanceof GridLayoutManager)) {
            return;
        }
        final GridLayoutManager grid = (GridLayoutManager) layout;
        GridLayoutManager.SpanSizeLookup current = grid.getSpanSizeLookup();
        // Stops the wrappers from stacking when both setLayoutManager and setAdapter pass the same
        // grid through here.
        if (current instanceof FixedViewSpanSizeLookup) {
            return;
        }
        // Wraps whatever lookup the grid has at this moment, which is GridLayoutManager's default
        // one if the caller set none.
        grid.setSpanSizeLookup(new FixedViewSpanSizeLookup(grid, current));
    }

    private class FixedViewSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        private final GridLayoutManager grid;
        private final GridLayoutManager.SpanSizeLookup inner;

        FixedViewSpanSizeLookup(GridLayoutManager grid, GridLayoutManager.SpanSizeLookup inner) {
            this.grid = grid;
            this.inner = inner;
        }

        @Override
        public int getSpanSize(int position) {
            // Without a wrapper there are no shifted positions, so the caller's lookup is asked
            // directly.
            if (mWrapAdapter == null) {
                return inner.getSpanSize(position);
            }
            if (mWrapAdapter.isFixedPosition(position)) {
                return grid.getSpanCount();
            }
            // The caller's lookup sees data positions: with 2 headers, adapter position 5 is asked
            // as position 3.
            return inner.getSpanSize(position - mHeaderViews.size());
        }
    }

    /**
     * A marker type, so the bind and recycle callbacks can tell fixed rows from rows the inner
     * adapter created.
     */
    private static class FixedViewHolder extends ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 包装适配器：头部 + 数据 + 尾部
     */
    private class WrapAdapter extends Adapter<ViewHolder> {

        private final Adapter inner;
        /**
         * Shifts each inner change by the number of headers at the moment the event arrives.
         */
        private final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + mHeaderViews.size(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + mHeaderViews.size(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + mHeaderViews.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + mHeaderViews.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A moved range is reported as one move per item. With 1 header, moving 2 items
                // from 0 to 4 gives 1→5, then 2→6.
                for (int i = 0; i < itemCount; i++) {
                    notifyItemMoved(fromPosition + mHeaderViews.size() + i, toPosition + mHeaderViews.size() + i);
                }
            }
        };

        @SuppressWarnings("unchecked")
        WrapAdapter(Adapter inner) {
            this.inner = inner;
            // Called in the constructor, before RecyclerView registers its observer, because the
            // library refuses this change once the adapter has observers.
            setHasStableIds(inner.hasStableIds());
            // Inner changes reach the wrapper only through this observer, and release removes it
            // again.
            inner.registerAdapterDataObserver(observer);
        }

        void release() {
            inner.unregisterAdapterDataObserver(observer);
        }

        int getInnerCount() {
            return inner.getItemCount();
        }

        boolean isFixedPosition(int position) {
            // With 2 headers and 5 items, positions 0–1 and 7 onward are fixed rows, and positions
            // 2–6 belong to the inner adapter.
            return position < mHeaderViews.size() || position >= mHeaderViews.size() + inner.getItemCount();
        }

        private View fixedViewAt(int position) {
            if (position < mHeaderViews.size()) {
                return mHeaderViews.get(position);
            }
            // Footer index is the position minus headers minus items: with 2 headers and 5 items,
            // position 8 is footer 1.
            return mFooterViews.get(position - mHeaderViews.size() - inner.getItemCount());
        }

        @Override
        public int getItemCount() {
            return mHeaderViews.size() + inner.getItemCount() + mFooterViews.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (isFixedPosition(position)) {
                // Each fixed view has its own type, so RecyclerView never reuses one header's
                // holder for a different header or footer.
                return mFixedViewTypes.get(fixedViewAt(position));
            }
            return inner.getItemViewType(position - mHeaderViews.size());
        }

        @Override
        public long getItemId(int position) {
            if (isFixedPosition(position)) {
                // The negated view type gives each fixed row its own id. The base is positive, so
                // these ids are negative.
                return -mFixedViewTypes.get(fixedViewAt(position));
            }
            return inner.getItemId(position - mHeaderViews.size());
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Maps the type back to its view by scanning both lists. A null result means the type
            // belongs to the inner adapter.
            View fixed = findFixedView(viewType);
            if (fixed == null) {
                return inner.onCreateViewHolder(parent, viewType);
            }
            // Takes the view out of any earlier container, so it is free to be added at bind time.
            // A view whose parent is this RecyclerView is left in place.
            ViewParent oldParent = fixed.getParent();
            if (oldParent instanceof ViewGroup && oldParent != WrapRecyclerView.this) {
                ((ViewGroup) oldParent).removeView(fixed);
            }
            // Converts the view's layout params into RecyclerView.LayoutParams and keeps any
            // margins. A view with no params gets full width and wrap-content height.
            ViewGroup.LayoutParams lp = fixed.getLayoutParams();
            RecyclerView.LayoutParams rlp;
            if (lp instanceof RecyclerView.LayoutParams) {
                rlp = (RecyclerView.LayoutParams) lp;
            } else if (lp instanceof MarginLayoutParams) {
                rlp = new RecyclerView.LayoutParams((MarginLayoutParams) lp);
            } else if (lp != null) {
                rlp = new RecyclerView.LayoutParams(lp);
            } else {
                rlp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            fixed.setLayoutParams(rlp);
            // The container matches its parent in a dimension only if the fixed view does, and
            // otherwise wraps its content. A view 200px high therefore gives a wrap-content
            // container that measures to 200px.
            rlp = new RecyclerView.LayoutParams(
                    rlp.width == ViewGroup.LayoutParams.MATCH_PARENT ? rlp.width : ViewGroup.LayoutParams.WRAP_CONTENT,
                    rlp.height == ViewGroup.LayoutParams.MATCH_PARENT ? rlp.height : ViewGroup.LayoutParams.WRAP_CONTENT);
            // In a staggered grid a fixed row must span every column, like the full-row span the
            // grid lookup gives.
            if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager.LayoutParams slp = new StaggeredGridLayoutManager.LayoutParams(rlp);
                slp.setFullSpan(true);
                rlp = slp;
            }
            // The holder holds only an empty container. The fixed view is put into it by
            // attachFixedView when the row is bound.
            FrameLayout container = new FrameLayout(parent.getContext());
            container.setLayoutParams(rlp);
            return new FixedViewHolder(container);
        }

        private void attachFixedView(ViewGroup container, View fixed) {
            ViewParent oldParent = fixed.getParent();
            // On a rebind the view is already in this container, so nothing moves.
            if (oldParent == container) {
                return;
            }
            if (oldParent instanceof ViewGroup && oldParent != WrapRecyclerView.this) {
                ((ViewGroup) oldParent).removeView(fixed);
            }
            container.addView(fixed);
        }

        private View findFixedView(int viewType) {
            for (View view : mHeaderViews) {
                // Unboxes the stored type. This relies on every listed view having a map entry,
                // which add and remove keep in step.
                if (mFixedViewTypes.get(view) == viewType) {
                    return view;
                }
            }
            for (View view : mFooterViews) {
                if (mFixedViewTypes.get(view) == viewType) {
                    return view;
                }
            }
            return null;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (holder instanceof FixedViewHolder) {
                // The fixed view is looked up by the bound position and moved into this holder's
                // container if it sits elsewhere.
                attachFixedView((ViewGroup) holder.itemView, fixedViewAt(position));
            } else {
                // The inner adapter binds with its own position: the adapter position minus the
                // header count.
                inner.onBindViewHolder(holder, position - mHeaderViews.size());
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (holder instanceof FixedViewHolder) {
                attachFixedView((ViewGroup) holder.itemView, fixedViewAt(position));
            } else {
                inner.onBindViewHolder(holder, position - mHeaderViews.size(), payloads);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            // Only holders the inner adapter created are passed back to it.
            if (!(holder instanceof FixedViewHolder)) {
                inner.onViewRecycled(holder);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            if (!(holder instanceof FixedViewHolder)) {
                inner.onViewAttachedToWindow(holder);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
            if (!(holder instanceof FixedViewHolder)) {
                inner.onViewDetachedFromWindow(holder);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public boolean onFailedToRecycleView(@NonNull ViewHolder holder) {
            if (holder instanceof FixedViewHolder) {
                // Returning false tells RecyclerView not to reuse a fixed row's holder that it
                // could not recycle normally.
                return false;
            }
            return inner.onFailedToRecycleView(holder);
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            // Forwarded so the inner adapter receives the same attach and detach callbacks it
            // would get when set directly.
            inner.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            inner.onDetachedFromRecyclerView(recyclerView);
        }
    }
}
