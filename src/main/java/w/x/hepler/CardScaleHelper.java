/*
 * Turns a horizontal list into a snapping card gallery. attachToRecyclerView installs a
 * CardLinearSnapHelper, rescales the visible cards on every scroll, and after a posted delay jumps
 * to the position given by setCurrentItemPos. Scaling uses card width plus gap from
 * AdapterMeasureHelper as its unit of distance. Each rescale writes the snapped card's adapter
 * position back into mCurrentItemPos, so the field follows the centred card.
 */
package w.x.hepler;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import w.x.widget.SpeedRecyclerView;

/**
 * 卡片画廊的滑动效果：滑动停下时卡片吸附到正中，离中间越远的卡片缩得越小。
 * 卡片尺寸由 AdapterMeasureHelper 设定。
 */
public class CardScaleHelper {

    /** 两侧卡片的最小缩放 */
    private static final float MIN_SCALE = 0.9f;

    private RecyclerView mRecyclerView;
    private final CardLinearSnapHelper mSnapHelper = new CardLinearSnapHelper();
    private int mCurrentItemPos;

    /**
     * 先显示（居中）的卡片位置
     */
    public void setCurrentItemPos(int currentItemPos) {
        this.mCurrentItemPos = currentItemPos;
    }

    public void attachToRecyclerView(final SpeedRecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // 同一列表再次挂接时，先卸下前一个吸附
        recyclerView.setOnFlingListener(null);
        mSnapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                updateScales();
            }
        });
        // Posted so that the first jump runs on a later main-thread pass rather than inside
        // attach, when the list normally has its size and children.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                scrollToCurrent();
            }
        });
    }

    private void scrollToCurrent() {
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        // Clamps the stored position into the adapter range: with 5 items, 7 becomes 4 and -1
        // becomes 0.
        int position = Math.max(0, Math.min(mCurrentItemPos, adapter.getItemCount() - 1));
        RecyclerView.LayoutManager lm = mRecyclerView.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            // Position 0 scrolls to offset 0 because its own edge margin already centres it. Any
            // other card at density 2 gets an offset of (20 + 5) × 2 = 50 px.
            float density = mRecyclerView.getResources().getDisplayMetrics().density;
            // 卡片左边停在“露出的邻卡 + 间距”处，减去该卡自身的左边距
            int offset = position == 0 ? 0
                    : (int) ((AdapterMeasureHelper.SHOWN_NEIGHBOUR_DP + AdapterMeasureHelper.CARD_GAP_DP / 2f) * density);
            ((LinearLayoutManager) lm).scrollToPositionWithOffset(position, offset);
        } else {
            mRecyclerView.scrollToPosition(position);
        }
        // Posted again so that the scales are computed from child positions after the jump has
        // been laid out.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                updateScales();
            }
        });
    }

    private void updateScales() {
        int center = mRecyclerView.getWidth() / 2;
        float density = mRecyclerView.getResources().getDisplayMetrics().density;
        int step = AdapterMeasureHelper.cardWidth(mRecyclerView.getWidth(), density)
                + (int) (AdapterMeasureHelper.CARD_GAP_DP * density);
        // Guards the division below against a non-positive step.
        if (step <= 0) {
            return;
        }
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            View child = mRecyclerView.getChildAt(i);
            float childCenter = (child.getLeft() + child.getRight()) / 2f;
            // Distance is counted in steps and capped at 1. On a 1080 px list at density 2 the
            // step is 960 + 20 = 980 px, so a card 490 px off centre gets distance 0.5 and scale 1
            // − 0.1 × 0.5 = 0.95. Anything a step or more away stays at 0.9.
            float distance = Math.min(1f, Math.abs(childCenter - center) / step);
            float scale = 1f - (1f - MIN_SCALE) * distance;
            child.setScaleY(scale);
            child.setScaleX(scale);
        }
        View snapped = mSnapHelper.findSnapView(mRecyclerView.getLayoutManager());
        if (snapped != null) {
            // Keeps mCurrentItemPos on the centred card, so a later scrollToCurrent returns to it.
            mCurrentItemPos = mRecyclerView.getChildAdapterPosition(snapped);
        }
    }
}
