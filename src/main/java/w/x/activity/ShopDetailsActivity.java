/*
 * Shop detail screen: a header with the shop name, logo and background image sits above a
 * ViewPager that pages between a shop info view and a direct product view, with two title tabs
 * that jump to those pages. The pages are view objects kept in pageViews and served by
 * GuidePageAdapter. process checks the shopId extra and the login, then asks the info view to
 * request its data; after that, onPageSelected calls getAll, which requests a page's data only
 * when the selected index differs from requestIndex and enlarges the active tab's text. The info
 * view reports the header through initHead.
 */
package w.x.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import custom.library.BaseActivity;
import custom.library.adapter.BaseImageAdapter;

import java.util.ArrayList;

import w.x.R;
import w.x.fragment.ShopDetailsCouponFragment;
import w.x.fragment.ShopDetailsDirectProductFragment;
import w.x.fragment.ShopDetailsInfoFragment;
import w.x.hepler.UserInfo;
import w.x.tools.Tools;

/*
 * 店铺详情
 */
public class ShopDetailsActivity extends BaseActivity implements ShopDetailsInfoFragment.InitHead {
    public PagerAdapter mPagerAdapter;
    /**
     * Read from the launching intent in process; shopId also gates the reload in onRestart.
     */
    public String shopId;
    public String source;
    private GuidePageAdapter viewAdapter;
    private ViewPager viewPager;
    private ArrayList<View> pageViews;
    //用于显示商家logo
    private ImageView logo;
    //用于显示商家背景图
    private ImageView bg;

    private TextView shopName;
    private TextView titleTip;
    private TextView productTip;
    private final int INDEX_COUNT = 3;
    /**
     * Pager positions matched in getAll.
     */
    private final int INFO = 0;
    private final int DIRECTPRODUCT = 1;
    private final int COUPON = 2;
    private ShopDetailsInfoFragment shopDetailsInfoFragment;
    private ShopDetailsDirectProductFragment shopDetailsDirectProductFragment;
    private ShopDetailsCouponFragment shopDetailsCouponFragment;
    /**
     * Text sizes as the numbers passed to setTextSize; the inactive tab gets the small size, the
     * active one the big size.
     */
    private float textSamllSize;
    private float textBigSize;
    /**
     * Index whose data was last requested; it starts at 0 because process requests the info page
     * directly, so the first selection of page 0 does not request it again.
     */
    private int requestIndex = 0;

    @Override
    protected int initPageLayoutID() {
        return R.layout.shop_details;
    }

    @Override
    protected void initPageView() {
        // The dimension comes back in pixels and is divided by the density to get the dp number;
        // at density 2, a 12dp dimension gives 24 / 2 = 12, which setTextSize then uses in its
        // default sp unit.
        textSamllSize = getResources().getDimension(R.dimen.text_size_12) / mDisplayMetrics.density;
        textBigSize = getResources().getDimension(R.dimen.text_size_14_5) / mDisplayMetrics.density;
        viewPager = (ViewPager) findViewById(R.id.sdViewPager);
        logo = (ImageView) findViewById(R.id.sd_logo);
        bg = (ImageView) findViewById(R.id.sd_bg);
        shopName = (TextView) findViewById(R.id.sd_shop_name);
        titleTip = (TextView) findViewById(R.id.sd_title);
        productTip = (TextView) findViewById(R.id.sd_product);

        // The three page objects are built with this activity; only the info and product ones go
        // into pageViews, so the pager has two pages.
        shopDetailsInfoFragment = new ShopDetailsInfoFragment(this);
        shopDetailsDirectProductFragment = new ShopDetailsDirectProductFragment(this);
        shopDetailsCouponFragment = new ShopDetailsCouponFragment(this);
        pageViews = new ArrayList<View>();
        pageViews.add(shopDetailsInfoFragment);
        pageViews.add(shopDetailsDirectProductFragment);
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.sd_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tab taps only move the pager; the loading and tab sizing happen in
                // onPageSelected.
                viewPager.setCurrentItem(0);
            }
        });
        productTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });

    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // The adapter is set before the intent checks, so the pager is in place even when the
        // method returns early.
        viewAdapter = new GuidePageAdapter(pageViews);
        viewPager.setAdapter(viewAdapter);
        viewPager.setOnPageChangeListener(new GuidePageChangeListener());
        Intent it = getIntent();

        if (it == null) {
            return;
        } else {
            shopId = it.getStringExtra("shopId");
            source = it.getStringExtra("source");
            if (TextUtils.isEmpty(shopId)) {
                return;
            }
            // Without a login the login page is opened instead of requesting, and the load waits
            // for onRestart.
            if (!UserInfo.isLogin(this)) {
                Tools.goLogin(this);
                return;
            }
            shopDetailsInfoFragment.request();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Reloads the info page when the activity comes back to the front with a shopId and a
        // login, for example after the login page opened in process().
        if (TextUtils.isEmpty(shopId) || !UserInfo.isLogin(this)) {
            return;
        }
        shopDetailsInfoFragment.request();
    }

    /**
     * Serves the views in the shared pageViews list directly as pager items, each view being its
     * own key object.
     */
    public class GuidePageAdapter extends PagerAdapter {

        private ArrayList<View> pageViews;

        public GuidePageAdapter(ArrayList<View> pageViews) {
            this.pageViews = pageViews;
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The identity check works because instantiateItem returns the very view it added.
            return (view == object);
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        /**
         * Removes the view at position from the pager; the view stays in pageViews and is added
         * back when instantiated again.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(pageViews.get(position));
        }

        @Override
        public void finishUpdate(View container) {
        }

        /**
         * Adds the list's view to the pager and returns that same view as the item key.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            // No state is saved, so restoreState has nothing to read.
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }
    }

    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // getAll runs before requestIndex is set here, since it compares the new position with
            // the index last requested.
            getAll(position);
            requestIndex = position;
        }

    }

    /**
     * Example: on page 0 with requestIndex 0, swiping to page 1 sets requestIndex to 1, asks the
     * product view to request and swaps the tab sizes; swiping back to 0 then requests the info
     * view again. Selecting the index already requested returns early with no request and no size
     * change.
     */
    private void getAll(int position) {
        switch (position) {
            case INFO:
                if (requestIndex == INFO) {
                    return;
                }
                requestIndex = INFO;
                shopDetailsInfoFragment.request();
                titleTip.setTextSize(textBigSize);
                productTip.setTextSize(textSamllSize);
                break;
            case DIRECTPRODUCT:
                if (requestIndex == DIRECTPRODUCT) {
                    return;
                }
                requestIndex = DIRECTPRODUCT;
                shopDetailsDirectProductFragment.request();
                titleTip.setTextSize(textSamllSize);
                productTip.setTextSize(textBigSize);
                break;
            case COUPON:
                if (requestIndex == COUPON) {
                    return;
                }
                requestIndex = COUPON;
                shopDetailsCouponFragment.request();
                break;
        }
    }

    @Override
    public void initHead(String shopName, String logo, String bg) {
        this.shopName.setText(shopName);
        imageLoader.displayImage(logo, this.logo, BaseImageAdapter.getDisplayImageOptions(R.drawable.default_product_image), BaseImageAdapter.getAnimateFirstListener());
        imageLoader.displayImage(bg, this.bg, BaseImageAdapter.getDisplayImageOptions(R.drawable.default_product_image), BaseImageAdapter.getAnimateFirstListener());
    }

}
