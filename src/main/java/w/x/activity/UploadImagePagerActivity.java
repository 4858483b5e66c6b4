/*
 * Shows a list of DictBean images full-screen in a swipeable pager and lets the user delete the
 * current one. Each page is an ImageDetailFragment built from the entry's value. process copies
 * the "urls" extra into list, and the adapter holds that same list, so removing from list and
 * calling notifyDataSetChanged updates the pager. The back key, the left bar and deleting the last
 * image each return the remaining list under result code 12 and finish.
 */
package w.x.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import custom.library.BaseActivity;

import java.util.ArrayList;

import w.x.R;
import w.x.bean.DictBean;
import w.x.fragment.ImageDetailFragment;
import w.x.widget.HackyViewPager;

/**
 *
 * 查看大图
 *
 */
public class UploadImagePagerActivity extends BaseActivity{
    private HackyViewPager mPager;
    private TextView numView;
    /**
     * Holds the start page from the "url" extra, and afterwards the page last selected.
     */
    private int currentItem;
    
    private ArrayList<DictBean> list;
    private ImagePagerAdapter mAdapter;

    @Override
    protected void initPageView() {
        mPager = findViewById(R.id.pager);
        numView = findViewById(R.id.leftBtn2);
    }

    @Override
    protected void initPageViewListener() {

        // Removes the shown entry from the list the adapter shares. When no entries are left, it
        // returns the empty list and closes at once.
        findViewById(R.id.rightRel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int p = mPager.getCurrentItem();
                list.remove(p);
                if(list.size() == 0){
                    Intent data=new Intent();
                    data.putExtra("list", list);
                    setResult(12,data);
                    finish();
                    return;
                }
                p = mPager.getCurrentItem();

                // Because getItemPosition reports every page as gone, all fragments are rebuilt,
                // so page p now shows the image that followed the deleted one.
                mAdapter.notifyDataSetChanged();

                // If the deleted image was the last one, the pager steps back one page. For
                // example, deleting page 3 of 3 leaves 2 entries and shows page 2, labelled as 2
                // of 2.
                if (p < list.size()) {
                    mPager.setCurrentItem(p);
                } else {
                    mPager.setCurrentItem(p - 1);
                    p--;
                }

                String name = getString(R.string.select, p+1, mPager.getAdapter().getCount());
                numView.setText(name);

            }
        });

        findViewById(R.id.leftRel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data=new Intent();
                data.putExtra("list", list);
                setResult(12,data);
                finish();
            }

        });
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                currentItem = position;
                // The label is 1-based, so position 0 of 5 reads as 1 of 5.
                numView.setText(String.format(getString(R.string.select), currentItem + 1, list.size()));
            }

        });
    }

    @Override   
    public boolean onKeyDown(int keyCode, KeyEvent event) {   
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent data=new Intent();
            data.putExtra("list", list);
            setResult(12,data);
            finish();
            return true;
        }    
        return super.onKeyDown(keyCode, event);   
    }   

    @Override
    protected int initPageLayoutID() {
        return R.layout.upload_image_detail_pager;
    }

    @Override
    protected void process(Bundle savedInstanceState) {

        Intent intent=getIntent();
        if(intent==null)return ;
        // The "url" extra carries the start index rather than a URL, and it defaults to 0.
        currentItem = intent.getIntExtra("url", 0);
        boolean isDisplay=intent.getBooleanExtra("isDisplay", true);
        if (!isDisplay) {
            findViewById(R.id.rightRel).setVisibility(View.GONE);
        }
        
        // The incoming list is copied, so deletions here change only this screen's copy until it
        // is returned as a result.
        ArrayList<DictBean> temp = (ArrayList<DictBean>) intent.getSerializableExtra("urls");
        list=new ArrayList<DictBean>();
        if(temp!=null&&temp.size()>0){
            list.addAll(temp);    
        }
        
        if(currentItem==0){
            numView.setText(String.format(getString(R.string.select), currentItem + 1, list.size()));
        }
        
        mAdapter = new ImagePagerAdapter(getSupportFragmentManager(),
        		list);
        mPager.setAdapter(mAdapter);
        mPager.setCurrentItem(currentItem);




    }

    private class ImagePagerAdapter extends FragmentStatePagerAdapter {
        private int mChildCount = 0;
        public ArrayList<DictBean> fileList;

        public ImagePagerAdapter(FragmentManager fm, ArrayList<DictBean> fileList) {
            super(fm);
            this.fileList = fileList;
        }

        @Override
        public int getCount() {
        	return fileList == null ? 0 : fileList.size();
        }

        @Override
        public Fragment getItem(int position) {

            return ImageDetailFragment.newInstance(fileList.get(position).value,false);
        }

        @Override
        public void notifyDataSetChanged() {
            mChildCount = getCount();
            super.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            // -2 is PagerAdapter.POSITION_NONE, so after notifyDataSetChanged every page is
            // rebuilt from the current list instead of keeping fragments for deleted entries.
            return -2;
        }

    }

}
