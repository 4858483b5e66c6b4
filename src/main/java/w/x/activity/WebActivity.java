/*
 * Shows one web page in a WebView, taking the URL, the header title and an optional text to copy
 * from the launching Intent. process reads these extras, relabels the right header button when
 * there is text to copy, sets up the WebView and loads the page. Page script can then call the
 * object registered as "click"; its methods switch to the UI thread, send a logged-out user to
 * login, and otherwise post MEMBER or SERVICE to mHandler, which opens the personal centre or the
 * customer-service screen.
 */
package w.x.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;

import custom.library.BaseActivity;
import custom.library.tools.LogPrinter;

import w.x.R;
import w.x.hepler.UserInfo;
import w.x.tools.Tools;

/**
 * 网页
 */
public class WebActivity extends BaseActivity {
	/**
	 * Message codes shared by the JavaScript callbacks and mHandler; each value selects one branch
	 * in handleMessage.
	 */
	public static final int MEMBER = 0;
	public static final int SERVICE = 1;
	private TextView title;
	private String url;

	/**
	 * Text from the "isWuLiu" extra. When present, it relabels the right header button and is the
	 * text that button copies.
	 */
	private String isWuLiu;

	@Override
	protected void initPageView() {
		title = (TextView) findViewById(R.id.titleTv);
		wv = (WebView) findViewById(R.id.web_view);
	}

	private WebView wv;

	@Override
	protected void initPageViewListener() {
		findViewById(R.id.leftRel).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				WebActivity.this.finish();
			}
		});

		findViewById(R.id.rightRel).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Without the extra, the right button does nothing when tapped.
				if (TextUtils.isEmpty(isWuLiu)) {
					return;
				}
				Tools.copyText(WebActivity.this, isWuLiu);
			}
		});
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		Intent intent = this.getIntent();
		if (intent != null) {
			isWuLiu = intent.getStringExtra("isWuLiu");
			if (!TextUtils.isEmpty(isWuLiu)) {
				TextView rightTv = findViewById(R.id.rightBtn);
				rightTv.setText(getString(R.string.fuzhiwuliuxinxi));
			}
			url = intent.getStringExtra("web_url");
			String titleTxt = intent.getStringExtra("web_title");
			if (titleTxt != null && !"".equals(titleTxt)) {
				title.setText(titleTxt);
			}

			// The WebView is set up and loaded only when a non-empty URL was passed. Otherwise the
			// page stays blank and the script bridge is never added.
			if (url != null && !"".equals(url)) {
				wv.setDrawingCacheEnabled(true);
				wv.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
				wv.getSettings().setJavaScriptEnabled(true);
				wv.getSettings().setSupportZoom(true);
				// 隐藏缩放按钮
				wv.getSettings().setBuiltInZoomControls(false);
				wv.getSettings().setUseWideViewPort(true);
				wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
				wv.getSettings().setLoadWithOverviewMode(true);

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					wv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
				}
				wv.setWebViewClient(new WebViewClient() {
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						// Only http and https navigations load in this WebView. Any other scheme
						// returns true, which cancels the load without opening anything else, so a
						// link such as tel: is simply ignored.
						if (!url.startsWith("http:") && !url.startsWith("https:")) {
							return true;
						}
						return false;
					}
				});
				// Page script reaches JsCallBack as click, for example click.clickOnMember(). It
				// is added before loadUrl so the first page load can see it.
				wv.addJavascriptInterface(new JsCallBack(), "click");
				wv.loadUrl(url);
			}
		}

	}

	@Override
	protected int initPageLayoutID() {
		return R.layout.web_activity;
	}

	/**
	 * These methods are called on a WebView background thread, which is why each one hops to the
	 * UI thread before checking login or touching the activity.
	 */
	class JsCallBack {
		@JavascriptInterface
		public void clickOnMember() {
			LogPrinter.debugError("member---------------");
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// A logged-out user is sent to login and no message is posted, so the member
					// screen opens only after a later tap.
					if (!UserInfo.isLogin(WebActivity.this)) {
						Tools.goLogin(WebActivity.this);
						return;
					}
					mHandler.sendEmptyMessage(MEMBER);
				}
			});

		}

		@JavascriptInterface
		public void clickOnCustomService() {
			LogPrinter.debugError("clickOnCustomService---------------");
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if (!UserInfo.isLogin(WebActivity.this)) {
						Tools.goLogin(WebActivity.this);
						return;
					}
					mHandler.sendEmptyMessage(SERVICE);
				}
			});
		}
	}

	/**
	 * Runs on the main thread. MEMBER starts PersonalCenterActivity, and SERVICE opens the Unicorn
	 * service screen with a ConsultSource built from the stored user id.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MEMBER:
				Intent intent = new Intent();
				intent.setClass(WebActivity.this, PersonalCenterActivity.class);
				startActivity(intent);
				break;
			case SERVICE:
				ConsultSource source = new ConsultSource(UserInfo.getUserId(WebActivity.this), "b", "");
				Unicorn.openServiceActivity(WebActivity.this, getString(R.string.rengongkefu), source);
				break;
			default:
				break;
			}
		}
	};

}
