/*
 * Builds the home recommendation screen: a pull-to-refresh list with an auto-scrolling banner
 * pager in its header, and rows of flash-sale activities followed by promoted activities.
 * requestData fetches a SolrForm; on success it rebuilds the banner pages and appends the
 * activities and then the promotes to the list adapter. The adapter binds two row layouts and
 * sends each timed activity row to the handler as message 1, which starts a per-row
 * CountDownTimer. A background Timer posts message 0 to the same handler every 8 seconds to
 * advance the banner. Pulling to refresh replaces the adapter and fetches again.
 */
package w.x.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.base.DefaultVariable;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import custom.library.BaseActivity;
import custom.library.adapter.BaseImageAdapter;
import custom.library.controller.VolleyController;
import custom.library.widget.CircleIndicator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import w.x.R;
import w.x.activity.AboutActivity;
import w.x.activity.BrandDetailsActivity;
import w.x.activity.FlashSaleActivity;
import w.x.activity.ProductDetailsActivity;
import w.x.activity.ProductRecommendActivity;
import w.x.activity.ShopMeetingDetailsActivity;
import w.x.activity.WebActivity;
import w.x.adapter.PicAdapter;
import w.x.bean.SolrActivity;
import w.x.bean.SolrForm;
import w.x.bean.SolrMarketPrice;
import w.x.bean.SolrProduct;
import w.x.hepler.FirebaseAnalyticsHelper;
import w.x.hepler.NetHeaderHelper;
import w.x.hepler.UserInfo;
import w.x.request.BaseRequest;
import w.x.tools.Tools;
import w.x.widget.SaleProgressView;

/**
 * A RelativeLayout used as a page; the constructor casts its Context to BaseActivity, so it must
 * be created from a BaseActivity.
 */
public class HomeRecommendFragment extends RelativeLayout {
	private ViewPager viewPager;
	private PicAdapter homeBannerAdapter;
	private ArrayList<View> bannerList;
	private CircleIndicator mIndicator;
	private PullToRefreshListView listView;
	private BaseActivity mCon;
	private LinearLayout homeFlash;
	/**
	 * Set by the first call to request() and never reset, so request() fetches at most once;
	 * refreshes call requestData directly.
	 */
	private boolean isReq;
	/**
	 * Created by each HomeListAdapter constructor, so replacing the adapter in clear() also starts
	 * a fresh position-keyed timer map.
	 */
	private HashMap<Integer, CountDownTimer> leftTimeMap;
	/**
	 * Outlives adapter swaps, so a holder that is bound again after a refresh still has its
	 * earlier timer found and cancelled.
	 */
	private HashMap<HomeListAdapter.Item, CountDownTimer> holderTimeMap = new HashMap<HomeListAdapter.Item, CountDownTimer>();
	/**
	 * Drives banner auto-scroll; kept so loadPicAdapter can cancel the previous schedule before it
	 * starts a new one.
	 */
	private Timer bannerTimer;

	/**
	 * The latest response; read by the adapter's view-type logic and by the banner code, and null
	 * until the first successful request.
	 */
	private SolrForm solrForm;

	private HomeListAdapter adapter;

	public HomeRecommendFragment(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.home_fragment_recomment, this);
		mCon = (BaseActivity) context;
		listView = (PullToRefreshListView) findViewById(R.id.hfr_listView);
		View header = LayoutInflater.from(mCon).inflate(R.layout.home_list_head, null);
		viewPager = (ViewPager) header.findViewById(R.id.home_pic_viewpager);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
		// The banner is half as tall as the screen is wide, for example 540 px on a 1080 px wide
		// display.
		layoutParams.height = (int) (mCon.mDisplayMetrics.widthPixels / 2f);
		viewPager.setLayoutParams(layoutParams);
		mIndicator = (CircleIndicator) header.findViewById(R.id.home_pic_indicator);
		// The header is added before the adapter is set, so list positions include it and item
		// clicks must subtract the header count.
		listView.getRefreshableView().addHeaderView(header);
		listView.setAdapter(adapter = new HomeListAdapter(mCon));
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position includes the header rows; with one header, a tap on the first data
				// row arrives as position 1 and maps to item 0.
				SolrActivity solrActivity = (SolrActivity) adapter
						.getItem(position - ((ListView) listView.getRefreshableView()).getHeaderViewsCount());
				if (solrActivity == null) {
					return;
				}

				Intent intent = new Intent();
				intent.setClass(mCon, FlashSaleActivity.class);
				intent.putExtra("activity_no", solrActivity.getActivityNo());
				mCon.startActivity(intent);
			}
		});

		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Replacing the adapter drops the old rows and resets the countdown reference time
				// before new data is appended.
				clear();
				requestData();
			}
		});
	}

	/**
	 * Rebuilds every banner page from the current solrForm and restarts auto-scroll; with no
	 * banners it leaves the existing pager and timer untouched.
	 */
	public void loadPicAdapter() {
		if (solrForm.getBanners() == null || solrForm.getBanners().size() == 0) {
			return;
		}
		bannerList = new ArrayList<View>();
		for (int i = 0; i < solrForm.getBanners().size(); i++) {
			final SolrActivity solrActivity = (SolrActivity) solrForm.getBanners().get(i);
			LayoutInflater inflater = (LayoutInflater) mCon.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.home_banner_item, null);
			ImageView bannerImage = (ImageView) view.findViewById(R.id.hbi_image);
			// Uses a rounded-corner display option with radius 20 and the default product image as
			// placeholder.
			mCon.imageLoader.displayImage(solrActivity.getThumbImage(), bannerImage,
					BaseImageAdapter.getDisplayImageOptionsFillet(R.drawable.default_product_image, 20),
					BaseImageAdapter.getAnimateFirstListener());
			bannerImage.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					// Only types 10 and 15 set a target; for any other type the intent has no
					// component and the click does nothing.
					switch (solrActivity.getType()) {
					case 10:
						intent.setClass(mCon, AboutActivity.class);
						break;
					case 15:
						// codeId starts as the product code and is replaced by the brand code only
						// for brand pages; it is then sent to analytics.
						String codeId = solrActivity.getParams().getProductCode();
						String pageType = solrActivity.getParams().getType();
						// A switch on a String requires pageType to be non-null.
						switch (pageType) {
						case "product":
							// Product pages need a logged-in user; otherwise the login screen
							// opens and neither the analytics call nor navigation runs.
							if (!UserInfo.isLogin(mCon)) {
								Tools.goLogin(mCon);
								return;
							}
							intent.setClass(mCon, ProductDetailsActivity.class);
							intent.putExtra("productSku", solrActivity.getParams().getSkuCode());
							intent.putExtra("productId", solrActivity.getParams().getProductCode());
							break;
						case "activity":
							intent.setClass(mCon, ProductRecommendActivity.class);
							intent.putExtra("activity_no", solrActivity.getParams().getActivityNo());
							break;
						case "url":
							intent.setClass(mCon, WebActivity.class);
							intent.putExtra("web_title", "");
							intent.putExtra("web_url", solrActivity.getParams().getUrl());
							break;
						case "exhibition":
							intent.setClass(mCon, ShopMeetingDetailsActivity.class);
							intent.putExtra("exhibition_code", solrActivity.getParams().getExhibitionCode());
							break;
						case "brand":
							intent.setClass(mCon, BrandDetailsActivity.class);
							intent.putExtra("brandId", solrActivity.getParams().getBrandCode());
							codeId = solrActivity.getParams().getBrandCode();
							break;
						}
						// Runs for every type 15 click that gets this far, including page types
						// the switch does not handle.
						FirebaseAnalyticsHelper.getInstance().uploadC(mCon, solrActivity.getParams().getActivityNo(),
								solrActivity.getParams().getType(), codeId, solrActivity.getParams().getSkuCode(),
								solrActivity.getParams().getUrl(), UserInfo.getUserId(mCon), UserInfo.isLogin(mCon));
						break;
					default:
						break;
					}
					// Guards the cases where no target class was set, so startActivity never
					// receives an empty intent.
					if (intent.getComponent() == null) {
						return;
					}
					mCon.startActivity(intent);
				}
			});
			bannerList.add(view);
		}
		homeBannerAdapter = new PicAdapter(bannerList);
		viewPager.setAdapter(homeBannerAdapter);
		mIndicator.setViewPager(viewPager);
		// The indicator is attached after the adapter is set, so it sees the new page count.
		homeBannerAdapter.notifyDataSetChanged();

		// Cancelling first keeps repeated loads from stacking several timers that would each
		// advance the pager.
		if (bannerTimer != null) {
			bannerTimer.cancel();
		}
		bannerTimer = new Timer();
		Timer timer = bannerTimer;
		// The task runs on the Timer's own thread, so it only posts message 0; the handler moves
		// the pager. The first run is after 8 seconds, then every 8 seconds.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				Message msg = new Message();
				msg.what = 0;
				handler.sendMessage(msg);
			}
		}, 8000, 8000);
	}

	/**
	 * Created as a field, so it uses the looper of the thread that constructs this view, which
	 * lets timer and adapter code hand UI work to that thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				// Advances one page and wraps; with 3 pages and page 2 showing, index becomes 3,
				// equals the count, and resets to 0.
				int index = viewPager.getCurrentItem() + 1;
				if (index == homeBannerAdapter.getCount()) {
					index = 0;
				}
				viewPager.setCurrentItem(index);
				break;
			case 1:
				Bundle bundle = msg.getData();
				// Timers are keyed by row position. The old timer for a position, and any timer
				// still bound to the same holder, is cancelled before a new one starts, so a
				// rebound row never has two timers writing into the same views.
				CountDownTimer counterTime = leftTimeMap.get(bundle.getInt("position"));
				if (counterTime != null) {
					counterTime.cancel();
				}
				final HomeListAdapter.Item finalHolder = (HomeListAdapter.Item) bundle.get("bean");
				CountDownTimer holderTime = holderTimeMap.get(finalHolder);
				if (holderTime != null) {
					holderTime.cancel();
				}
				// Remaining milliseconds computed by getView when the message was built.
				long leftTime = bundle.getLong("time");
				counterTime = new CountDownTimer(leftTime, 1000) {

					@Override
					public void onTick(long millisUntilFinished) {
						// Each unit is read as two digits; the empty string makes them concatenate
						// as text, so {0, 5} shows "05" rather than 5.
						int[][] times = Tools.formatTime(millisUntilFinished);

						finalHolder.hour.setText(times[0][0] + "" + times[0][1]);
						finalHolder.minute.setText(times[1][0] + "" + times[1][1]);
						finalHolder.second.setText(times[2][0] + "" + times[2][1]);
						finalHolder.timeLayout.setVisibility(View.VISIBLE);
					}

					@Override
					public void onFinish() {
						// On expiry the row takes the same ended state that getView sets for type
						// 90.
						finalHolder.titleTip.setText(mCon.getString(R.string.benlunyijieshu));
						finalHolder.timeLayout.setVisibility(View.GONE);
						finalHolder.titleIcon.setImageResource(R.drawable.wx62_03);
						finalHolder.titleIcon.setVisibility(View.VISIBLE);
					}
				}.start();
				leftTimeMap.put(bundle.getInt("position"), counterTime);
				holderTimeMap.put(finalHolder, counterTime);
				break;
			}
		};
	};

	/**
	 * Binds mData, in which activity rows come first and promote rows last, to two layouts: timed
	 * rows with three product slots, and promote rows with a banner image and three product slots.
	 */
	public class HomeListAdapter extends BaseImageAdapter {

		private static final int TYPE_ONE = 0;
		private static final int TYPE_TWO = 1;

		/**
		 * Views of one timed row. It is stored as the view tag and passed through the message
		 * Bundle as a Serializable so the handler can update its countdown views.
		 */
		public class Item implements Serializable {
			public LinearLayout timeLayout;
			public TextView hour;
			public TextView minute;
			public TextView second;
			public ImageView titleIcon;
			public TextView titleTip;
			public ImageView[] images;
			public TextView[] names;
			public TextView[] prices;
			public TextView[] originalPrices;
			public LinearLayout[] layouts;
			public SaleProgressView[] saleProgressViews;
		}

		/**
		 * Views of one promote row; titleBg is shown only on the first promote row.
		 */
		public class Item2 {

			public ImageView productBg;
			public LinearLayout prosLayout;
			public ImageView[] proImg;
			public TextView[] proNames;
			public TextView[] proInfo;
			public RelativeLayout[] proLayout;
			public ImageView titleBg;
		}

		/**
		 * Creation time of this adapter; deadlines are counted from it, so a new adapter resets
		 * the reference.
		 */
		long tempTime;

		public HomeListAdapter(Context con) {
			super(con);
			leftTimeMap = new HashMap<Integer, CountDownTimer>();
			tempTime = System.currentTimeMillis();
		}

		@Override
		public int getViewTypeCount() {
			// Two view types are reported only when both activities and promotes are non-empty.
			if (solrForm == null) {
				return 1;
			} else if (solrForm.getActivities() == null || solrForm.getPromote() == null
					|| solrForm.getActivities().size() == 0 || solrForm.getPromote().size() == 0) {
				return 1;
			} else {
				return 2;
			}
		}

		@Override
		public int getItemViewType(int position) {
			if (solrForm == null) {
				return TYPE_TWO;
			}
			// The last promote.size() rows are promote rows; with 4 activities and 2 promotes the
			// count is 6, so positions 4 and 5 are TYPE_TWO.
			if (solrForm.getPromote() != null && position >= adapter.getCount() - solrForm.getPromote().size()) {
				return TYPE_TWO;
			} else {
				return TYPE_ONE;
			}
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = null;
			Item holder1 = null;
			Item2 holder2 = null;
			int type = getItemViewType(position);
			if (type == TYPE_TWO) {
				holder2 = new Item2();
				// A recycled view is reused only when its tag is the holder class of the needed
				// type; otherwise a new layout is inflated.
				if (convertView == null || !(convertView.getTag() instanceof Item2)) {
					// init
					view = mInflater.inflate(R.layout.flash_sale_home_product_item, parent, false);
					holder2.productBg = (ImageView) view.findViewById(R.id.flash_sale_home_item_product_image);
					holder2.prosLayout = (LinearLayout) view.findViewById(R.id.flash_sale_home_item_product_pros);
					holder2.titleBg = (ImageView) view.findViewById(R.id.fshi_title_product_title);
					holder2.proImg = new ImageView[] { (ImageView) view.findViewById(R.id.fshi_product_image1),
							(ImageView) view.findViewById(R.id.fshi_product_image2),
							(ImageView) view.findViewById(R.id.fshi_product_image3) };
					holder2.proNames = new TextView[] { (TextView) view.findViewById(R.id.fshi_title_product_one_title),
							(TextView) view.findViewById(R.id.fshi_title_product_2_title),
							(TextView) view.findViewById(R.id.fshi_title_product_3_title) };
					holder2.proInfo = new TextView[] { (TextView) view.findViewById(R.id.fshi_title_product_one_info),
							(TextView) view.findViewById(R.id.fshi_title_product_2_info),
							(TextView) view.findViewById(R.id.fshi_title_product_3_info) };
					holder2.proLayout = new RelativeLayout[] { (RelativeLayout) view.findViewById(R.id.fshpi_layout1),
							(RelativeLayout) view.findViewById(R.id.fshpi_layout2),
							(RelativeLayout) view.findViewById(R.id.fshpi_layout3) };
					view.setTag(holder2);
				} else {
					holder2 = (Item2) convertView.getTag();
					view = convertView;
				}
			}
			if (type == TYPE_ONE) {
				holder1 = new Item();
				if (convertView == null || !(convertView.getTag() instanceof Item)) {
					// init
					view = mInflater.inflate(R.layout.flash_sale_home_item, parent, false);
					holder1.timeLayout = (LinearLayout) view.findViewById(R.id.fshi_time_layout);
					holder1.hour = (TextView) view.findViewById(R.id.fshi_hour);
					holder1.minute = (TextView) view.findViewById(R.id.fshi_minute);
					holder1.second = (TextView) view.findViewById(R.id.fshi_second);
					holder1.titleIcon = (ImageView) view.findViewById(R.id.fshi_title_icon);
					holder1.titleTip = (TextView) view.findViewById(R.id.fshi_title_tip);
					holder1.images = new ImageView[] { (ImageView) view.findViewById(R.id.fshi_image1),
							(ImageView) view.findViewById(R.id.fshi_image2),
							(ImageView) view.findViewById(R.id.fshi_image3) };
					holder1.names = new TextView[] { (TextView) view.findViewById(R.id.fshi_name1),
							(TextView) view.findViewById(R.id.fshi_name2),
							(TextView) view.findViewById(R.id.fshi_name3) };
					holder1.prices = new TextView[] { (TextView) view.findViewById(R.id.fshi_price1),
							(TextView) view.findViewById(R.id.fshi_price2),
							(TextView) view.findViewById(R.id.fshi_price3) };
					holder1.originalPrices = new TextView[] { (TextView) view.findViewById(R.id.fshi_original_price1),
							(TextView) view.findViewById(R.id.fshi_original_price2),
							(TextView) view.findViewById(R.id.fshi_original_price3) };
					holder1.layouts = new LinearLayout[] { (LinearLayout) view.findViewById(R.id.fshi_layout1),
							(LinearLayout) view.findViewById(R.id.fshi_layout2),
							(LinearLayout) view.findViewById(R.id.fshi_layout3) };
					holder1.saleProgressViews = new SaleProgressView[] { (SaleProgressView) view.findViewById(R.id.spv1),
							(SaleProgressView) view.findViewById(R.id.spv2),
							(SaleProgressView) view.findViewById(R.id.spv3) };
					view.setTag(holder1);
				} else {
					holder1 = (Item) convertView.getTag();
					view = convertView;
				}
			}

			// A null entry returns the view unbound.
			final SolrActivity solrActivity = (SolrActivity) mData.get(position);
			if (solrActivity == null) {
				return view;
			}
			switch (type) {
			case TYPE_ONE:
				// Only a positive deadline posts a countdown; rows without one keep whatever timer
				// state their views already show.
				if (solrActivity.getDeadline() > 0) {
					Message msg = new Message();
					Bundle bundle = new Bundle();
					bundle.putInt("position", position);
					// Deadline is in seconds; elapsed time since the adapter was created is
					// subtracted. A deadline of 3600 read 10 s after creation gives 3,590,000 ms.
					bundle.putLong("time", solrActivity.getDeadline() * 1000 - (System.currentTimeMillis() - tempTime));
					msg.what = 1;
					// The holder, not the position alone, goes with the message, so the timer
					// writes into the views of the row currently using this holder.
					bundle.putSerializable("bean", holder1);
					msg.setData(bundle);
					handler.sendMessage(msg);
				}
				// Types 20 and 50 select icon, tip text and digit background, and show or hide all
				// progress bars; type 90 hides the timer. Other types leave these views as they
				// were.
				switch (solrActivity.getType()) {
				case 20:
					holder1.titleIcon.setImageResource(R.drawable.wx62_03);
					holder1.titleTip.setText(mCon.getString(R.string.jujieshu));
					holder1.hour.setBackgroundResource(R.drawable.search_record_rectangle_confirm_red_s_fillet_confirm_red_bg);
					holder1.minute.setBackgroundResource(R.drawable.search_record_rectangle_confirm_red_s_fillet_confirm_red_bg);
					holder1.second.setBackgroundResource(R.drawable.search_record_rectangle_confirm_red_s_fillet_confirm_red_bg);
					for (int i = 0; i < holder1.saleProgressViews.length; i++) {
						holder1.saleProgressViews[i].setVisibility(View.VISIBLE);
					}
					break;
				case 50:
					holder1.titleIcon.setImageResource(R.drawable.wx62_10);
					holder1.titleTip.setText(mCon.getString(R.string.jukaishi));
					holder1.hour.setBackgroundResource(R.drawable.search_record_rectangle_confirm_black_s_fillet_confirm_black_bg);
					holder1.minute.setBackgroundResource(R.drawable.search_record_rectangle_confirm_black_s_fillet_confirm_black_bg);
					holder1.second.setBackgroundResource(R.drawable.search_record_rectangle_confirm_black_s_fillet_confirm_black_bg);
					for (int i = 0; i < holder1.saleProgressViews.length; i++) {
						holder1.saleProgressViews[i].setVisibility(View.GONE);
					}
					break;
				case 90:
					holder1.titleTip.setText(mCon.getString(R.string.benlunyijieshu));
					holder1.timeLayout.setVisibility(View.GONE);
					holder1.titleIcon.setImageResource(R.drawable.wx62_03);
					holder1.titleIcon.setVisibility(View.VISIBLE);
					break;
				}

				// At most three products are bound, matching the three slots in each holder array.
				// Extra products are ignored; a reused row's unused slots are hidden.
				for (View slot : holder1.layouts) {
					slot.setVisibility(View.INVISIBLE);
				}
				// The list from getProducts() must be non-null here; unlike the promote branch
				// there is no null check.
				for (int i = 0; i < solrActivity.getProducts().size(); i++) {
					if (i > 2) {
						break;
					}
					holder1.layouts[i].setVisibility(View.VISIBLE);
					holder1.layouts[i].setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
							switch (solrActivity.getType()) {
							case 20:
								break;
							case 50:
								break;
							case 90:
								break;
							}
							intent.setClass(mCon, FlashSaleActivity.class);
							intent.putExtra("activity_no", solrActivity.getActivityNo());
							mCon.startActivity(intent);
						}
					});
					// Each loaded bitmap passes through Tools.createTransparentBitmapFromBitmap
					// with -1 before it is shown; on failure or cancel the placeholder from the
					// display options stays.
					imageLoader.displayImage(((SolrProduct) solrActivity.getProducts().get(i)).getThumbImage(), holder1.images[i],
							BaseImageAdapter.getDisplayImageOptions(R.drawable.default_product_image),
							new ImageLoadingListener() {
								@Override
								public void onLoadingStarted(String imageUri, View view) {

								}

								@Override
								public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

								}

								@Override
								public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
									loadedImage = Tools.createTransparentBitmapFromBitmap(loadedImage, -1);
									((ImageView) view).setImageBitmap(loadedImage);
								}

								@Override
								public void onLoadingCancelled(String imageUri, View view) {

								}
							});
					holder1.names[i].setText(((SolrProduct) solrActivity.getProducts().get(i)).getProductNameCn());
					// Prices are cleared first so a reused row never shows the previous item's
					// prices when no matching price is found.
					holder1.prices[i].setText("");
					holder1.originalPrices[i].setText("");
					boolean hasPrice = false;
					// The first market price with type 30 supplies the shown price, the struck
					// original price and the progress counts; later entries are not read.
					for (int j = 0; j < ((SolrProduct) solrActivity.getProducts().get(i)).getMarketPrices().size(); j++) {
						SolrMarketPrice solrMarketPrice = (SolrMarketPrice) ((SolrProduct) solrActivity.getProducts().get(i))
								.getMarketPrices().get(j);
						if (solrMarketPrice.getPriceType() == 30) {

							holder1.prices[i].setText(mCon.getString(R.string.price,
									Tools.getValue(Tools.formatDouble(solrMarketPrice.getMarketPrice()), 2)));
							holder1.originalPrices[i].setText(mCon.getString(R.string.price,
									Tools.getValue(Tools.formatDouble(solrMarketPrice.getPrimePrice()), 2)));

							holder1.saleProgressViews[i].setTotalAndCurrentCount(Tools.formatInt(solrMarketPrice.getStock()),
									Tools.formatInt(solrMarketPrice.getSalesNum()));
							hasPrice = true;
							break;
						}
					}
					// Hides the progress bar when no type 30 price exists, which overrides the
					// type 20 step that showed every bar.
					if (!hasPrice) {
						holder1.saleProgressViews[i].setVisibility(View.GONE);
					}
					// OR-ing the flag keeps the other paint flags, and setting it again on a
					// reused row changes nothing.
					holder1.originalPrices[i].getPaint().setFlags(holder1.originalPrices[i].getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				}
				break;
			case TYPE_TWO:
				// Shows the section title only on the first promote row; with 6 items and 2
				// promotes that is position 4.
				if (position == (mData.size() - solrForm.getPromote().size())) {
					holder2.titleBg.setVisibility(View.VISIBLE);
				} else {
					holder2.titleBg.setVisibility(View.GONE);
				}
				imageLoader.displayImage(solrActivity.getThumbImage(), holder2.productBg,
						BaseImageAdapter.getDisplayImageOptions(R.drawable.default_product_image),
						BaseImageAdapter.getAnimateFirstListener());
				holder2.productBg.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(mCon, ProductRecommendActivity.class);
						intent.putExtra("activity_no", solrActivity.getActivityNo());
						mCon.startActivity(intent);
					}
				});
				// The product strip appears only for two or more products; with one or none only
				// the background image shows.
				if (solrActivity.getProducts() != null && solrActivity.getProducts().size() > 1) {
					holder2.prosLayout.setVisibility(View.VISIBLE);
					// All three slots are hidden first so a reused row does not keep slots from a
					// row with more products.
					for (View slot : holder2.proLayout) {
						slot.setVisibility(View.INVISIBLE);
					}
					for (int i = 0; i < solrActivity.getProducts().size(); i++) {
						if (i > 2) {
							break;
						}
						holder2.proLayout[i].setVisibility(View.VISIBLE);
						holder2.proLayout[i].setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClass(mCon, ProductRecommendActivity.class);
								intent.putExtra("activity_no", solrActivity.getActivityNo());
								mCon.startActivity(intent);
							}
						});
						imageLoader.displayImage(((SolrProduct) solrActivity.getProducts().get(i)).getThumbImage(), holder2.proImg[i],
								BaseImageAdapter.getDisplayImageOptions(R.drawable.default_product_image),
								new ImageLoadingListener() {
									@Override
									public void onLoadingStarted(String imageUri, View view) {

									}

									@Override
									public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

									}

									@Override
									public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
										loadedImage = Tools.createTransparentBitmapFromBitmap(loadedImage, -1);
										((ImageView) view).setImageBitmap(loadedImage);
									}

									@Override
									public void onLoadingCancelled(String imageUri, View view) {
									}
								});
						holder2.proNames[i].setText(((SolrProduct) solrActivity.getProducts().get(i)).getProductNameCn());
						holder2.proInfo[i].setText(((SolrProduct) solrActivity.getProducts().get(i)).getBrandNameCn());
					}
				} else {
					holder2.prosLayout.setVisibility(View.GONE);
				}
				break;
			}
			return view;
		}
	}

	/**
	 * Clears the current adapter and installs a new one, which also gives new rows a fresh
	 * reference time and timer map.
	 */
	public void clear() {
		adapter.clear();
		adapter = new HomeListAdapter(mCon);
		listView.setAdapter(adapter);
	}

	/**
	 * Guards the first load so repeated calls, for example on each page selection, do not issue
	 * duplicate requests.
	 */
	public void request() {
		if (isReq) {
			return;
		}
		isReq = true;
		requestData();
	}

	/**
	 * Sends an index request with no extra parameters through the shared Volley queue; the result
	 * arrives in initData.
	 */
	public void requestData() {
		HashMap<String, Object> param = new HashMap<String, Object>();
		BaseRequest request = new BaseRequest(mCon, NetHeaderHelper.getInstance().getParam(param, DefaultVariable.indexList),
				SolrForm.class, new BaseRequest.RequestSuccess() {

					@Override
					public void initData(Object result, String msg) {
						solrForm = (SolrForm) result;
						// Ends the pull-to-refresh animation even when the result is null.
						listView.onRefreshComplete();
						if (solrForm != null) {
							loadPicAdapter();
							if (solrForm.getActivities() != null) {
								// Activities are added before promotes; getItemViewType relies on
								// promote rows being the last entries of the list.
								adapter.addData(solrForm.getActivities());
							}
							if (solrForm.getPromote() != null) {
								adapter.addData(solrForm.getPromote());
							}
							// A single notify after both additions refreshes the list once with
							// the full data.
							adapter.notifyDataSetChanged();
						}
					}
				});
		VolleyController.getInstance(mCon).addToRequestQueue(request);
	}
}
