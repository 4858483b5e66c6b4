/*
 * Shows orders on six swipeable pages, each a list view built with its own filter argument, with
 * six title tabs above and six underline indicators below them. initPageView builds the pages and
 * initPageViewListener maps each tab tap to a ViewPager position. process needs both done first:
 * it attaches the adapter and opens the page named by the "requestIndex" extra. Each page
 * selection moves the indicator and calls getAll, which starts a page's load only when it differs
 * from the last page loaded, as tracked in requestIndex.
 */
package w.x.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import custom.library.BaseActivity;

import java.util.ArrayList;

import w.x.R;
import w.x.fragment.OrderManagerListFragment;

public class OrderManageActivity extends BaseActivity {

	private TextView allOrdersTv, waitPayTv, waitSendTv, waitReceiptTv, waitChuKuTv, completedTv;
	private ViewPager viewPager;
	private ArrayList<View> pageViews;
	private ImageView[] imageViews;
	private ImageView imageView;
	private ViewGroup group;
	private GuidePageAdapter viewAdapter;
	/**
	 * Index of the last page whose load was started; -1 means none yet, so the first getAll call
	 * for any page, page 0 included, starts a load.
	 */
	private int requestIndex = -1;

	/**
	 * Pages in ViewPager order 0 to 5; the tab listeners, the indicator array and the cases in
	 * getAll all rely on this same order.
	 */
	public OrderManagerListFragment allOrders, waitPay, waitChuKu, waitSend, waitReceipt, completed;

	@Override
	protected int initPageLayoutID() {
		return R.layout.order_manager;
	}

	@Override
	protected void initPageView() {

		((TextView) findViewById(R.id.titleTv)).setText(getString(R.string.dingdanguanli));
		((ImageView) findViewById(R.id.rightBtn2)).setImageResource(R.drawable.wx50_03);
		findViewById(R.id.rightBtn2).setVisibility(View.VISIBLE);

		allOrdersTv = (TextView) findViewById(R.id.om_all);
		waitPayTv = (TextView) findViewById(R.id.om_pay);
		waitSendTv = (TextView) findViewById(R.id.om_send);
		waitReceiptTv = (TextView) findViewById(R.id.om_shou);
		waitChuKuTv = (TextView) findViewById(R.id.om_out);
		completedTv = (TextView) findViewById(R.id.om_ok);

		viewPager = (ViewPager) findViewById(R.id.om_page_view);
		group = (ViewGroup) findViewById(R.id.om_viewGroup);

		// The second argument is the only difference between the pages; the all-orders page passes
		// an empty string.
		allOrders = new OrderManagerListFragment(this, "");
		waitPay = new OrderManagerListFragment(this, "20");
		waitChuKu = new OrderManagerListFragment(this, "30");
		waitSend = new OrderManagerListFragment(this, "40");
		waitReceipt = new OrderManagerListFragment(this, "50");
		completed = new OrderManagerListFragment(this, "90");

		// Insertion order fixes each page's position, which must match the setCurrentItem indexes
		// in the tab listeners and the cases in getAll.
		pageViews = new ArrayList<View>();
		pageViews.add(allOrders);
		pageViews.add(waitPay);
		pageViews.add(waitChuKu);
		pageViews.add(waitSend);
		pageViews.add(waitReceipt);
		pageViews.add(completed);
	}

	@Override
	protected void initPageViewListener() {
		allOrdersTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				viewPager.setCurrentItem(0);
			}
		});

		waitPayTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				viewPager.setCurrentItem(1);
			}
		});

		waitChuKuTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				viewPager.setCurrentItem(2);
			}
		});

		waitSendTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewPager.setCurrentItem(3);
			}
		});

		waitReceiptTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				viewPager.setCurrentItem(4);
			}
		});

		completedTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				viewPager.setCurrentItem(5);
			}
		});

		// Like the back key in onKeyDown, this opens PersonalCenterActivity and finishes this
		// screen rather than just returning to whatever started it.
		findViewById(R.id.leftRel).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(OrderManageActivity.this, PersonalCenterActivity.class);
				startActivity(intent);
				finish();
			}
		});

		findViewById(R.id.rightRel).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(OrderManageActivity.this, SearchOrderActivity.class);
				startActivity(intent);
			}
		});

	}

	@Override
	protected void process(Bundle extras) {

		// The indicators are built from pageViews, so initPageView must already have run; their
		// count equals the page count, which onPageSelected uses as its array bound.
		initImage();

		viewAdapter = new GuidePageAdapter(pageViews);
		viewPager.setAdapter(viewAdapter);
		viewPager.setOnPageChangeListener(new GuidePageChangeListener());

		int _requestIndex = 0;

		// A missing intent or extra falls back to 0, the all-orders page; PersonalActivity.goWhere
		// sends 0, 1, 3, 4 or 5.
		Intent intent = getIntent();
		if (intent != null) {
			_requestIndex = intent.getIntExtra("requestIndex", 0);
		}

		// Page 0 is already showing, so selecting it fires no page change; load it directly
		if (_requestIndex == 0) {
			getAll(_requestIndex);
		} else {
			viewPager.setCurrentItem(_requestIndex);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true after finish keeps the default back handling from also running.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			intent.setClass(OrderManageActivity.this, PersonalCenterActivity.class);
			startActivity(intent);
			finish();
			return true;
		}
		// Only back is consumed here; other keys keep their default handling.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Serves the fixed list of prebuilt page views; each page's view is its own key object, so
	 * isViewFromObject is an identity check and no page is ever recreated.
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
		public void startUpdate(View container) {

		}

		/**
		 * Adds the stored view to the pager and returns that same view as the page's key.
		 */
		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(pageViews.get(position));
			return pageViews.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == (object);
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		/**
		 * Only detaches the view; the page object stays in pageViews and the same instance is
		 * added again when the page comes back.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(pageViews.get(position));
		}

		@Override
		public void finishUpdate(View container) {

		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {

		}

		/**
		 * Returning null means the pager keeps no adapter state across recreation.
		 */
		@Override
		public Parcelable saveState() {
			return null;
		}
	}

	class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		/**
		 * Shows only the indicator at the selected position and hides the rest, then asks getAll
		 * to load the page; getAll already stores the same index when it starts a load.
		 */
		@Override
		public void onPageSelected(int position) {
			for (int i = 0; i < imageViews.length; i++) {
				imageViews[position].setVisibility(View.VISIBLE);
				if (position != i) {
					imageViews[i].setVisibility(View.INVISIBLE);
				}
			}
			getAll(position);
			requestIndex = position;
		}
	}

	/**
	 * Builds one equally weighted indicator per page in group, each with side margins of one
	 * eighth of a fifth of the screen width: a 1080 px screen gives 1080 / 5 = 216 and 216 / 8 =
	 * 27 px per side. Only the first starts visible, matching page 0.
	 */
	private void initImage() {

		imageViews = new ImageView[pageViews.size()];
		for (int i = 0; i < pageViews.size(); i++) {
			imageView = new ImageView(OrderManageActivity.this);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);

			layoutParams.leftMargin = (int) ((mDisplayMetrics.widthPixels / 5.f) * 1 / 8.f);
			layoutParams.rightMargin = (int) ((mDisplayMetrics.widthPixels / 5.f) * 1 / 8.f);

			imageView.setLayoutParams(layoutParams);
			imageViews[i] = imageView;
			imageViews[i].setBackgroundResource(R.drawable.choose_line);
			if (i == 0) {
				imageViews[i].setVisibility(View.VISIBLE);
			} else {
				imageViews[i].setVisibility(View.INVISIBLE);
			}
			group.addView(imageViews[i]);
		}
	}

	// Loads the list of the given tab unless it was the last one requested
	private void getAll(int requestIndex2) {

		// Each case returns early when the tab equals requestIndex, so reselecting the last loaded
		// page sends no new request; otherwise it records the tab first and then calls that page's
		// request. Any index outside 0 to 5 does nothing.
		switch (requestIndex2) {
		case 0:
			if (requestIndex == 0)
				return;
			requestIndex = 0;
			allOrders.request();
			break;
		case 1:
			if (requestIndex == 1)
				return;
			requestIndex = 1;
			waitPay.request();
			break;
		case 2:
			if (requestIndex == 2)
				return;
			requestIndex = 2;
			waitChuKu.request();
			break;
		case 3:
			if (requestIndex == 3)
				return;
			requestIndex = 3;
			waitSend.request();
			break;
		case 4:
			if (requestIndex == 4)
				return;
			requestIndex = 4;
			waitReceipt.request();
			break;
		case 5:
			if (requestIndex == 5)
				return;
			requestIndex = 5;
			completed.request();
			break;
		default:
			break;
		}
	}

}
