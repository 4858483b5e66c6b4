/*
 * Wraps a ViewPager, with a dot row over its bottom edge, into an endless carousel that can turn
 * itself. setPages builds a CrystalPageAdapter whose page count is a multiple of the data size and
 * starts in the middle. onPageSelected maps the pager position back to a data index for the dots.
 * Auto-turning is one Runnable on a main-thread Handler that reposts itself: mTurning says whether
 * it should keep running and mTurningTime holds the delay. Touches, attach and detach cancel or
 * re-post it. A listener set before or after setPages reaches the adapter either way.
 */
package com.common.widget.cycleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.common.widget.cycleview.adapter.CrystalPageAdapter;
import com.common.widget.cycleview.adapter.CrystalViewHolderCreator;
import com.common.widget.cycleview.listener.OnItemClickListener;

import java.util.List;

/**
 * 循环轮播图：setPages 装入数据，startTurning 按间隔自动翻页，手指按住时暂停；底部圆点指示当前页。
 */
public class CrystalCycleView<T> extends RelativeLayout {

    private final ViewPager mViewPager;
    private final DotsView mDotsView;
    /**
     * Main-looper handler, so the turn task runs on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private CrystalPageAdapter<T> mAdapter;
    /**
     * Kept here so a listener set before setPages is handed to the adapter created later.
     */
    private OnItemClickListener mOnItemClickListener;
    private long mTurningTime;
    /**
     * Set by startTurning; the task, the touch handler and onAttachedToWindow check it before
     * re-posting.
     */
    private boolean mTurning;

    private final Runnable mTurnTask = new Runnable() {
        @Override
        public void run() {
            // Ends the chain instead of re-posting when turning is off or there are fewer than two
            // items; a later startTurning restarts it.
            if (!mTurning || mAdapter == null || mAdapter.getRealCount() <= 1) {
                return;
            }
            // Always steps forward one pager position; toRealPosition wraps the data index, so the
            // dots cycle.
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
            mHandler.postDelayed(this, mTurningTime);
        }
    };

    public CrystalCycleView(Context context) {
        this(context, null);
    }

    public CrystalCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mDotsView = new DotsView(context);
        // The dot strip is 20dp tall, full width, and aligned to the bottom over the pager.
        LayoutParams dotsParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (20 * getResources().getDisplayMetrics().density));
        dotsParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(mDotsView, dotsParams);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Ignores page events that arrive before any adapter is set.
                if (mAdapter != null) {
                    // Example: with 3 items, pager position 452 selects dot 452 % 3 = 2.
                    mDotsView.setCurrent(mAdapter.toRealPosition(position));
                }
            }
        });
    }

    /**
     * 装入数据，holderCreator 为每页生成视图
     */
    public CrystalCycleView<T> setPages(CrystalViewHolderCreator holderCreator, List<T> datas) {
        mAdapter = new CrystalPageAdapter<T>(holderCreator, datas);
        // Passes on a listener set earlier, which may be null.
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        mViewPager.setAdapter(mAdapter);
        int real = mAdapter.getRealCount();
        // 从中间开始，两个方向都能一直翻
        mViewPager.setCurrentItem(real > 1 ? real * (CrystalPageAdapter.LOOP_TIMES / 2) : 0, false);
        mDotsView.setCount(real);
        // Matches the start position, which maps to data index 0.
        mDotsView.setCurrent(0);
        // 已开启自动翻页时重新计时（翻页任务遇到不足两页时不再续排）
        if (mTurning) {
            startTurning(mTurningTime);
        }
        return this;
    }

    public CrystalCycleView<T> setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
        if (mAdapter != null) {
            mAdapter.setOnItemClickListener(onItemClickListener);
        }
        return this;
    }

    public CrystalCycleView<T> setPageTransformer(Transformer transformer) {
        // DefaultTransformer carries null, which ViewPager takes as no transformer.
        mViewPager.setPageTransformer(true, transformer.pageTransformer);
        return this;
    }

    /**
     * 开始自动翻页，间隔 autoTurningTime 毫秒
     */
    public CrystalCycleView<T> startTurning(long autoTurningTime) {
        // Removing the pending task first keeps repeated calls from queuing two chains.
        stopTurning();
        mTurningTime = autoTurningTime;
        mTurning = true;
        mHandler.postDelayed(mTurnTask, autoTurningTime);
        return this;
    }

    private void stopTurning() {
        mTurning = false;
        mHandler.removeCallbacks(mTurnTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Touch handling starts only once startTurning has set a delay; the event is always passed
        // on unchanged.
        if (mTurningTime > 0) {
            if (action == MotionEvent.ACTION_DOWN) {
                // 按住时暂停，松开后重新计时
                mHandler.removeCallbacks(mTurnTask);
            } else if (mTurning && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
                // Removed before re-posting so a press and release cannot leave two posts queued;
                // the full delay restarts from the release.
                mHandler.removeCallbacks(mTurnTask);
                mHandler.postDelayed(mTurnTask, mTurningTime);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the countdown after reattach, since onDetachedFromWindow removed the pending
        // task.
        if (mTurning) {
            mHandler.removeCallbacks(mTurnTask);
            mHandler.postDelayed(mTurnTask, mTurningTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending task while the view is detached; mTurning stays set so reattaching
        // resumes turning.
        mHandler.removeCallbacks(mTurnTask);
        super.onDetachedFromWindow();
    }

    /**
     * 翻页效果
     */
    public enum Transformer {
        /** 普通平移 */
        DefaultTransformer(null);

        /**
         * Passed to ViewPager.setPageTransformer; may be null.
         */
        final ViewPager.PageTransformer pageTransformer;

        Transformer(ViewPager.PageTransformer pageTransformer) {
            this.pageTransformer = pageTransformer;
        }
    }

    /**
     * 底部圆点
     */
    private static class DotsView extends View {
        /**
         * Paint for the dots other than current; selected paints the dot at current.
         */
        private final Paint normal = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint selected = new Paint(Paint.ANTI_ALIAS_FLAG);
        private int count;
        private int current;

        DotsView(Context context) {
            super(context);
            normal.setColor(0x88FFFFFF);
            selected.setColor(0xFFFFFFFF);
        }

        void setCount(int count) {
            this.count = count;
            invalidate();
        }

        void setCurrent(int current) {
            this.current = current;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // No dots are drawn for zero or one item.
            if (count <= 1) {
                return;
            }
            float density = getResources().getDisplayMetrics().density;
            float radius = 3 * density;
            float spacing = 8 * density;
            // Row width is count dots of diameter 6dp plus 8dp gaps. Example at density 1 with 3
            // dots: 18 + 16 = 34, so on a 100px view the first centre is at 33 + 3 = 36.
            float total = count * radius * 2 + (count - 1) * spacing;
            float x = (getWidth() - total) / 2f + radius;
            float cy = getHeight() / 2f;
            for (int i = 0; i < count; i++) {
                canvas.drawCircle(x, cy, radius, i == current ? selected : normal);
                x += radius * 2 + spacing;
            }
        }
    }
}
