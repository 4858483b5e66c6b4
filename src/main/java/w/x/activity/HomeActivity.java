/*
 * Runs the home screen: a five-page ViewPager of fragment views, a row of tab labels above it, and
 * buttons for scanning and searching. initPageView builds the views and pages, and also reports
 * the push token when both a user id and a token are stored. initPageViewListener wires the
 * clicks. process, which needs both to have run, reports the location, attaches the adapter and
 * loads page 0. Swipes, tab taps and onNewIntent all end in GuidePageChangeListener, which calls
 * getAll; getAll uses the shared requestIndex to load each newly selected page once, resize the
 * tab labels and swap the header image.
 */
package w.x.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.base.DefaultVariable;
import com.common.views.dialogs.ImageExhibitionDialog;

import custom.library.BaseActivity;
import custom.library.controller.VolleyController;
import custom.library.tools.LogPrinter;

import java.util.ArrayList;
import java.util.HashMap;

import w.x.R;
import w.x.WorldXApplication;
import w.x.bean.XAccount;
import w.x.dialog.PublicDialog;
import w.x.fragment.AllProductFragment;
import w.x.fragment.BrandFandomFragment;
import w.x.fragment.BuyTvFragment;
import w.x.fragment.HomeRecommendFragment;
import w.x.fragment.HomeShopMeetingFragment;
import w.x.fragment.TodayNewFragment;
import w.x.hepler.NetHeaderHelper;
import w.x.hepler.PushTokenHelper;
import w.x.hepler.TabBarHelper;
import w.x.hepler.UserInfo;
import w.x.permissions.PermissionsChecker;
import w.x.request.BaseRequest;
import w.x.tools.GetGps;

/*首页*/
public class HomeActivity extends BaseActivity {

    /**
     * Tab labels, one per pager page: recommendTip 0, todayNewTip 1, allProductTip 2,
     * brandFandomTv 3, offLineActivityTv 4, matching both the click listeners and the cases in
     * getAll.
     */
    private TextView offLineActivityTv;
    private TextView brandFandomTv;
    private TextView allProductTip;
    private TextView todayNewTip;
    private TextView recommendTip;
    /**
     * Header image that getAll replaces with a drawable chosen for the selected page.
     */
    private ImageView headBg;

    private ViewPager viewPager;
    private GuidePageAdapter viewAdapter;
    /**
     * Pages in pager order; this same list object is handed to GuidePageAdapter, so its order
     * defines the positions 0 to 4 that the tab clicks and getAll rely on.
     */
    private ArrayList<View> pageViews;

    /**
     * These fragments are used as Views, since they go into pageViews, and each exposes request(),
     * which getAll calls when its page becomes selected.
     */
    private HomeRecommendFragment homeRecommendFragment;
    private BuyTvFragment buyTvFragment;
    private TodayNewFragment todayNewFragment;
    private AllProductFragment allProductFragment;
    private BrandFandomFragment brandFandomFragment;
    private HomeShopMeetingFragment offLineActivityFragment;

    private ImageView capture;
    private ImageView search;

    /**
     * Tab label sizes derived in initPageView; getAll gives the selected tab textBigSize and every
     * other tab textSamllSize.
     */
    private float textBigSize;
    private float textMidSize;
    private float textSamllSize;

    private ImageExhibitionDialog imageExhibitionDialog;

    /**
     * Page indices used by getAll and onNewIntent; each must stay equal to its page's position in
     * pageViews.
     */
    private final int recommend = 0;
    private final int todayNew = 1;
    private final int allProduct = 2;
    private final int shopMeeting = 3;
    private final int offLine = 4;

    /**
     * Exit prompt, kept so an earlier one can be closed before a new one is shown.
     */
    private PublicDialog exitDialog;

    private final String monthHome = "monthHome";


    /**
     * Position of the page whose data was last requested. It starts at 0 because process loads
     * page 0 directly, which lets getAll skip a second request for the page already loaded.
     */
    private int requestIndex = 0;
    private SharedPreferences sp;

    String[] PERMISSIONS = new String[]{"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"};

    @Override
    protected void initPageView() {
        setTabBarHelper(new TabBarHelper(this));
        setisHomeActivity(true);

        // Registers the push token with the server only when both a user id and a token are
        // stored. push_type separates debug builds from release builds, and the success callback
        // only logs the result code.
        if(!TextUtils.isEmpty(UserInfo.getUserId(this)) && !TextUtils.isEmpty(PushTokenHelper.getToken(this))) {
            HashMap<String, Object> tokenParams = new HashMap<String, Object>();
            tokenParams.put("push_token", PushTokenHelper.getToken(this));
            tokenParams.put("push_userId", UserInfo.getUserId(this));
            if(WorldXApplication.getIsDebug()) {
                tokenParams.put("push_type", "android-dev");
            }else {
                tokenParams.put("push_type", "android");
            }
            BaseRequest baseRequest = new BaseRequest(this, NetHeaderHelper
                    .getInstance().getParam(tokenParams, DefaultVariable.pushLogin), String.class,
                    new BaseRequest.RequestSuccess() {
                        @Override
                        public void initData(Object object, String resCode) {
                            LogPrinter.debugError("HomeActivity pushLogin Success== " + resCode);
                        }
                    });
            VolleyController.getInstance(this).addToRequestQueue(baseRequest);
        }



        // getDimension returns pixels; dividing by density turns them back into dp, and
        // setTextSize(float) reads that number as sp. For example, 29px at density 2.0 gives 14.5.
        textSamllSize = getResources().getDimension(R.dimen.text_size_12) / mDisplayMetrics.density;
        textMidSize = getResources().getDimension(R.dimen.text_size_13) / mDisplayMetrics.density;
        textBigSize = getResources().getDimension(R.dimen.text_size_14_5) / mDisplayMetrics.density;

        capture = (ImageView) findViewById(R.id.home_capture);
        search = (ImageView) findViewById(R.id.homeSearch);

        headBg = (ImageView) findViewById(R.id.home_head_bg);
        recommendTip = (TextView) findViewById(R.id.home_recommend_option);
        todayNewTip = (TextView) findViewById(R.id.home_today_new_option);
        allProductTip = (TextView) findViewById(R.id.home_all_product_option);
        brandFandomTv = (TextView) findViewById(R.id.home_shop_meeting_option);
        offLineActivityTv = (TextView) findViewById(R.id.home_offline_activity);

        viewPager = (ViewPager) findViewById(R.id.homePageView);
        // 创建各页面
        homeRecommendFragment = new HomeRecommendFragment(this);
        todayNewFragment = new TodayNewFragment(this);
        allProductFragment = new AllProductFragment(this);
        buyTvFragment = new BuyTvFragment(this);
        brandFandomFragment = new BrandFandomFragment(this);
        offLineActivityFragment = new HomeShopMeetingFragment(this);

        // This order fixes the pager positions: recommend 0, buyTvFragment 1 (reached from the
        // today-new tab), allProduct 2, brandFandom 3 and the shop-meeting fragment 4.
        pageViews = new ArrayList<View>();

        pageViews.add(homeRecommendFragment);
        pageViews.add(buyTvFragment);
        pageViews.add(allProductFragment);
        pageViews.add(brandFandomFragment);
        pageViews.add(offLineActivityFragment);
    }

    @Override
    protected void initPageViewListener() {
        // 启动扫码
        capture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If CAMERA is missing, the tap only opens the permission request; the user must
                // tap again after granting it to reach CaptureActivity.
                String[] permission = new String[1];
                permission[0] = "android.permission.CAMERA";
                if(PermissionsChecker.getInstance(HomeActivity.this).lacksPermissions(permission)) {
                    PermissionsChecker.getInstance(HomeActivity.this).startPermissionsActivity(permission);
                }else {
                    Intent openCameraIntent = new Intent();
                    openCameraIntent.setClass(HomeActivity.this, CaptureActivity.class);
                    startActivity(openCameraIntent);
                }
            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent searchInten = new Intent();
                searchInten.setClass(HomeActivity.this, SearchProductActivity.class);
                startActivity(searchInten);
            }
        });
        recommendTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tab taps only move the pager; loading and restyling happen in onPageSelected.
                // ViewPager does not report a selection when the target is already the current
                // item, so tapping the current tab does nothing.
                viewPager.setCurrentItem(0);
            }
        });
        todayNewTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(1);
            }
        });
        allProductTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(2);
            }
        });
        brandFandomTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(3);
            }
        });
        offLineActivityTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(4);
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        LogPrinter.debugError("latitude == " + GetGps.getInstance(this).latitude);
        LogPrinter.debugError("longitude == " + GetGps.getInstance(this).longitude);
        // A coordinate of 0.0 is treated as no fix. The location is saved only when both
        // coordinates are non-zero and a user is logged in, and the callback ignores the response.
        if(GetGps.getInstance(this).latitude!=0.0 && GetGps.getInstance(this).longitude!=0.0 && UserInfo.isLogin(this)){
            HashMap<String, Object> onLineParams = new HashMap<String, Object>();
            onLineParams.put("lat", GetGps.getInstance(this).latitude);
            onLineParams.put("lng", GetGps.getInstance(this).longitude);
            BaseRequest baseRequest = new BaseRequest(this, NetHeaderHelper
                    .getInstance().getParam(onLineParams, DefaultVariable.userLbsSave), XAccount.class,
                    new BaseRequest.RequestSuccess() {
                        @Override
                        public void initData(Object object, String resCode) {
                        }
                    }, false);
            VolleyController.getInstance(this).addToRequestQueue(baseRequest);
        }
        viewAdapter = new GuidePageAdapter(pageViews);
        // No selection callback fires for the starting page 0, and getAll(0) would return early
        // anyway because requestIndex is already 0, so page 0's request is started directly after
        // the listener is attached.
        viewPager.setAdapter(viewAdapter);
        // 绑定页面变化的监听器
        viewPager.addOnPageChangeListener(new GuidePageChangeListener());

        //启动第一个界面的请求
        homeRecommendFragment.request();
    }

    /**
     * Receives every selection change, whether it comes from a swipe, a tab tap or onNewIntent,
     * and passes it to getAll.
     */
    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        /**
         * Example: swiping from page 0 to 2 calls getAll(2). requestIndex 0 differs from 2, so
         * allProductFragment.request() runs, the third tab grows, the others shrink and the header
         * shows wx40_01. The assignment after the call also records the position when getAll
         * returned early.
         */
        @Override
        public void onPageSelected(int position) {
            getAll(position);
            requestIndex = position;
        }
    }

    /**
     * Shows the prebuilt page views rather than creating new ones: instantiateItem adds the stored
     * view to the pager and returns that same view as the page key, so isViewFromObject can
     * compare by identity.
     */
    public class GuidePageAdapter extends PagerAdapter {
        // 界面列表
        private ArrayList<View> pageViews;

        public GuidePageAdapter(ArrayList<View> views) {
            pageViews = views;
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // The inherited result is POSITION_UNCHANGED, so notifyDataSetChanged never rebuilds
            // these pages.
            return super.getItemPosition(object);
        }

        /**
         * Detaches the view but leaves it in pageViews, so the same instance, with its loaded
         * content, is added back when the page returns into range.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(pageViews.get(position));
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        /**
         * No state is saved and restoreState ignores its input, so the adapter keeps nothing
         * across recreation.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // The exit prompt appears only when no loading dialog is visible. While one is
            // showing, the press dismisses it and then falls through to the default handling
            // below.
            if(mLoadingDialog==null || (mLoadingDialog!=null && !mLoadingDialog.isShowing())) {
                // Closes any earlier prompt so repeated back presses never stack dialogs.
                if (exitDialog != null) {
                    exitDialog.cancel();
                    exitDialog.dismiss();
                }
                exitDialog = new PublicDialog(this, R.style.dialog, getString(R.string.enter_exit), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        exitDialog.dismiss();
                        // Confirming opens the launcher home screen instead of finishing, so the
                        // app moves to the background and this activity is not destroyed here.
                        Intent home = new Intent(Intent.ACTION_MAIN);
                        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        home.addCategory(Intent.CATEGORY_HOME);
                        startActivity(home);
                    }
                });
                exitDialog.showWindow();
                // Consumes the key so the default back handling does not run while the prompt is
                // open.
                return true;
            }else{
                dismissLoadingDialog();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.home;
    }

    @Override
    public void onNewIntent(Intent intent){//是一种情况，就是说曾经用过，但目前在后台或stop没有destory
        LogPrinter.debugError("----------homeActivit  onNewIntent");
        LogPrinter.debugError("" + intent.getData());
        if(intent==null){
            return;
        }
        // An "isAll" extra equal to "isAll" jumps to the all-products page; if that changes the
        // page, the listener then runs getAll(allProduct).
        String postId = intent.getStringExtra("isAll");
        //点击“去全部”跳转到全货列表
        if(postId!=null && "isAll".equals(postId)){
            viewPager.setCurrentItem(allProduct);
        }
    }

    /**
     * Loads and restyles the selected page. Each case returns early if that page already equals
     * requestIndex. Otherwise it records the page, calls its fragment's request(), sets that tab
     * label to textBigSize and the rest to textSamllSize, and sets the header drawable. Positions
     * outside 0 to 4 do nothing.
     */
    private void getAll(int id){
        switch (id){
            case recommend:
                if(requestIndex==recommend){
                    return;
                }
                requestIndex = recommend;
                homeRecommendFragment.request();
                recommendTip.setTextSize(textBigSize);
                todayNewTip.setTextSize(textSamllSize);
                allProductTip.setTextSize(textSamllSize);
                brandFandomTv.setTextSize(textSamllSize);
                offLineActivityTv.setTextSize(textSamllSize);
                headBg.setImageResource(R.drawable.wx2_01);
                break;
            case todayNew:
                if(requestIndex==todayNew){
                    return;
                }
                requestIndex = todayNew;
                buyTvFragment.request();
                recommendTip.setTextSize(textSamllSize);
                todayNewTip.setTextSize(textBigSize);
                allProductTip.setTextSize(textSamllSize);
                brandFandomTv.setTextSize(textSamllSize);
                offLineActivityTv.setTextSize(textSamllSize);
                headBg.setImageResource(R.drawable.wx169);
                break;
            case allProduct:
                // Unlike the other cases, reselecting the all-products page while it is current
                // calls initType on its fragment instead of just returning.
                if(requestIndex==allProduct){
                    allProductFragment.initType();
                    return;
                }
                requestIndex = allProduct;
                allProductFragment.request();
                recommendTip.setTextSize(textSamllSize);
                todayNewTip.setTextSize(textSamllSize);
                allProductTip.setTextSize(textBigSize);
                brandFandomTv.setTextSize(textSamllSize);
                offLineActivityTv.setTextSize(textSamllSize);
                headBg.setImageResource(R.drawable.wx40_01);
                break;
            case shopMeeting:
                if(requestIndex==shopMeeting){
                    return;
                }
                requestIndex = shopMeeting;
                brandFandomFragment.request();
                recommendTip.setTextSize(textSamllSize);
                todayNewTip.setTextSize(textSamllSize);
                allProductTip.setTextSize(textSamllSize);
                brandFandomTv.setTextSize(textBigSize);
                offLineActivityTv.setTextSize(textSamllSize);
                headBg.setImageResource(R.drawable.wx41_01);
                break;
            case offLine:
                if(requestIndex==offLine){
                    return;
                }
                requestIndex = offLine;
                offLineActivityFragment.request();
                recommendTip.setTextSize(textSamllSize);
                todayNewTip.setTextSize(textSamllSize);
                allProductTip.setTextSize(textSamllSize);
                brandFandomTv.setTextSize(textSamllSize);
                offLineActivityTv.setTextSize(textBigSize);
                // The shop-meeting and offline pages use the same header drawable.
                headBg.setImageResource(R.drawable.wx41_01);
                break;
            default:
                break;
        }
    }
}
