/*
 * Shows a row of title tabs tied to a ViewPager that scrolls sideways when the titles are wide.
 * setViewPager registers a page-change listener and builds one TextView per adapter page. A tap on
 * a tab calls setCurrentItem, and the listener reports back the page index and the scroll
 * fraction. mCurrentTab and mPositionOffset are the shared state: onPageScrolled updates both and
 * scrolls the strip, onPageSelected recolors the titles, and onDraw reads both to place the
 * underline between the current tab and the next. The fragment overload first installs a
 * TabPagerAdapter, then takes the same binding path.
 */
package com.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * 与 ViewPager 联动的标签栏：每页一个标题，点标题翻到该页，当前标题变红，
 * 下划线随翻页滑动；标题多时可横向滚动。
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Color of the selected title text and of the underline; every other title uses NORMAL_COLOR.
     */
    private static final int SELECTED_COLOR = 0xFFE1423F;
    private static final int NORMAL_COLOR = 0xFF666666;

    /**
     * Sole child of the scroll view; child i is the tab for page i, which updateTabColors,
     * scrollToCurrentTab and onDraw rely on when they index by mCurrentTab.
     */
    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Display density, multiplied into the 12dp tab padding and the 2dp underline height.
     */
    private final float mDensity;

    private ViewPager mViewPager;
    private int mCurrentTab;
    /**
     * Fraction of the way from mCurrentTab toward the next tab, as reported by ViewPager; 0 puts
     * the underline exactly under mCurrentTab.
     */
    private float mPositionOffset;

    /**
     * Kept as a field so setViewPager can remove this same listener from a previously bound pager.
     */
    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Position is the leftmost visible page, so at offset 0.5 between pages 2 and 3 the
            // underline is drawn halfway from tab 2 to tab 3 and the strip scrolls to match.
            mCurrentTab = position;
            mPositionOffset = positionOffset;
            scrollToCurrentTab();
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            // Only a selection change recolors the titles; scrolling alone leaves the colors as
            // they are.
            mCurrentTab = position;
            updateTabColors();
            invalidate();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        // Stretches the tab container to the view width when the titles are narrower, so the
        // weight-1 tabs share the spare space.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // A ViewGroup skips onDraw by default, and the underline is drawn there, so drawing must
        // be turned on.
        setWillNotDraw(false);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicatorPaint.setColor(SELECTED_COLOR);
    }

    /**
     * 用 fragments 建页，titles 为各页标题（顺序一一对应）
     */
    public void setViewPager(ViewPager viewPager, String[] titles, FragmentActivity activity, ArrayList<Fragment> fragments) {
        // Takes the fragment manager from the activity; if titles is shorter than fragments, the
        // extra tabs show empty text.
        viewPager.setAdapter(new TabPagerAdapter(activity.getSupportFragmentManager(), fragments, titles));
        setViewPager(viewPager);
    }

    /**
     * 标题取自 ViewPager 适配器的 getPageTitle
     */
    public void setViewPager(ViewPager viewPager) {
        // Unhooks the previous pager so it stops driving this layout.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(mPageListener);
        // Starts on the pager's current page with no scroll fraction, so the first draw puts the
        // underline fully under that tab.
        mCurrentTab = viewPager.getCurrentItem();
        mPositionOffset = 0;
        // Tabs reflect the adapter as it is now; a later change to the adapter or its count is not
        // picked up until setViewPager runs again.
        buildTabs();
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    /**
     * Rebuilds one TextView per adapter page, in page order; with no adapter the strip stays
     * empty, and onDraw then finds no child and draws no underline.
     */
    private void buildTabs() {
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mViewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        int padding = (int) (12 * mDensity);
        for (int i = 0; i < count; i++) {
            // Captured per tab so each click listener jumps to its own page.
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(position);
                }
            });
            // WRAP_CONTENT with weight 1: each tab takes its text width plus padding, and any
            // width left over from fillViewport is split evenly among the tabs.
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        updateTabColors();
        invalidate();
    }

    private void updateTabColors() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            ((TextView) mTabsContainer.getChildAt(i)).setTextColor(i == mCurrentTab ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }

    /**
     * Centres the current tab in the viewport, shifted by the scroll fraction. Example: tab left
     * 300, width 100, offset 0.5, view width 400 gives 300 + 50 - 150 = 200. A negative target is
     * clamped to 0.
     */
    private void scrollToCurrentTab() {
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        // Null when mCurrentTab is past the last child, for example with no pages.
        if (tab == null) {
            return;
        }
        int target = tab.getLeft() + (int) (tab.getWidth() * mPositionOffset) - (getWidth() - tab.getWidth()) / 2;
        scrollTo(Math.max(0, target), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        if (tab == null) {
            return;
        }
        // 下划线宽度为标题文字宽度，翻页时向下一个标题插值
        float left = indicatorLeft(tab);
        float right = indicatorRight(tab);
        // Null when the current tab is the last one, so the underline then stays under it.
        View next = mTabsContainer.getChildAt(mCurrentTab + 1);
        if (next != null && mPositionOffset > 0) {
            // Linear interpolation: with left 100, next left 220 and offset 0.25, the underline
            // starts at 130.
            left += (indicatorLeft(next) - left) * mPositionOffset;
            right += (indicatorRight(next) - right) * mPositionOffset;
        }
        // A 2dp bar along the bottom edge of the view.
        float height = 2 * mDensity;
        canvas.drawRect(left, getHeight() - height, right, getHeight(), mIndicatorPaint);
    }

    private float indicatorLeft(View tab) {
        // Centres the text width inside the tab: a tab at left 0 and width 120 with text 80 wide
        // gives 20 here and 100 from indicatorRight.
        return tab.getLeft() + (tab.getWidth() - textWidth(tab)) / 2f;
    }

    private float indicatorRight(View tab) {
        return tab.getLeft() + (tab.getWidth() + textWidth(tab)) / 2f;
    }

    private float textWidth(View tab) {
        TextView textView = (TextView) tab;
        // Measures with the tab's own paint, so the underline follows the tab's text size.
        return textView.getPaint().measureText(textView.getText().toString());
    }

    /**
     * Serves the given fragments in list order, with the title at the same index.
     */
    private static class TabPagerAdapter extends FragmentPagerAdapter {
        private final ArrayList<Fragment> fragments;
        private final String[] titles;

        TabPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
            // Only the current page's fragment is moved to the resumed state; the others stay
            // started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // The page count follows the fragment list, not the titles array.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Null when titles is missing or shorter than the fragment list; buildTabs shows that
            // as empty text.
            return titles != null && position < titles.length ? titles[position] : null;
        }
    }
}
