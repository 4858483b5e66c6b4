/*
 * Shows four share pages for one SolrSalesPrice passed as the list extra, in a ViewPager whose
 * pages are ShareProductFragment views built in advance. Tab clicks and swipes both end in
 * onPageSelected, which calls getAll to request that page's templates and move the tab underline.
 * requestIndex remembers the last requested page, so selecting it again does nothing. The XHS page
 * is page 0 and is requested directly in process, because requestIndex already starts at XHS.
 * Missing phone-state and storage permissions are requested again on every resume.
 */
package w.x.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import custom.library.BaseActivity;

import java.util.ArrayList;

import w.x.R;
import w.x.bean.SolrSalesPrice;
import w.x.fragment.ShareProductFragment;
import w.x.permissions.PermissionsChecker;

public class ProductShareActivity extends BaseActivity
{
    private ArrayList<View> pageViews;// 和要切换的View list
    private GuidePageAdapter adapter;
    private ShareProductFragment shareProductImageFragment;//图片
    private ShareProductFragment shareProductTextFragment;//文字
    private ShareProductFragment shareProductVideoFragment;//视频
    private ShareProductFragment shareProductXhsFragment;//小红书
    private ViewPager viewPager;
    /**
     * Last page whose templates were requested; it starts at XHS because process requests that
     * page itself.
     */
    private int requestIndex = 0;
    private RelativeLayout imageOptions;
    private RelativeLayout videoOptions;
    private RelativeLayout textOptions;
    private RelativeLayout xhsOptions;

    private View textOptionsLine, imageOptionsLine, videoOptionsLine, xhsOptionsLine;

    private SolrSalesPrice solrProduct;
    /**
     * Page indices in the pager, matching the order pageViews is filled in initPageView; getAll
     * and the tab clicks rely on this order.
     */
    private final int XHS = 0, IMAGE = 1, TEXT = 2, VIDEO = 3;

    @Override
    protected void initPageView()
    {
        viewPager = (ViewPager) findViewById(R.id.psPageView);
        imageOptions = (RelativeLayout) findViewById(R.id.sp_image_options);
        videoOptions = (RelativeLayout) findViewById(R.id.sp_video_options);
        textOptions = (RelativeLayout) findViewById(R.id.sp_text_options);
        xhsOptions = (RelativeLayout) findViewById(R.id.sp_xhs_options);
        textOptionsLine = findViewById(R.id.sp_text_options_line);
        imageOptionsLine = findViewById(R.id.sp_image_options_line);
        videoOptionsLine = findViewById(R.id.sp_video_options_line);
        xhsOptionsLine = findViewById(R.id.sp_xhs_options_line);

        // The constructor's second argument is not the page index: the image fragment gets 0 but
        // sits at IMAGE (1), and the XHS fragment gets 3 but sits at XHS (0).
        shareProductImageFragment = new ShareProductFragment(this, 0);
        shareProductVideoFragment = new ShareProductFragment(this, 1);
        shareProductTextFragment = new ShareProductFragment(this, 2);
        shareProductXhsFragment = new ShareProductFragment(this, 3);
        pageViews = new ArrayList<View>();
        // Insertion order must stay XHS, IMAGE, TEXT, VIDEO to match the constants.
        pageViews.add(shareProductXhsFragment);
        pageViews.add(shareProductImageFragment);
        pageViews.add(shareProductTextFragment);
        pageViews.add(shareProductVideoFragment);
    }

    @Override
    protected void initPageViewListener()
    {
        imageOptions.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // setCurrentItem changes the page, and the resulting onPageSelected call loads the
                // templates and moves the underline.
                viewPager.setCurrentItem(IMAGE);
            }
        });
        videoOptions.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                viewPager.setCurrentItem(VIDEO);
            }
        });
        textOptions.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                viewPager.setCurrentItem(TEXT);
            }
        });
        xhsOptions.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                viewPager.setCurrentItem(XHS);
            }
        });
        findViewById(R.id.leftRel).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState)
    {
        Intent intent = getIntent();
        if (intent == null)
        {
            return;
        }
        // Without the list extra the pager gets no adapter, so no page is shown or requested.
        solrProduct = (SolrSalesPrice) intent.getSerializableExtra("list");
        if (solrProduct == null)
        {
            return;
        }
        adapter = new GuidePageAdapter(pageViews);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new GuidePageChangeListener());
        // Requested here because the pager opens on page 0 and getAll would skip XHS, which
        // already equals requestIndex.
        shareProductXhsFragment.request(solrProduct.getTemplateReds());
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Checked on every resume, so returning from the permission screen without granting all
        // three opens it again.
        if (PermissionsChecker.getInstance(this).lacksPermissions(PERMISSIONS))
        {
            PermissionsChecker.getInstance(this).startPermissionsActivity(PERMISSIONS);
        }
    }

    /**
     * An instance field initializer, so it is set before onResume runs even though it is declared
     * below it.
     */
    String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    protected int initPageLayoutID()
    {
        return R.layout.share_product;
    }

    /**
     * 指引页面数据适配器
     */
    public class GuidePageAdapter extends PagerAdapter
    {
        private ArrayList<View> pageViews;

        /**
         * Holds the activity's own list, so the pages are the views built in initPageView.
         */
        public GuidePageAdapter(ArrayList<View> pageViews)
        {
            this.pageViews = pageViews;
        }

        @Override
        public int getCount()
        {
            return pageViews.size();
        }

        @Override
        public int getItemPosition(Object object)
        {
            // The inherited result marks every page as unchanged, so notifyDataSetChanged would
            // not rebuild pages already shown.
            return super.getItemPosition(object);
        }

        @Override
        public void finishUpdate(View arg0)
        {
        }

        /**
         * Only detaches the view; it stays in pageViews and is attached again when its page comes
         * back.
         */
        @Override
        public void destroyItem(View arg0, int arg1, Object arg2)
        {
            ((ViewPager) arg0).removeView(pageViews.get(arg1));
        }

        /**
         * Adds the prebuilt view for this position and returns the view itself as the page key,
         * which isViewFromObject matches by identity.
         */
        @Override
        public Object instantiateItem(View arg0, int arg1)
        {
            ((ViewPager) arg0).addView(pageViews.get(arg1));
            return pageViews.get(arg1);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1)
        {
            return arg0 == ((View) arg1);
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1)
        {
        }

        @Override
        public Parcelable saveState()
        {
            // Returns null, so no pager state is kept across recreation.
            return null;
        }

        @Override
        public void startUpdate(View arg0)
        {
        }
    }

    /**
     * 指引页面更改事件监听器
     */
    class GuidePageChangeListener implements ViewPager.OnPageChangeListener
    {
        @Override
        public void onPageScrollStateChanged(int arg0)
        {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2)
        {
        }

        @Override
        public void onPageSelected(int position)
        {
            // getAll compares the position with requestIndex before this line updates it.
            getAll(position);
            requestIndex = position;
        }
    }

    /**
     * Requests the chosen page's templates from the matching list in solrProduct and shows only
     * that tab's underline; a repeat of the last requested page returns before doing either, and a
     * position outside the four constants does nothing.
     */
    private void getAll(int position)
    {
        switch (position)
        {
            case XHS:
                if (requestIndex == XHS)
                {
                    return;
                }
                requestIndex = XHS;
                shareProductXhsFragment.request(solrProduct.getTemplateReds());
                // INVISIBLE rather than GONE keeps each hidden underline's space, so the tabs do
                // not shift.
                textOptionsLine.setVisibility(View.INVISIBLE);
                imageOptionsLine.setVisibility(View.INVISIBLE);
                videoOptionsLine.setVisibility(View.INVISIBLE);
                xhsOptionsLine.setVisibility(View.VISIBLE);
                break;
            case IMAGE:
                if (requestIndex == IMAGE)
                {
                    return;
                }
                requestIndex = IMAGE;
                shareProductImageFragment.request(solrProduct.getTemplateImages());
                textOptionsLine.setVisibility(View.INVISIBLE);
                imageOptionsLine.setVisibility(View.VISIBLE);
                videoOptionsLine.setVisibility(View.INVISIBLE);
                xhsOptionsLine.setVisibility(View.INVISIBLE);
                break;
            case TEXT:
                if (requestIndex == TEXT)
                {
                    return;
                }
                requestIndex = TEXT;
                shareProductTextFragment.request(solrProduct.getTemplateTexts());
                textOptionsLine.setVisibility(View.VISIBLE);
                imageOptionsLine.setVisibility(View.INVISIBLE);
                videoOptionsLine.setVisibility(View.INVISIBLE);
                xhsOptionsLine.setVisibility(View.INVISIBLE);
                break;
            case VIDEO:
                if (requestIndex == VIDEO)
                {
                    return;
                }
                requestIndex = VIDEO;
                shareProductVideoFragment.request(solrProduct.getTemplateVideos());
                textOptionsLine.setVisibility(View.INVISIBLE);
                imageOptionsLine.setVisibility(View.INVISIBLE);
                videoOptionsLine.setVisibility(View.VISIBLE);
                xhsOptionsLine.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
