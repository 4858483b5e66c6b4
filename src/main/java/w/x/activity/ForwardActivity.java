/*
 * Hosts two swipeable pages, ForwardFragment at index 0 and HomeShopMeetingFragment at index 1;
 * both are View objects that GuidePageAdapter adds to and removes from the ViewPager. Page 0 loads
 * its data in initPageView. After that, a page loads again only when the pager moves to it from
 * the other page. Tapping either tab header moves the pager, which then triggers the same
 * page-change path as a swipe. The title bar also opens the to-do list and closes the screen.
 */
package w.x.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import custom.library.BaseActivity;

import java.util.ArrayList;

import w.x.R;
import w.x.fragment.ForwardFragment;
import w.x.fragment.HomeShopMeetingFragment;
import w.x.hepler.TabBarHelper;

public class ForwardActivity extends BaseActivity {

    /**
     * Index of the page that last loaded its data; it starts at 0 because page 0 is requested in
     * initPageView.
     */
    private int requestIndex = 0;
    private final int forwardIndex = 0;//转发奖励
    private final int homeShopMeetinIndex = 1;//集会

    /**
     * Count view in the title bar; public so other code can set its text.
     */
    public TextView cntNum;
    private RelativeLayout onLineView, offLineView;
    private ViewPager viewPager;
    private GuidePageAdapter viewAdapter;
    private View onLineLine, offLineLine;
    private ArrayList<View> pageViews;
    private ForwardFragment forwardFragment;
    private HomeShopMeetingFragment homeShopMeetingFragment;
    private RelativeLayout todoListLayout;

    @Override
    protected int initPageLayoutID() {
        return R.layout.forward_list;
    }

    @Override
    protected void initPageView() {
        setTabBarHelper(new TabBarHelper(this));
        View cartView = findViewById(R.id.titleTv);
        ((TextView)cartView).setText(getString(R.string.zhuanfajiangli));
        todoListLayout = findViewById(R.id.rightRel);
        cntNum = findViewById(R.id.rightBtn2);
        viewPager = findViewById(R.id.fl_page_view);

        offLineView = findViewById(R.id.fl_offline_layout);
        offLineLine = findViewById(R.id.fl_offline_line);
        onLineView = findViewById(R.id.fl_online_layout);
        onLineLine = findViewById(R.id.fl_online_line);

        forwardFragment = new ForwardFragment(this);
        homeShopMeetingFragment = new HomeShopMeetingFragment(this);

        pageViews = new ArrayList<View>();
        pageViews.add(forwardFragment);
        pageViews.add(homeShopMeetingFragment);

        viewAdapter = new GuidePageAdapter(pageViews);
        viewPager.setAdapter(viewAdapter);
        viewPager.addOnPageChangeListener(new GuidePageChangeListener());

        // Loads page 0 up front, since selecting the already-current page fires no page change.
        forwardFragment.request();
    }

    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            // getAll must see the previous requestIndex to tell whether the page really changed,
            // so the index is updated only afterwards.
            getAll(position);

            requestIndex = position;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    @Override
    protected void initPageViewListener() {

        //线上
        onLineView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving the pager fires onPageSelected, which does the loading and underline
                // switching.
                viewPager.setCurrentItem(0);
            }
        });

        //线下
        offLineView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });

        todoListLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ForwardActivity.this, ToDoListActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.leftRel).setOnClickListener(view -> finish());
    }

    @Override
    protected void process(Bundle b) {
    }

    public class GuidePageAdapter extends PagerAdapter {

        private ArrayList<View> pageViews;

        public GuidePageAdapter(ArrayList<View> views) {
            pageViews = views;
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so identity comparison is enough to
            // match views to items.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // The default keeps every page at its position, so notifyDataSetChanged never rebuilds
            // these views.
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(pageViews.get(position));
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(pageViews.get(position));
            // The same stored view instances are reused each time a page is instantiated, so a
            // page keeps its content while off screen.
            return pageViews.get(position);
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader classLoader) {
        }

        @Override
        public Parcelable saveState() {
            // No pager state is saved, so restoring the screen starts again from its initial
            // layout.
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }
    }

    /**
     * Switching pages reloads data each time: going 0 to 1 requests the meeting page, and going
     * back 1 to 0 requests the forward page again. Positions other than 0 and 1 do nothing.
     */
    private void getAll(int type) {
        switch (type) {
            case forwardIndex:
                if (requestIndex == forwardIndex) {
                    return;
                }
                requestIndex = forwardIndex;
                forwardFragment.request();
                // The underline under the selected tab is shown and the other is hidden but keeps
                // its space.
                onLineLine.setVisibility(View.VISIBLE);
                offLineLine.setVisibility(View.INVISIBLE);
                break;

            case homeShopMeetinIndex:
                if (requestIndex == homeShopMeetinIndex) {
                    return;
                }
                requestIndex = homeShopMeetinIndex;
                homeShopMeetingFragment.request();
                offLineLine.setVisibility(View.VISIBLE);
                onLineLine.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
