/*
 * Maps a long run of pager positions onto a short data list. With two or more items getCount is
 * the item count times LOOP_TIMES, and each position is reduced modulo the item count before a
 * page is built. Each instantiated page gets a fresh Holder from the creator, filled with the item
 * at that data index, and a click listener that reports the same index.
 */
package com.common.widget.cycleview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.common.widget.cycleview.listener.OnItemClickListener;

import java.util.List;

/**
 * 轮播图的页适配器：多于一张时页数放大成数据数的若干倍，实现首尾相接的循环。
 */
public class CrystalPageAdapter<T> extends PagerAdapter {

    /** 循环时的放大倍数 */
    public static final int LOOP_TIMES = 300;

    private final CrystalViewHolderCreator holderCreator;
    private final List<T> datas;
    private OnItemClickListener onItemClickListener;

    public CrystalPageAdapter(CrystalViewHolderCreator holderCreator, List<T> datas) {
        this.holderCreator = holderCreator;
        this.datas = datas;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public int getRealCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * 页位置对应的数据下标
     */
    public int toRealPosition(int position) {
        int real = getRealCount();
        // Example: with 3 items, position 7 maps to 1; an empty list maps every position to 0.
        return real == 0 ? 0 : position % real;
    }

    @Override
    public int getCount() {
        int real = getRealCount();
        // A single item is not repeated, so it cannot be swiped; 5 items give 1500 pages.
        return real > 1 ? real * LOOP_TIMES : real;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final int realPosition = toRealPosition(position);
        Context context = container.getContext();
        // A new holder for each page; the creator has to return a Holder, or this cast fails.
        Holder<T> holder = (Holder<T>) holderCreator.createHolder();
        View view = holder.createView(context);
        holder.UpdateUI(context, realPosition, datas.get(realPosition));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after the page was built still
                // applies.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(realPosition);
                }
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * 一页的视图：createView 生成，UpdateUI 填入数据
     */
    public interface Holder<T> {
        View createView(Context context);

        void UpdateUI(Context context, int position, T data);
    }
}
