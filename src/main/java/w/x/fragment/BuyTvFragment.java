/*
 * A RelativeLayout that hosts a pull-to-refresh scroll view with a featured image, three tabs and
 * a ViewPager of three BuyTvListFragment pages. Selecting a page drives the flow: onPageSelected
 * calls getAll, which moves the tab underline, records the tab in requestIndex and asks that page
 * to load with its status code and its filter code. requestIndex is shared state that the
 * pull-down refresh, pull-up paging and the filter popup all read. hashMap holds the chosen filter
 * for each tab index, and a missing entry means an empty filter code. The list pages call back
 * through initActivityData and params to fill the featured image and the filter options, and
 * selecdSuccess receives the chosen filter.
 */
package w.x.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import custom.library.BaseActivity;
import custom.library.adapter.BaseImageAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import w.x.R;
import w.x.activity.BuyTvDetailsActivity;
import w.x.bean.SolrLive;
import w.x.bean.SolrSimple;
import w.x.hepler.UserInfo;
import w.x.popupWindow.SelectBasePopupWindow;
import w.x.tools.Tools;
import w.x.widget.MyViewPager;

/**
 * 购买电视
 *
 */
public class BuyTvFragment extends RelativeLayout implements BuyTvListFragment.InitActivityData, SelectBasePopupWindow.Selecd {

    private SelectBasePopupWindow selectBasePopupWindow;
    private ArrayList<SolrSimple> typeSelectList;
    /**
     * These three constants are also the pager positions: 0 is now, 1 is ended and 2 is future.
     */
    private final int NOWTV = 0;
    private final int ENDTV = 1;
    private final int FUTURETV = 2;
    /**
     * -1 means no tab is selected yet, so the first getAll for any position gets past the
     * already-selected check.
     */
    private int requestIndex = -1;
    private BaseActivity mCon;
    public PullToRefreshScrollView scrollView;

    private MyViewPager myViewPager;//页卡内容

    private RelativeLayout tabsLayout;

    private ImageView image;
    private TextView imageNameTip;

    private View tabsView;
    private TextView filterTv;

    private RelativeLayout nowLayout,oldLayout,futureLayout;
    private View nowLine,oldLine,futureLine;

    private BuyTvListFragment buyTvListFragment1;
    private BuyTvListFragment buyTvListFragment2;
    private BuyTvListFragment buyTvListFragment3;
    private ArrayList<Fragment> pageViews;
    private GuidePageAdapter viewAdapter;
    /**
     * Maps a tab index to the filter chosen for that tab; it is read with a null check everywhere
     * except selecdSuccess.
     */
    private HashMap<Integer, SolrSimple> hashMap;

    public BuyTvFragment(Context context) {
        super(context);
        // The context must be a BaseActivity, which supplies the support FragmentManager for the
        // pager and the image loader.
        mCon = (BaseActivity) context;
        LayoutInflater.from(context).inflate(R.layout.buy_tv, this);
        scrollView = (PullToRefreshScrollView) findViewById(R.id.bt_scrollView);
        // BOTH enables pull-down refresh and pull-up paging, which the listener below handles.
        scrollView.setMode(PullToRefreshBase.Mode.BOTH);
        myViewPager = (MyViewPager) findViewById(R.id.buy_tv_vp);
        tabsLayout = (RelativeLayout) findViewById(R.id.buy_tv_tabs_layout);
        image = (ImageView) findViewById(R.id.buy_tv_image);
        imageNameTip = (TextView) findViewById(R.id.buy_tv_name);
        // Inflated against tabsLayout for its layout params but not attached, then added
        // explicitly after its children are looked up.
        tabsView = LayoutInflater.from(mCon).inflate(R.layout.buy_tv_tabs, tabsLayout, false);

        filterTv = (TextView) tabsView.findViewById(R.id.btt_shaixuan);

        nowLayout = (RelativeLayout) tabsView.findViewById(R.id.btt_now_layout);
        nowLine = tabsView.findViewById(R.id.btt_now_line);
        oldLayout = (RelativeLayout) tabsView.findViewById(R.id.btt_old_layout);
        oldLine = tabsView.findViewById(R.id.btt_old_line);
        futureLayout = (RelativeLayout) tabsView.findViewById(R.id.btt_future_layout);
        futureLine = tabsView.findViewById(R.id.btt_future_line);
        tabsLayout.addView(tabsView);
        buyTvListFragment1 = new BuyTvListFragment();
        buyTvListFragment2 = new BuyTvListFragment();
        buyTvListFragment3 = new BuyTvListFragment();
        pageViews = new ArrayList<>();
        pageViews.add(buyTvListFragment1);
        pageViews.add(buyTvListFragment2);
        pageViews.add(buyTvListFragment3);
        // The pager serves the same three fragment instances that this class later calls directly
        // to load and clear data.
        viewAdapter = new GuidePageAdapter(mCon.getSupportFragmentManager());
        myViewPager.setAdapter(viewAdapter);
        myViewPager.addOnPageChangeListener(new GuidePageChangeListener());
        initListener();
        // Created after the listeners are set, which is enough because the listeners read it only
        // when they fire.
        hashMap = new HashMap<>();
    }

    protected void initListener() {

        nowLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                myViewPager.setCurrentItem(0);
            }
        });
        oldLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                myViewPager.setCurrentItem(1);
            }
        });
        futureLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                myViewPager.setCurrentItem(2);
            }
        });
        filterTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // typeSelectList stays null until params() has received a non-empty list. The
                // popup receives the current tab's filter code, or an empty string if none is set,
                // together with requestIndex.
                selectBasePopupWindow = new SelectBasePopupWindow(mCon, BuyTvFragment.this, mCon.getString(R.string.shaixuan1),
                        typeSelectList,(hashMap.get(requestIndex) == null ? "" : hashMap.get(requestIndex).getCode()), requestIndex);
                selectBasePopupWindow.showAtLocation(filterTv, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Refreshes only the current tab by clearing it and requesting again with its
                // filter code; with requestIndex still at -1 no case matches.
                switch (requestIndex){
                    case NOWTV:
                        buyTvListFragment1.clear();
                        buyTvListFragment1.requestData(BuyTvFragment.this,(hashMap.get(requestIndex) == null ? "" : hashMap.get(requestIndex).getCode()));
                        break;
                    case ENDTV:
                        buyTvListFragment2.clear();
                        buyTvListFragment2.requestData(BuyTvFragment.this,(hashMap.get(requestIndex) == null ? "" : hashMap.get(requestIndex).getCode()));
                        break;
                    case FUTURETV:
                        buyTvListFragment3.clear();
                        buyTvListFragment3.requestData(BuyTvFragment.this,(hashMap.get(requestIndex) == null ? "" : hashMap.get(requestIndex).getCode()));
                        break;
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The indicator is closed at once, before the decision to page, so it never waits
                // for the request.
                scrollView.onRefreshComplete();
                switch (requestIndex){
                    case NOWTV:
                        if(buyTvListFragment1.pageSet!=null){
                            // Loads more only when paging info exists, the current page is not 1
                            // and isNext is true; for example pageCur 3 with isNext true requests,
                            // and pageCur 1 does nothing.
                            if(buyTvListFragment1.pageSet.getPageCur()!=1&&buyTvListFragment1.pageSet.isNext()) {
                                buyTvListFragment1.requestData(BuyTvFragment.this,(hashMap.get(requestIndex) == null ? "" : hashMap.get(requestIndex).getCode()));
                            }
                        }
                        break;
                    case ENDTV:
                        if(buyTvListFragment2.pageSet!=null){
                            if(buyTvListFragment2.pageSet.getPageCur()!=1&&buyTvListFragment2.pageSet.isNext()) {
                                buyTvListFragment2.requestData(BuyTvFragment.this,(hashMap.get(requestIndex) == null ? "" : hashMap.get(requestIndex).getCode()));
                            }
                        }
                        break;
                    case FUTURETV:
                        if(buyTvListFragment3.pageSet!=null){
                            if(buyTvListFragment3.pageSet.getPageCur()!=1&&buyTvListFragment3.pageSet.isNext()) {
                                buyTvListFragment3.requestData(BuyTvFragment.this,(hashMap.get(requestIndex) == null ? "" : hashMap.get(requestIndex).getCode()));
                            }
                        }
                        break;
                }
            }
        });
    }

    public void request(){
        // Moves the pager to the ended tab; when the pager actually changes page, onPageSelected
        // runs getAll(1) and that tab's first load.
        myViewPager.setCurrentItem(1);
    }

    public class GuidePageAdapter extends FragmentPagerAdapter {

        public GuidePageAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return pageViews.get(position);
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }
    }

    /**
     * 页卡切换监听
     */
    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Only the selection callback does any work.
         */
        public void onPageScrollStateChanged(int arg0) {
        }

        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        /**
         * getAll runs before the assignment because it compares position with requestIndex to skip
         * a tab that is already selected; the assignment afterwards keeps requestIndex correct
         * even when getAll returns early.
         */
        public void onPageSelected(int arg0) {
            getAll(arg0);
            requestIndex = arg0;
        }

    }

    /**
     * For a newly selected tab, this shows only that tab's underline, loads its page and refreshes
     * the filter label. Re-selecting the current tab returns early and also skips the label
     * update. For example, going from tab 0 to tab 2 with no filter stored for 2 requests status
     * "20" with code "" and shows the default filter text.
     */
    private void getAll(int position){
        switch (position){
            case NOWTV:
                if(requestIndex==NOWTV){
                    return;
                }
                requestIndex = NOWTV;
                nowLine.setVisibility(View.VISIBLE);
                oldLine.setVisibility(View.GONE);
                futureLine.setVisibility(View.GONE);
                // Each tab has its own status code: now "10", ended "30" and future "20". These
                // codes are not in pager order.
                buyTvListFragment1.request(BuyTvFragment.this,"10",(hashMap.get(requestIndex) == null ? "" : hashMap.get(requestIndex).getCode()));
                break;
            case ENDTV:
                if(requestIndex==ENDTV){
                    return;
                }
                requestIndex = ENDTV;
                nowLine.setVisibility(View.GONE);
                oldLine.setVisibility(View.VISIBLE);
                futureLine.setVisibility(View.GONE);
                buyTvListFragment2.request(BuyTvFragment.this,"30",(hashMap.get(requestIndex) == null ? "" : hashMap.get(requestIndex).getCode()));
                break;
            case FUTURETV:
                if(requestIndex==FUTURETV){
                return;
                }
                requestIndex = FUTURETV;
                nowLine.setVisibility(View.GONE);
                oldLine.setVisibility(View.GONE);
                futureLine.setVisibility(View.VISIBLE);
                buyTvListFragment3.request(BuyTvFragment.this,"20",(hashMap.get(requestIndex) == null ? "" : hashMap.get(requestIndex).getCode()));
                break;
        }
        // Shows the stored filter's name for the tab, or the default filter string if none has
        // been chosen.
        filterTv.setText(hashMap.get(requestIndex) == null ? mCon.getString(R.string.shaixuan1) : hashMap.get(requestIndex).getName());
    }

    @Override
    public void initActivityData(final SolrLive solrLive) {
        // A null result leaves the previous image, caption and click listener in place.
        if(solrLive==null) {
            return;
        }
        // The listener captures this solrLive, so each later call replaces which item a tap opens.
        image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!UserInfo.isLogin(mCon)) {
                    Tools.goLogin(mCon);
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(mCon, BuyTvDetailsActivity.class);
                // BuyTvDetailsActivity receives the live code, its status and its upload value
                // under these three keys.
                intent.putExtra("solr_live_code",solrLive.getLiveCode());
                intent.putExtra("live_status",solrLive.getStatus());
                intent.putExtra("up_load",solrLive.getUpload());
                mCon.startActivity(intent);

            }
        });
        imageNameTip.setText(solrLive.getLiveName());
        mCon.imageLoader.displayImage(solrLive.getImageIdxUrl(), image, BaseImageAdapter.getDisplayImageOptions(R.drawable.default_product_image), BaseImageAdapter.getAnimateFirstListener());
    }

    @Override
    public void params(List list) {
        // A null or empty list keeps any earlier filter options.
        if(list==null||list.size()==0){
            return;
        }
        // The list must actually be an ArrayList whose elements are SolrSimple, otherwise this
        // cast or the element reads throw.
        ArrayList<SolrSimple> objects = (ArrayList<SolrSimple>)list;
        // Each call replaces the options with new beans that copy only the code and the name.
        typeSelectList = new ArrayList<>();
        for(int i = 0 ; i < objects.size() ; i++){
            SolrSimple bean = new SolrSimple();
            bean.setCode(objects.get(i).getCode());
            bean.setName(objects.get(i).getName());
            typeSelectList.add(bean);
        }
    }

    @Override
    public void selecdSuccess(int imgId, SolrSimple simple) {
        // A null choice changes nothing.
        if(simple==null){
            return;
        }
        // Stores the choice under imgId and shows its name. The matching tab's list is then
        // cleared and requested again, and the code is read back from hashMap at requestIndex.
        hashMap.put(imgId, simple);
        filterTv.setText(hashMap.get(imgId).getName());
        switch (imgId){
            case NOWTV:
                buyTvListFragment1.clear();
                buyTvListFragment1.requestData(BuyTvFragment.this,hashMap.get(requestIndex).getCode());
                break;
            case ENDTV:
                buyTvListFragment2.clear();
                buyTvListFragment2.requestData(BuyTvFragment.this,hashMap.get(requestIndex).getCode());
                break;
            case FUTURETV:
                buyTvListFragment3.clear();
                buyTvListFragment3.requestData(BuyTvFragment.this,hashMap.get(requestIndex).getCode());
                break;
        }
    }
}
