/*
 * Shows a swipeable set of images passed as a serializable "list" of DictBean in the starting
 * intent, using each entry's value as the image address. process builds one ImageView per entry
 * and loads it through the inherited imageLoader. It then hands the views to a ViewPager whose
 * counter reads "current/total". With no intent or an empty list it returns early, and the pager
 * gets no adapter.
 */
package w.x.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import custom.library.BaseActivity;
import custom.library.adapter.BaseImageAdapter;

import java.util.ArrayList;

import w.x.R;
import w.x.bean.DictBean;

public class BigPicDisActivity extends BaseActivity{

	private ViewPager vp;//显示大图的viewPager
	/**
	 * Built once in process. The pager adapter reuses these views instead of creating new ones.
	 */
	private ArrayList<View> views;
	private ViewPagerAdapter vpAdapter;
	private ArrayList<DictBean> list;
	private TextView tip;
	private ImageView back;//返回按钮
	
	@Override
	protected void initPageView() {
		vp = (ViewPager) findViewById(R.id.big_pic_vp);
		tip = (TextView) findViewById(R.id.big_pic_tip);
		back = (ImageView) findViewById(R.id.dp_con_back);
	}

	@Override
	protected void initPageViewListener() {
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				BigPicDisActivity.this.finish();
			}
		});
		
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		Intent intent = getIntent();
		if (intent == null) return;
		list = (ArrayList<DictBean>) intent.getSerializableExtra("list");
		if(list == null || list.size() == 0)
			return;
		views = new ArrayList<View>();
		// -1 is MATCH_PARENT for both width and height, and this one params object is shared by
		// every ImageView.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, -1);
		
		for(int i = 0; i < list.size(); i++) {
			ImageView iv = new ImageView(BigPicDisActivity.this);
			iv.setLayoutParams(lp);
			String imgUrl = list.get(i).value;
			// 非网络地址按本地文件加载
			if (! (imgUrl.contains("http://") || imgUrl.contains("https://"))) {
				imgUrl = "file://" + imgUrl;
			}
			// A default product image serves as the placeholder while imageLoader fetches the
			// picture.
			imageLoader.displayImage(imgUrl, iv, BaseImageAdapter.getDisplayImageOptions(R.drawable.default_product_image), BaseImageAdapter.getAnimateFirstListener());
			views.add(iv);
		}
		
		// The pager opens on its first page, so the counter starts at 1.
		tip.setText("1/" + list.size());
		
		vpAdapter = new ViewPagerAdapter(views);
		vp.setVisibility(View.VISIBLE);
		vp.setPageMargin(0);
		vp.setAdapter(vpAdapter);
		vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			// arg0 is zero-based, and arg0+1 is summed before the string join. For index 2 of 5
			// images this gives "3/5".
			@Override
			public void onPageSelected(int arg0) {
				//标题改变
				tip.setText(arg0+1 + "/" + list.size());
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});

	}

	@Override
	protected int initPageLayoutID() {
		return R.layout.big_pic;
	}

	/**
	 * viewPager的PagerAdapter
	 */
	public class ViewPagerAdapter extends PagerAdapter {

		private ArrayList<View> views;

		public ViewPagerAdapter(ArrayList<View> views) {
			this.views = views;
		}

		@Override
		public int getCount() {
			if (views != null) {
				return views.size();
			}
			return 0;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the view itself as the page key, so an identity comparison
			// matches each page to its view.
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(View container, int position) {
			// Takes the prebuilt view for this position, adds it to the pager at index 0 and
			// returns it as the key.
			View view = views.get(position);
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
				}
			});
			((ViewPager) container).addView(view, 0);
			return views.get(position);
		}

		/**
		 * Removes the same prebuilt view, which stays in views for reuse if the page is created
		 * again.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(views.get(position));

		}
	}

}
