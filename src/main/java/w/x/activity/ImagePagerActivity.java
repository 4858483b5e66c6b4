/*
 * Shows a swipeable gallery of image URLs passed in the launching intent, one ImageDetailFragment
 * per URL, with a back button that closes the screen. process builds the URL list and attaches an
 * ImagePagerAdapter to the HackyViewPager found in initPageView.
 */
package w.x.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import custom.library.BaseActivity;

import java.util.ArrayList;

import w.x.R;
import w.x.fragment.ImageDetailFragment;
import w.x.widget.HackyViewPager;

public class ImagePagerActivity extends BaseActivity {
    private ImageView back;
    private HackyViewPager mPager;
    private ImagePagerAdapter mAdapter;
    /**
     * URLs in page order, built once in process.
     */
    private ArrayList<String> list;

    @Override
    protected void initPageView() {
        back = (ImageView) findViewById(R.id.idp_con_back);
        mPager = (HackyViewPager) findViewById(R.id.pager);
    }

    @Override
    protected void initPageViewListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if(intent==null){
            return;
        };
        // The single "url" goes first and the "urls" list follows it; when both are empty the
        // pager gets no adapter. For example, url a with urls [b, c] gives pages a, b, c.
        String url = intent.getStringExtra("url");
        ArrayList<String> urls = (ArrayList<String>)intent.getSerializableExtra("urls");
        if(TextUtils.isEmpty(url) && (urls==null || urls.size()==0)){
            return;
        }
        list = new ArrayList<String>();
        if(!TextUtils.isEmpty(url)){
            list.add(url);
        }
        if(urls!=null && urls.size()>0){
            list.addAll(urls);
        }
        mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), list);
        mPager.setAdapter(mAdapter);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.image_detail_pager;
    }

    /**
     * Creates one fragment per URL; FragmentStatePagerAdapter keeps fragments only near the
     * current page and saves the state of those it drops.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        private int mChildCount = 0;
        public ArrayList<String> fileList;

        public ImagePagerAdapter(FragmentManager fm, ArrayList<String> fileList) {
            super(fm);
            this.fileList = fileList;
        }

        @Override
        public int getCount() {
            return fileList == null ? 0 : fileList.size();
        }

        @Override
        public Fragment getItem(int position) {
            String url = fileList.get(position);
            return ImageDetailFragment.newInstance(url);
        }

        @Override
        public void notifyDataSetChanged() {
            // Records how many items exist at the moment of the change, so getItemPosition can
            // force that many pages to be rebuilt.
            mChildCount = getCount();
            super.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            // Example: after notifyDataSetChanged with 3 items, the next 3 calls return
            // POSITION_NONE, so the pager recreates those fragments; later calls get the default
            // answer.
            if (mChildCount > 0) {
                mChildCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }
    }
}
