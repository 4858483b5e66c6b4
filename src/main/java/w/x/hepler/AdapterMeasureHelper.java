/*
 * Sizes and spaces the cards of a horizontal RecyclerView gallery so that each card can be centred
 * with part of each neighbour visible. onCreateViewHolder fixes a card's width once for each new
 * view. onBindViewHolder sets margins on every bind, because a recycled view moves between
 * positions. CardScaleHelper reuses cardWidth and the two dp constants for its scroll step and
 * offsets, so changing them here changes both classes.
 */
package w.x.hepler;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 卡片画廊的尺寸：卡片宽度为列表宽度减去两侧露出的邻卡和间距，首尾两张多留边距，
 * 使每张卡都能停在正中。与 CardScaleHelper 配合使用。
 */
public class AdapterMeasureHelper {

    /** 相邻卡片间距（dp） */
    static final int CARD_GAP_DP = 10;
    /** 居中时两侧露出的邻卡宽度（dp） */
    static final int SHOWN_NEIGHBOUR_DP = 20;

    /**
     * 新建卡片时设定宽度
     */
    public void onCreateViewHolder(ViewGroup parent, View itemView) {
        RecyclerView.LayoutParams lp = layoutParamsOf(itemView);
        // At density 2 on a 1080 px list, 2 × (10 + 20) × 2 = 120 px is reserved, so each card is
        // 960 px wide.
        lp.width = cardWidth(parentWidth(parent), density(parent));
        itemView.setLayoutParams(lp);
    }

    /**
     * 绑定时按位置设定左右边距：首张左边、末张右边留出居中所需的空间
     */
    public void onBindViewHolder(View itemView, int position, int itemCount) {
        float density = density(itemView);
        int gap = (int) (CARD_GAP_DP * density);
        int edge = (int) ((CARD_GAP_DP + SHOWN_NEIGHBOUR_DP) * density);
        RecyclerView.LayoutParams lp = layoutParamsOf(itemView);
        // At density 2, gap is 20 px and edge is 60 px. Inner cards get 10 px per side, so two
        // adjacent cards sit 20 px apart. A single-item list gets edge margins on both sides.
        lp.leftMargin = position == 0 ? edge : gap / 2;
        lp.rightMargin = position == itemCount - 1 ? edge : gap / 2;
        itemView.setLayoutParams(lp);
    }

    /**
     * 首次布局时列表可能还没有宽度，依次退到测量宽度、布局管理器宽度、屏幕宽度
     */
    private static int parentWidth(ViewGroup parent) {
        int width = parent.getWidth();
        if (width == 0) {
            width = parent.getMeasuredWidth();
        }
        if (width == 0 && parent instanceof RecyclerView && ((RecyclerView) parent).getLayoutManager() != null) {
            width = ((RecyclerView) parent).getLayoutManager().getWidth();
        }
        if (width == 0) {
            width = parent.getResources().getDisplayMetrics().widthPixels;
        }
        return width;
    }

    static int cardWidth(int parentWidth, float density) {
        // Clamped to zero so that a list narrower than the reserved space never yields a negative
        // width.
        return Math.max(0, parentWidth - (int) (2 * (CARD_GAP_DP + SHOWN_NEIGHBOUR_DP) * density));
    }

    private static float density(View view) {
        return view.getResources().getDisplayMetrics().density;
    }

    private static RecyclerView.LayoutParams layoutParamsOf(View itemView) {
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        if (lp instanceof RecyclerView.LayoutParams) {
            return (RecyclerView.LayoutParams) lp;
        }
        // Params of another type are copied into RecyclerView params so that margins can be set.
        // Missing params get a fresh set, whose width the callers overwrite.
        if (lp != null) {
            return new RecyclerView.LayoutParams(lp);
        }
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
