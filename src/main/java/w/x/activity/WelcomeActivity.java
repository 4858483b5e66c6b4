/*
 * Runs the launch screen. While a logo fades in, it refreshes stored account details for a
 * logged-in user, fetches the splash banner and, once the fade has run its course, asks for an app
 * update check. A worker thread raises image_alpha every 40 ms and mHandler applies it to the logo
 * on the main thread, so the two share image_alpha and isRun. goWhere either shows a four-page
 * guide on first launch or, on later launches, shows the fetched banner with a five-second
 * countdown before HomeActivity opens. Tapping skip or the banner clears isCountDown so the
 * countdown loop stops.
 */
package w.x.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.base.DefaultVariable;
import custom.library.BaseActivity;
import custom.library.adapter.BaseImageAdapter;
import custom.library.controller.VolleyController;
import custom.library.tools.LogPrinter;
import custom.library.widget.CircleIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import w.x.R;
import w.x.bean.AppCfg;
import w.x.bean.SolrActivity;
import w.x.bean.SolrForm;
import w.x.bean.XAccount;
import w.x.bean.XBizParam;
import w.x.fragment.LauncherBaseFragment;
import w.x.fragment.WelcomeOneFragment;
import w.x.fragment.WelcomeTwoFragment;
import w.x.hepler.FirebaseAnalyticsHelper;
import w.x.hepler.NetHeaderHelper;
import w.x.hepler.UserInfo;
import w.x.permissions.PermissionsChecker;
import w.x.request.BaseRequest;
import w.x.tools.GetGps;
import w.x.widget.GuideViewPager;
import w.x.widget.VersionUpdate;

public class WelcomeActivity extends BaseActivity {
	/**
	 * Grows from 0 in steps of 5. Values above 255 keep the logo fully opaque and act as a delay,
	 * and passing 510 ends the fade loop.
	 */
	int image_alpha = 0;// 图片透明度
	/**
	 * Loop flag for the fade thread. welcomeAnim sets it, and updateAlpha (once past 510) or
	 * initData clears it.
	 */
	boolean isRun = false;// 线程是否还在运行
	private ImageView w2;
	private Thread t;
	Handler mHandler;

	public ArrayList<LauncherBaseFragment> views;// 初始化选项卡
	private ViewPagerAdapter vpAdapter;// 设置适配
	private CircleIndicator mCir;// 下面的原点图
	private GuideViewPager vp;// 设置fragment处理这些选项卡
	public int currentSelect;// 当前原点图
	private RelativeLayout vpAll;

	private RelativeLayout propagandaLayout;
	private ImageView propaganda;
	private TextView skip;
	private TextView countDownTv;
	private SharedPreferences sp;
	/**
	 * Used both as the SharedPreferences file name and as the boolean key inside that file.
	 */
	private final String isFirst = "isFirst";
	/**
	 * Seconds left on the banner. The countdown thread lowers it once per second and
	 * mHandlerCountDown displays it.
	 */
	private int countDown = 5;
	/**
	 * Checked by the countdown loop before each one-second wait; the skip and banner taps clear
	 * it.
	 */
	boolean isCountDown = true;
	// 权限
	String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION};

	@Override
	public void onCreate(Bundle arg0) {
		setIsFullScreen(true);
		super.onCreate(arg0);
		hideBottomUIMenu();

		GetGps.getInstance(this);
	}

	@Override
	protected void initPageView() {
		w2 = (ImageView) findViewById(R.id.w2);
		vpAll = (RelativeLayout) findViewById(R.id.welcome_vp_all);
		propaganda = (ImageView) findViewById(R.id.home_propaganda);
		propagandaLayout = (RelativeLayout) findViewById(R.id.home_propaganda_all);
		skip = (TextView) findViewById(R.id.home_skip);
		countDownTv = (TextView) findViewById(R.id.home_countDown);
	}

	@Override
	protected void initPageViewListener() {
		skip.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Clears isCountDown first so the banner countdown loop stops, then goes straight
				// to HomeActivity with a fade.
				isCountDown = false;
				Intent inten = new Intent();
				inten.setClass(WelcomeActivity.this, HomeActivity.class);
				startActivity(inten);
				finish();
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			}
		});

		propaganda.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Taps are ignored until the banner request has returned at least one banner.
				if (solrForm == null || solrForm.getBanners() == null || solrForm.getBanners().size() == 0) {
					return;
				}

				isCountDown = false;

				Intent inten = new Intent();
				inten.setClass(WelcomeActivity.this, HomeActivity.class);
				// HomeActivity is started first, so it sits beneath the target screen and remains
				// once that screen is closed.
				startActivity(inten);

				Intent intent = new Intent();
				SolrActivity solrActivity = solrForm.getBanners().get(0);
				XBizParam xBizParam = solrActivity.getParams();
				// Without params only HomeActivity has been started, and this screen just closes.
				if (xBizParam == null) {
					finish();
					return;
				}
				// Each known type sets a target class and its key extra; for example, "url" opens
				// WebActivity with an empty title and the banner's URL. An unknown type sets no
				// component, so the check below skips the second start.
				switch (xBizParam.getType()) {
					case "product":
						// 跳转到商品详情页
						intent.setClass(WelcomeActivity.this, ProductDetailsActivity.class);
						intent.putExtra("productSku", xBizParam.getSkuCode());
						intent.putExtra("productId", xBizParam.getProductCode());
						break;
					case "activity":
						// 进入活动列表页
						intent.setClass(WelcomeActivity.this, ProductRecommendActivity.class);
						intent.putExtra("activity_no", xBizParam.getActivityNo());
						break;
					case "exhibition":
						// 跳转到展会详情页
						intent.setClass(WelcomeActivity.this, ShopMeetingDetailsActivity.class);
						intent.putExtra("exhibition_code", xBizParam.getExhibitionCode());
						break;
					case "url":
						// 跳转到web
						intent.setClass(WelcomeActivity.this, WebActivity.class);
						intent.putExtra("web_title", "");
						intent.putExtra("web_url", xBizParam.getUrl());
						break;
					case "brand":
						// 获取品牌首页详情，进入品牌首页详情
						intent.setClass(WelcomeActivity.this, BrandDetailsActivity.class);
						intent.putExtra("brandId", xBizParam.getBrandCode());
						break;
				}
				// Runs for every tap that has params, whatever the type, passing the banner
				// identifiers, the user id and the login state to the analytics helper.
				FirebaseAnalyticsHelper.getInstance().uploadD(WelcomeActivity.this, xBizParam.getActivityNo(), xBizParam.getType(), xBizParam.getProductCode(), xBizParam.getSkuCode(), xBizParam.getUrl(),UserInfo.getUserId(WelcomeActivity.this),UserInfo.isLogin(WelcomeActivity.this));
				if (intent.getComponent() != null) {
					startActivity(intent);
				}
				finish();
			}
		});
	}

	@Override
	protected void process(Bundle paramBundle) {


		// The header map built here is only written to the log, one key line and one value line
		// per entry.
		Map<String, String> map = NetHeaderHelper.getInstance().initHeader(this);
		Set<String> keys = map.keySet();
		for (String key : keys) {
			LogPrinter.debugError("key:" + key);
			LogPrinter.debugError("value:" + map.get(key));
		}
		// For a logged-in user, the account is fetched again and its id, phone, points, level and
		// red URL are written to UserInfo. A null response leaves the stored values unchanged.
		if(UserInfo.isLogin(this)){
			Map<String,Object> params = new HashMap<String,Object>();
			BaseRequest request = new BaseRequest(this,NetHeaderHelper.getInstance().getParam(params,DefaultVariable.userAccountDetail), XAccount.class, new BaseRequest.RequestSuccess() {
				@Override
				public void initData(Object o, String msg) {
					XAccount acc = (XAccount)o;
					if(acc == null){
						return;
					}

					UserInfo.setUserId(WelcomeActivity.this,acc.getUserId());
					UserInfo.setPhone(WelcomeActivity.this,acc.getUserPhone());
					UserInfo.setPoint(WelcomeActivity.this,acc.getPoint());
					UserInfo.setUserLevel(WelcomeActivity.this,acc.getUserLevel());
					UserInfo.setRedUrl(WelcomeActivity.this,acc.getRedUrl());
				}
			},false);
			VolleyController.getInstance(WelcomeActivity.this).addToRequestQueue(request);
		}

		// 闪屏页面
		Map<String, Object> param = new HashMap<String, Object>();
		// Splash banner request. Its result is kept in solrForm, which the banner tap and
		// diaplayPropaganda also read. Only the first banner is used, and its image loads only
		// when its thumbnail URL is non-empty.
		BaseRequest requestStart = new BaseRequest(this, NetHeaderHelper.getInstance().getParam(param,DefaultVariable.formWelcomeList), SolrForm.class, new BaseRequest.RequestSuccess() {
			@Override
			public void initData(Object o, String msg) {
				solrForm = (SolrForm) o;
				if (solrForm != null && solrForm.getBanners() != null && solrForm.getBanners().size() != 0 && !TextUtils.isEmpty(solrForm.getBanners().get(0).getThumbImage()))
					imageLoader.displayImage(solrForm.getBanners().get(0).getThumbImage(), propaganda, BaseImageAdapter.getDisplayImageOptions(R.drawable.default_product_image), BaseImageAdapter.getAnimateFirstListener());
			}
		}, false);
		VolleyController.getInstance(this).addToRequestQueue(requestStart);
		// The fade starts at once; it does not wait for either request to return.
		welcomeAnim();
	}

	private SolrForm solrForm;

	@Override
	protected void onResume() {
		super.onResume();

		if (PermissionsChecker.getInstance(this).lacksPermissions(PERMISSIONS)) {
			PermissionsChecker.getInstance(this).startPermissionsActivity(PERMISSIONS);
		}
	}

	// 隐藏底部栏
	protected void hideBottomUIMenu() {
		// API 12 to 18 get a single visibility call on the decor view. From API 19, the navigation
		// and status bars are hidden in sticky immersive mode, where a swipe shows them briefly
		// before they hide again.
		if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
			View v = getWindow().getDecorView();
			v.setSystemUiVisibility(View.GONE);
		} else if (Build.VERSION.SDK_INT >= 19) {
			View decorView = getWindow().getDecorView();
			int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
			decorView.setSystemUiVisibility(uiOptions);
		}
	}

	/**
	 * Called on the fade thread every 40 ms; each call adds 5 and posts one message. The value
	 * reaches 255 after 51 calls (about 2 s) and first exceeds 510, at 515, after 103 calls (about
	 * 4.1 s), which ends the loop.
	 */
	public void updateAlpha() {
		image_alpha += 5;
		if (image_alpha > 510)
			isRun = false;

		mHandler.sendMessage(mHandler.obtainMessage());
	}

	public void welcomeAnim() {

		isRun = true;
		int v = 0;
		// 设置透明度
		w2.getDrawable().setAlpha(v);
		t = new Thread(new Runnable() {
			@Override
			public void run() {
				// An InterruptedException is caught and the loop goes on while isRun is true, so
				// only clearing isRun ends it.
				while (isRun) {
					try {
						Thread.sleep(40);
						updateAlpha();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		});

		t.start();

		// 在Handler里面处理消息更新图片的透明度
		mHandler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				// Up to 255 the value is applied directly. Beyond that, the logo stays opaque
				// while the counter keeps rising.
				if (image_alpha <= 255) {
					w2.getDrawable().setAlpha(image_alpha);
					w2.invalidate();// 刷新图片
				} else {
					w2.getDrawable().setAlpha(255);
					// 动画结束后检查版本更新
					if (image_alpha > 510) {

						Map<String, Object> map = new HashMap<String, Object>();
						BaseRequest request = new BaseRequest(WelcomeActivity.this, NetHeaderHelper.getInstance().getParam(map,DefaultVariable.versionUpdate), AppCfg.class, new BaseRequest.RequestSuccess() {
							@Override
							public void initData(Object o, String msg) {
								AppCfg appCfg = (AppCfg) o;
								if (appCfg != null) {
									// 自动更新逻辑
									VersionUpdate versionUpdate = new VersionUpdate(WelcomeActivity.this, appCfg.getUrl());
									versionUpdate.checkIsUpdate(appCfg.getLatVersion(), appCfg.getUpdateType(), appCfg.getMsg());
								}
							}
						}, false);
						VolleyController.getInstance(WelcomeActivity.this).addToRequestQueue(request);
					}
				}
			}
		};
	}

	/**
	 * 是否需要推出欢迎页面
	 */
	public void goWhere() {
		// The preferences are opened on first use and then reused.
		if (sp == null) {
			sp = WelcomeActivity.this.getSharedPreferences(isFirst, 0);
		}
		// 如果第一次启动
		if (sp.getBoolean(isFirst, true)) {
			// The flag is written as false before the guide is built, so the guide appears only on
			// the first launch, even if the app is closed partway through it.
			sp.edit().putBoolean(isFirst, false).commit();
			initData();
		} else {
			diaplayPropaganda();
		}
	}

	public void diaplayPropaganda() {

		// With no banner or an empty thumbnail URL, HomeActivity opens at once. This also covers
		// the case where the banner request has not returned yet.
		if (solrForm == null || solrForm.getBanners() == null || solrForm.getBanners().size() == 0 || TextUtils.isEmpty(solrForm.getBanners().get(0).getThumbImage())) {
			Intent intent = new Intent();
			intent.setClass(this, HomeActivity.class);
			startActivity(intent);
			finish();
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			return;
		}
		propagandaLayout.setVisibility(View.VISIBLE);

		new Thread() {
			@Override
			public void run() {

				// Each pass waits 1 s, then lowers the count and posts. Starting from 5, the label
				// shows 4, 3, 2, 1, 0, and the 0 message opens HomeActivity. isCountDown is
				// checked only before the wait, so a pass already under way still posts.
				while (countDown > 0 && isCountDown) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					--countDown;
					mHandlerCountDown.sendEmptyMessage(0);
				}

			}
		}.start();
	}

	/**
	 * Runs on the main thread; it updates the countdown label and opens HomeActivity once the
	 * count reaches 0.
	 */
	Handler mHandlerCountDown = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			if (msg.what == 0) {
				countDownTv.setText(countDown + "");
				if (countDown == 0) {
					Intent intent = new Intent();
					intent.setClass(WelcomeActivity.this, HomeActivity.class);
					startActivity(intent);
					finish();
					overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				}
			}

		}
	};


	public void setCurView(int curIndex) {
		// Indexes outside 0 to views.size()-1 are ignored.
		if (curIndex < 0 || curIndex >= views.size()) {
			return;
		}
		vp.setCurrentItem(curIndex);
	}

	private void initData() {
		// Stops the fade thread: interrupt wakes it from its sleep, and clearing isRun below ends
		// its loop.
		if (t != null && t.isAlive())
			t.interrupt();

		vpAll.setVisibility(View.VISIBLE);
		isRun = false;
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		views = new ArrayList<LauncherBaseFragment>();
		vpAdapter = new ViewPagerAdapter(getSupportFragmentManager(), views);
		// One intro page followed by three WelcomeTwoFragment pages, at indexes 0 to 3.
		WelcomeOneFragment one = new WelcomeOneFragment();

		final WelcomeTwoFragment two1 = new WelcomeTwoFragment();

		final WelcomeTwoFragment two2 = new WelcomeTwoFragment();

		final WelcomeTwoFragment two3 = new WelcomeTwoFragment();

		views.add(one);
		views.add(two1);
		views.add(two2);
		views.add(two3);

		vp = (GuideViewPager) findViewById(R.id.welcome_vp);
		mCir = (CircleIndicator) findViewById(R.id.welcome_indicator);
		vp.setBackGroud(BitmapFactory.decodeResource(this.getResources(), R.drawable.bjn2));
		vp.setVisibility(View.VISIBLE);
		vp.setPageMargin(0);
		vp.setAdapter(vpAdapter);
		vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int position) {
				LauncherBaseFragment baseFragment = views.get(position);
				// Pages 1 to 3 get their own drawable when selected, and only the last page, index
				// 3, shows welcome_buttom.
				switch (position) {
					case 1:
						two1.initText(R.drawable.bjn_09);
						two1.welcome_buttom.setVisibility(View.GONE);
						break;
					case 2:
						two2.initText(R.drawable.bjn_11);
						two2.welcome_buttom.setVisibility(View.GONE);
						break;
					case 3:
						two3.initText(R.drawable.bjn_13);
						two3.welcome_buttom.setVisibility(View.VISIBLE);
						break;
				}
				// Stops the animation of the page being left (currentSelect), starts the new
				// page's animation, then records the new index. Page 0 has no case above and only
				// gets these animation calls.
				views.get(currentSelect).stopAnimation();
				(baseFragment).startAnimation();
				currentSelect = position;
			}

		});

		mCir.setViewPager(vp);

	}

	/**
	 * Serves fragments straight from the list it is given, by position, and its count follows that
	 * list's size.
	 */
	public class ViewPagerAdapter extends FragmentStatePagerAdapter {
		private List<LauncherBaseFragment> list;

		public ViewPagerAdapter(FragmentManager fm, List<LauncherBaseFragment> list) {
			super(fm);
			this.list = list;
		}

		public ViewPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int arg0) {
			return list.get(arg0);
		}

		@Override
		public int getCount() {
			return list.size();
		}
	}

	@Override
	protected int initPageLayoutID() {
		return R.layout.welcome;
	}
}
