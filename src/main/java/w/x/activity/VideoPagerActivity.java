/*
 * Pages through a list of local videos passed in the intent, one PlayVideoFragment view per page,
 * with a counter showing the page number and total. The user can delete the current video; the
 * back key, the left button and deleting the last video each return the remaining list with result
 * code 12. The activity and GuidePageAdapter share the same pageViews list, so a removal made here
 * shows after notifyDataSetChanged, and getItemPosition reports removed views as POSITION_NONE so
 * the pager drops them. Playback is released on pause and each page's saved progress is cleared on
 * destroy.
 */
package w.x.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.JZVideoPlayerStandard;

import custom.library.BaseActivity;

import java.util.ArrayList;

import w.x.R;
import w.x.bean.DictBean;
import w.x.fragment.PlayVideoFragment;
import w.x.widget.CustomJZVideoPlayerStandard;

/**
 *
 *@Description: 视频轮换ViewPager
 *
 */
public class VideoPagerActivity extends BaseActivity {

    private ViewPager viewPager;
    /**
     * Kept index-aligned with list: the view at position i plays the video at list position i, so
     * both are removed together.
     */
    private ArrayList<View> pageViews; // 装载要显示的界面的List
    /**
     * Starts as the page passed in the intent and is updated to the selected page on every page
     * change.
     */
    private int requestIndex; // 传递过来的选择的位置，第几个
    private TextView numView;
    /**
     * Copy of the videos still present; this is what goes back to the caller.
     */
    private ArrayList<DictBean> list;
    private GuidePageAdapter adapter;

    @Override
    protected int initPageLayoutID() {
        return R.layout.video_pager;
    }

    @Override
    protected void initPageView() {
        viewPager = (ViewPager) findViewById(R.id.vp_pager);
        numView = (TextView) findViewById(R.id.leftBtn2);
    }

    @Override
    protected void initPageViewListener() {

        // Returns the current list, including any deletions, with result code 12.
        findViewById(R.id.leftRel).setOnClickListener(v ->{
            Intent intent = new Intent();
            intent.putExtra("list", list);
            setResult(12, intent);
            finish();
        });

        findViewById(R.id.rightRel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The same index is removed from both lists so they stay aligned.
                list.remove(viewPager.getCurrentItem());
                pageViews.remove(viewPager.getCurrentItem());
                if (list.size() == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("list", list);
                    setResult(12, intent);
                    finish();
                } else {
                    // Example: with three videos on page 2 (the last), after deletion the size is
                    // 2, so index 2 is out of range and the pager moves to page 1; the counter
                    // then shows "2/2". When the index is still in range it is raised by one so
                    // the counter shows a one-based page number.
                    int index = viewPager.getCurrentItem();
                    adapter.notifyDataSetChanged();
                    if (index < list.size()) {
                        viewPager.setCurrentItem(index);
                        index++;
                    } else {
                        viewPager.setCurrentItem(index - 1);
                    }
                    String str = getString(R.string.select, index, viewPager.getAdapter().getCount());
                    numView.setText(str);
                }
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // If the player consumes the back press itself, nothing more happens; otherwise the list
        // is returned as with the left button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (JZVideoPlayerStandard.backPress()) {
                return true;
            }
            Intent intent = new Intent();
            intent.putExtra("list", list);
            setResult(12, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    @SuppressWarnings("unchecked")
    @Override
    protected void process(Bundle savedInstanceState) {

        Intent intent = getIntent();

        if (intent == null) {
            return;
        }

        // Starting page, read from the "url" extra, 0 when absent.
        requestIndex = intent.getIntExtra("url", 0);

        // When isDisplay is false the delete button is hidden, making the pager view-only.
        boolean b = intent.getBooleanExtra("isDisplay", true);
        if (!b) {
            findViewById(R.id.rightRel).setVisibility(View.GONE);
        }

        ArrayList<DictBean> allvideos = (ArrayList<DictBean>) intent.getSerializableExtra("urls");
        //初始化页码显示
        if (requestIndex == 0) {
            numView.setText(String.format(getString(R.string.select), (requestIndex + 1), allvideos.size()));
        }
        pageViews = new ArrayList<View>();

        // One player view per video, built from the file's absolute path.
        for (int i = 0; i < allvideos.size(); i++) {
            pageViews.add(new PlayVideoFragment(this, allvideos.get(i).file.getAbsolutePath()));
        }

        list = new ArrayList<DictBean>();
        if (allvideos != null && allvideos.size() > 0) {
            list.addAll(allvideos);
        }

        // The adapter gets the same list object, not a copy, so removals made in the activity
        // reach it.
        adapter = new GuidePageAdapter(pageViews);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new GuidePageChangeListener());

        viewPager.setCurrentItem(requestIndex);

    }

    public class GuidePageAdapter extends PagerAdapter {

        private ArrayList<View> pageViews = null;

        public GuidePageAdapter(ArrayList<View> pageViews){
            this.pageViews = pageViews;
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }


        @Override
        public int getItemPosition(Object object) {
            // Views still in the list keep their current index; removed ones return POSITION_NONE,
            // so the pager destroys them after notifyDataSetChanged.
            int position = pageViews.indexOf(object);
            return position >= 0 ? position : POSITION_NONE;
        }

        /**
         * 判断是否由对象生成界面
         */
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page's key object is the view itself, so the match is by identity.
            return (arg0 == arg1);
        }

        @Override
        public void startUpdate(View arg0) {
        }

        /**
         * 销毁position位置的界面
         */
        @Override
        public void destroyItem(View arg0, int arg1, Object arg2) {
            ((ViewPager) arg0).removeView((View) arg2);
        }

        /**
         * 初始化position位置的界面
         */
        @Override
        public Object instantiateItem(View arg0, int arg1) {
            ((ViewPager) arg0).addView(pageViews.get(arg1));
            // The view added to the pager is also returned as the page's key, which
            // isViewFromObject and getItemPosition rely on.
            return pageViews.get(arg1);
        }

        @Override
        public void finishUpdate(View arg0){
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1){

        }

        @Override
        public Parcelable saveState(){
            // No pager state is saved, so restoreState has nothing to restore.
            return null;
        }

    }

    /**
     * 滑动监听事件的类
     */
    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Called when the scroll state changes.
         */
        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        /**
         * This method will be invoked when a new page becomes selected
         */
        @Override
        public void onPageSelected(int arg0) {
            // Shown one-based against the current list size: selecting page 0 of 4 displays 1 and
            // 4.
            requestIndex = arg0;

            numView.setText(String.format(getString(R.string.select), (requestIndex + 1), list.size()));

        }

    }

    @Override
    public void onBackPressed() {
        // The player gets the first chance to handle back before the activity closes.
        if (JZVideoPlayerStandard.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops all playback when the activity leaves the foreground.
        JZVideoPlayerStandard.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears the saved playback progress for each page whose player exists, keyed by that
        // page's video URL.
        for (int i = 0; i < pageViews.size(); i ++){
            PlayVideoFragment playVideoFragment = (PlayVideoFragment) pageViews.get(i);
            if (playVideoFragment != null && playVideoFragment.customJZVideoPlayerStandard != null){
                CustomJZVideoPlayerStandard.clearSavedProgress(VideoPagerActivity.this,
                        playVideoFragment.getUrl());
            }
        }

    }

}
