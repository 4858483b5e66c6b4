/*
 * Displays one exhibition's details, which are loaded using the exhibition code from the launching
 * intent, and sends the user to sign-up, status, video, map or brand screens depending on the
 * loaded status fields. process and onRestart call requestData, and the isRequest flag keeps only
 * one request in flight at a time. Its success callback fills the views, chooses the join button's
 * label and colour, and builds the banner pager. It also starts a Timer whose ticks go to a
 * main-thread Handler that advances the shared time counter and the page. The page listener, the
 * touch listener and onDestroy adjust time and isTouch, which keeps the carousel and progress bar
 * in step. Scrolling fades the title bar, and the share button sends a WeChat mini-program card
 * for the same exhibition.
 */
package w.x.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.base.DefaultVariable;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import custom.library.BaseActivity;
import custom.library.adapter.BaseImageAdapter;
import custom.library.controller.VolleyController;
import custom.library.tools.LogPrinter;
import custom.library.tools.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import w.x.R;
import w.x.adapter.PicAdapter;
import w.x.bean.ProductBean;
import w.x.bean.SolrExhibition;
import w.x.dialog.ForwardDetailsTipsDialog;
import w.x.hepler.FirebaseAnalyticsHelper;
import w.x.hepler.NetHeaderHelper;
import w.x.hepler.UserInfo;
import w.x.popupWindow.SelectPlayWebPopupWindow;
import w.x.request.BaseRequest;
import w.x.tools.Tools;
import w.x.widget.BaseViewHolder;
import w.x.widget.DefaultAdapter;

/**
 * 商标会 详情
 */
public class ShopMeetingDetailsActivity extends BaseActivity {
    /**
     * Holds the latest exhibition returned by requestData. It stays null until the first
     * successful response, which is why the map, join and share clicks return early on null.
     */
    private SolrExhibition solrExhibition;
    private TextView brandTv, join, title, address, timeTv, conTv, peopleCount;
    private ImageView exampleMap, prizeImage;
    private RelativeLayout topLayout;
    /**
     * Is true from sending a detail request until its success callback runs. While it is set,
     * requestData returns at once.
     */
    private boolean isRequest;

    private PullToRefreshScrollView scrollView;
    // 广告条数
    private ArrayList<View> bannerList;
    private PicAdapter adapter;
    private ViewPager viewPager;
    /**
     * Is true while a finger is on the pager, and is also set in onDestroy. Every timer tick is
     * dropped while it is true, so auto-advance pauses during a swipe.
     */
    private boolean isTouch;
    /**
     * Holds the single auto-scroll timer. It is replaced on every response that has images and is
     * cancelled in onDestroy.
     */
    private Timer timer;
    /**
     * Carousel tick counter, from 0 to 999. The timer handler, the page listener and the progress
     * bar all share it.
     */
    private int time;
    /**
     * Number of ticks each banner stays shown: 1000 divided by the image count, for example 250
     * for four images.
     */
    int itemTimeTemp;
    private ProgressBar progressBar;
    private RelativeLayout barViewLayout;
    private SharedPreferences preferrnces;

    /**
     * Key used for the detail request, the join-brand screen and the shared mini-program path. It
     * is read from the launching intent in process.
     */
    private String exhibitionCode;
    private SelectPlayWebPopupWindow selectPlayWebPopupWindow;

    // 顶层view 和 share button , 和渐变相关
    private RelativeLayout titleBg;
    private View titleLine;
    private ImageView share;
    private IWXAPI api;

    @Override
    protected int initPageLayoutID() {
        return R.layout.shop_meeting_details;
    }

    @Override
    protected void initPageView() {
        scrollView = (PullToRefreshScrollView) findViewById(R.id.smd_scroll_view);
        share = (ImageView) findViewById(R.id.rightBtn2);
        titleBg = (RelativeLayout) findViewById(R.id.title_layout);
        titleLine = findViewById(R.id.title_layout_line);
        barViewLayout = (RelativeLayout) findViewById(R.id.smd_bar_layout);
        progressBar = (ProgressBar) findViewById(R.id.progressBarHorizontal);
        viewPager = (ViewPager) findViewById(R.id.smd_pic_viewpager);
        brandTv = (TextView) findViewById(R.id.smd_brand);
        join = (TextView) findViewById(R.id.smd_join);
        title = (TextView) findViewById(R.id.smd_title);
        topLayout = (RelativeLayout) findViewById(R.id.smd_top_layout);
        address = (TextView) findViewById(R.id.smd_address);
        timeTv = (TextView) findViewById(R.id.smd_time);
        conTv = (TextView) findViewById(R.id.smd_con);
        peopleCount = (TextView) findViewById(R.id.smd_people_count);
        exampleMap = (ImageView) findViewById(R.id.smd_example_map);
        prizeImage = (ImageView) findViewById(R.id.smd_prize_image);
    }

    @Override
    protected void initPageViewListener() {

        // The empty listener makes this view clickable, so taps on it are consumed instead of
        // reaching the views beneath.
        findViewById(R.id.smd_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        brandTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the brand-joining screen with the current exhibition code, and does not
                // wait for the details to load.
                Intent it = new Intent();
                it.setClass(ShopMeetingDetailsActivity.this, JoinBrandActivity.class);
                it.putExtra("exhibition_code", exhibitionCode);
                startActivity(it);

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                isTouch = false;
                // Re-bases the tick counter on the selected page so the progress bar and the next
                // automatic step continue from there. For example, selecting page 2 of four sets
                // time to 500.
                time = position * itemTimeTemp;
                progressBar.setProgress(time);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        exampleMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (solrExhibition == null) return;
                // When the Maps app is installed, this opens it with a driving route to the
                // exhibition; otherwise it only shows a toast.
                if (Tools.isGoogleMapsInstalled(ShopMeetingDetailsActivity.this)) { // 安装了google map

                    // The destination is written as "lat,lng(label)" with the URL-encoded address
                    // as the label, followed by the driving mode parameter.
                    Uri gmmIntentUri = Uri.parse("http://maps.google.com/maps?" + "daddr=" + solrExhibition.getLat() + "," + solrExhibition.getLng() + "(" + Uri.encode(solrExhibition.getAddress()) + ")" + "&directionsmode=driving");
                    Intent it = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    it.addFlags(0);
                    // Naming the Maps activity explicitly means only that activity can receive the
                    // intent.
                    it.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                    startActivity(it);
                } else {
                    Toast.makeText(ShopMeetingDetailsActivity.this, getString(R.string.zanzhizhichigoogletitu), Toast.LENGTH_SHORT).show();
                }
            }
        });
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                // Only records the touch state; returning false leaves the pager to handle the
                // swipe itself.
                switch (arg1.getAction()) {
                    case MotionEvent.ACTION_DOWN: // 在触摸view时
                        isTouch = true;
                        break;
                    case MotionEvent.ACTION_UP: // 终止触摸动作时
                    case MotionEvent.ACTION_CANCEL:
                        isTouch = false;
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        join.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (solrExhibition == null) return;
                // With no video links, the action depends on status and sign-up status. If either
                // link exists, the button opens the video-choice popup whatever the status.
                if (TextUtils.isEmpty(solrExhibition.getVideoUrl1()) && TextUtils.isEmpty(solrExhibition.getVideoUrl2())) {
                    if ("10".equals(solrExhibition.getStatus())) {
                        Intent it = new Intent();
                        // Under status "10", every sign-up state leads to a screen or dialog.
                        // Under status "20", the in-review and unlisted states do nothing on
                        // click.
                        switch (solrExhibition.getSignStatus()) {
                            case "9": // 已报名
                                it.setClass(ShopMeetingDetailsActivity.this, SignUpDetailsActivity.class);
                                it.putExtra("activity_no", solrExhibition);
                                startActivity(it);
                                break;
                            case "5": // 审核中
                            case "99": // 审核不通过
                                it.setClass(ShopMeetingDetailsActivity.this, ShopMeetingStatusActivity.class);
                                it.putExtra("activity_no", solrExhibition);
                                startActivity(it);
                                break;
                            default:// 我要参加
                                // Shows the tips dialog in place of the sign-up screen until the
                                // "fdt_first" flag in the "fdt" preferences reads true. This code
                                // only reads the flag, which defaults to false.
                                preferrnces = getSharedPreferences("fdt", Context.MODE_PRIVATE);
                                boolean fdtFirst = preferrnces.getBoolean("fdt_first", false);
                                if (!fdtFirst) {
                                    new ForwardDetailsTipsDialog(ShopMeetingDetailsActivity.this, R.style.dialog).showWindow();
                                } else {
                                    it.setClass(ShopMeetingDetailsActivity.this, ActivitySignUpActivity.class);
                                    it.putExtra("activity_no", solrExhibition);
                                    // Uses request code 82 so that onActivityResult can close this
                                    // screen when sign-up returns result 82.
                                    startActivityForResult(it, 82);
                                }

                                break;
                        }
                    } else if ("20".equals(solrExhibition.getStatus())) {
                        Intent it = new Intent();
                        switch (solrExhibition.getSignStatus()) {
                            case "9": // 已报名
                                it.setClass(ShopMeetingDetailsActivity.this, SignUpDetailsActivity.class);
                                it.putExtra("activity_no", solrExhibition);
                                startActivity(it);
                                break;
                            case "99": // 审核不通过
                                it.setClass(ShopMeetingDetailsActivity.this, ShopMeetingStatusActivity.class);
                                it.putExtra("activity_no", solrExhibition);
                                startActivity(it);
                                break;
                            case "5": // 审核中
                            default:
                                break;
                        }
                    }
                } else {
                    // Each popup choice opens WebActivity with the matching video link. An empty
                    // link shows a toast and opens nothing.
                    View.OnClickListener itemsOnClick = new View.OnClickListener() {
                        public void onClick(View v) {
                            Tools.HideKeyBoard(ShopMeetingDetailsActivity.this);
                            Intent it = new Intent();
                            it.setClass(ShopMeetingDetailsActivity.this, WebActivity.class);
                            switch (v.getId()) {
                                case R.id.spwpw_youtube: // youtube
                                    if (TextUtils.isEmpty(solrExhibition.getVideoUrl1())) {
                                        ToastUtil.getInstance(ShopMeetingDetailsActivity.this).show(getString(R.string.zanwuyoutubezhibo));
                                        return;
                                    }
                                    it.putExtra("web_url", solrExhibition.getVideoUrl1());
                                    break;
                                case R.id.spwpw_bilibili: // bilibili
                                    if (TextUtils.isEmpty(solrExhibition.getVideoUrl2())) {
                                        ToastUtil.getInstance(ShopMeetingDetailsActivity.this).show(getString(R.string.zanwubilibilizhibo));
                                        return;
                                    }
                                    it.putExtra("web_url", solrExhibition.getVideoUrl2());
                                    break;
                                default:
                                    break;
                            }
                            startActivity(it);
                        }
                    };
                    // 实例化SelectPlayWebPopupWindow
                    selectPlayWebPopupWindow = new SelectPlayWebPopupWindow(ShopMeetingDetailsActivity.this, itemsOnClick);
                    // 显示窗口
                    selectPlayWebPopupWindow.showAtLocation(join, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
                }
            }
        });

        scrollView.setOnScrollChanged(new PullToRefreshScrollView.OnScrollChanged() {
            @Override
            public void onScroll(int l, int t) {
                // Maps the scroll offset linearly to title opacity, reaching 1 at 500 px; for
                // example, t = 250 gives 0.5.
                float alpha = t / (500f);
                setTitleAlpha(alpha);
            }
        });

        findViewById(R.id.rightRel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing needs both the code, for the mini-program path, and the loaded details,
                // for the message title.
                if (TextUtils.isEmpty(exhibitionCode) || solrExhibition == null) return;
                api = WXAPIFactory.createWXAPI(ShopMeetingDetailsActivity.this, "YOUR_WECHAT_APP_ID", false);

                WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                miniProgramObj.webpageUrl = "https://www.baidu.com";//兼容低版本的网页链接;网页地址
                miniProgramObj.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2
                // 小程序原始id
                miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";
                //小程序页面路径;对应小程序组件 <navigator url="pagepath"></navigator> url 中 ? 后面的内容
                miniProgramObj.path = "pages/line-activity-detail/index?exhibitionCode=" + exhibitionCode + "&agentId=" + UserInfo.getUserId(ShopMeetingDetailsActivity.this);
                // The mini-program path carries the exhibition code and the current user id as
                // agentId, so the opened page points at this same exhibition.
                WXMediaMessage msg = new WXMediaMessage(miniProgramObj);

                msg.title = solrExhibition.getExhibitonNameCN();//小程序消息title
                msg.description = " ";//小程序消息desc
                Bitmap thumb = BitmapFactory.decodeResource(
                        ShopMeetingDetailsActivity.this.getResources(), R.drawable.iconsh3);  //封面图
                // The thumbnail is scaled to a fixed 600x467 whatever the drawable's size. The
                // decoded original is recycled right away because only the scaled copy is sent.
                Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 600, 467, true);
                thumb.recycle();
                msg.thumbData = Tools.bmpToByteArray(thumbBmp, true);  // 设置缩略图

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = Tools.buildTransaction("webpage");
                req.message = msg;
                // Sends the card to a chat session.
                req.scene = SendMessageToWX.Req.WXSceneSession;  // 发送到会话
                api.sendReq(req);
            }
        });
    }

    /**
     * Fades the title background and divider together. The share icon swaps at 0.6: alpha 0.4
     * shows iconsh4 at opacity 0.6, while 0.8 shows iconsh1 at 0.8, so one icon fades out as the
     * other fades in.
     */
    private void setTitleAlpha(float alpha) {
        LogPrinter.debugError("alpha == " + alpha);
        titleBg.setAlpha(alpha);
        titleLine.setAlpha(alpha);
        if (alpha > 0.6f) {
            share.setImageResource(R.drawable.iconsh1);
            share.setAlpha(alpha);
        } else {
            share.setImageResource(R.drawable.iconsh4);
            share.setAlpha(1 - alpha);
        }
    }


    @Override
    protected void process(Bundle savedInstanceState) {

        Intent it = getIntent();
        if (it != null) {
            exhibitionCode = it.getStringExtra("exhibition_code");
        }

        // A logged-out user is sent to login and nothing is requested. Without an exhibition code
        // the page stays unfilled.
        if (!UserInfo.isLogin(this)) {
            Tools.goLogin(this);
            return;
        }
        if (!TextUtils.isEmpty(exhibitionCode))
            requestData();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // On returning to this screen, it finishes if the user is still logged out; otherwise it
        // reloads so the join button reflects the latest status.
        if (!UserInfo.isLogin(this)) {
            finish();
            return;
        }

        requestData();
    }

    @Override
    protected void onDestroy() {
        // Setting isTouch makes later timer ticks return without posting, and the timer is then
        // cancelled.
        isTouch = true;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        super.onDestroy();
    }

    public class PrizeGridViewAdapter extends DefaultAdapter<ProductBean> {

        public PrizeGridViewAdapter(Context context, int holderLayout) {
            super(context, holderLayout);
        }

        @Override
        protected void setHolder(BaseViewHolder holder, ProductBean item) {

        }
    }


    public void requestData() {
        // Prevents another request from being sent while one is waiting for its answer.
        if (isRequest) {
            return;
        }
        isRequest = true;
        HashMap<String, Object> gMap = new HashMap<String, Object>();
        gMap.put("exhibition_code", exhibitionCode);
        // The reply is parsed into a SolrExhibition and handed to the success callback below,
        // which clears isRequest before anything else.
        BaseRequest req = new BaseRequest(this, NetHeaderHelper.getInstance().getParam(gMap, DefaultVariable.exhibitionItemDetail), SolrExhibition.class,
                new BaseRequest.RequestSuccess() {
                    @Override
                    public void initData(Object obj, String resultStr) {
                        isRequest = false;
                        solrExhibition = (SolrExhibition) obj;
                        if (solrExhibition == null) return;
                        // Logs a view event with the code, name, user id and login state before
                        // filling the views.
                        FirebaseAnalyticsHelper.getInstance().uploadH(ShopMeetingDetailsActivity.this, exhibitionCode, solrExhibition.getExhibitonNameCN(), UserInfo.getUserId(ShopMeetingDetailsActivity.this), UserInfo.isLogin(ShopMeetingDetailsActivity.this));
                        title.setText(solrExhibition.getExhibitonNameCN());
                        address.setText(solrExhibition.getAddress());
                        timeTv.setText(solrExhibition.getExhibitionTime());
                        conTv.setText(solrExhibition.getDescription());
                        peopleCount.setText(getString(R.string.yujirenshu, solrExhibition.getExhibitionNum()));
                        imageLoader.displayImage(solrExhibition.getImageAddressUrl(), exampleMap, BaseImageAdapter.getDisplayImageOptions(R.drawable.default_product_image), BaseImageAdapter.getAnimateFirstListener());
                        imageLoader.displayImage(solrExhibition.getImageDescribeUrl(), prizeImage, BaseImageAdapter.getDisplayImageOptions(R.drawable.default_product_image), BaseImageAdapter.getAnimateFirstListener());

                        // Red is the starting colour; the status switch below turns it grey only
                        // for the full or rejected cases.
                        join.setBackgroundColor(0xFFF54458);

                        // Status "20" shows the full label in grey unless signed up (red) or
                        // rejected (grey). Status "10" shows the sign-up state, or the live-view
                        // label when any video link exists. Any other status shows the ended
                        // label, or the live-view label when a link exists.
                        switch (solrExhibition.getStatus()) {
                            case "20":
                                join.setText(getString(R.string.renshuyiman));
                                join.setBackgroundColor(0xFF888888);
                                switch (solrExhibition.getSignStatus()) {
                                    case "9": // 已报名
                                        join.setBackgroundColor(0xFFF54458);
                                        join.setText(getString(R.string.yibaoming_));
                                        break;
                                    case "99": // 审核不通过
                                        join.setText(getString(R.string.shengheweitongguo));
                                        join.setBackgroundColor(0xFF888888);
                                        break;
                                    default:
                                        break;
                                }

                                break;
                            case "10":
                                if (TextUtils.isEmpty(solrExhibition.getVideoUrl1()) && TextUtils.isEmpty(solrExhibition.getVideoUrl2())) {
                                    switch (solrExhibition.getSignStatus()) {
                                        case "9": // 已报名
                                            join.setText(getString(R.string.yibaoming_));
                                            break;
                                        case "5": // 审核中
                                            join.setText(getString(R.string.shenghezhong));
                                            break;
                                        case "99": // 审核不通过
                                            join.setText(getString(R.string.shengheweitongguo));
                                            join.setBackgroundColor(0xFF888888);
                                            break;
                                        default:
                                            join.setText(getString(R.string.woyaocanjia));
                                            break;
                                    }

                                } else {
                                    join.setText(getString(R.string.chakanzhibo));
                                }
                                break;
                            case "0":
                            default:
                                if (TextUtils.isEmpty(solrExhibition.getVideoUrl1()) && TextUtils.isEmpty(solrExhibition.getVideoUrl2())) {
                                    join.setText(getString(R.string.baomingyijieshu));
                                } else {
                                    join.setText(getString(R.string.chakanzhibo));
                                }
                                break;
                        }

                        // The carousel, dividers and timer are rebuilt only when images exist;
                        // otherwise the previous ones stay.
                        if (solrExhibition.getImages() != null && solrExhibition.getImages().size() > 0) {
                            bannerList = new ArrayList<>();
                            for (int j = 0; j < solrExhibition.getImages().size(); j++) {
                                LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                View bannerView = layoutInflater.inflate(R.layout.home_banner_item, null);
                                ImageView imageView = (ImageView) bannerView.findViewById(R.id.hbi_image);
                                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                imageView.setAdjustViewBounds(true);
                                imageLoader.displayImage(solrExhibition.getImages().get(j), imageView, BaseImageAdapter.getDisplayImageOptions(R.drawable.default_product_image), BaseImageAdapter.getAnimateFirstListener());
                                bannerList.add(bannerView);
                            }

                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topLayout.getLayoutParams();
                            // Keeps a 750:950 width-to-height ratio by dividing the width by
                            // 750/950. For example, 1080 px wide gives about 1368 px tall; the
                            // pager below gets the same height.
                            layoutParams.height = (int) (mDisplayMetrics.widthPixels / (Float.parseFloat("750") / Float.parseFloat("950")));
                            topLayout.setLayoutParams(layoutParams);

                            adapter = new PicAdapter(bannerList);
                            viewPager.setAdapter(adapter);
                            adapter.notifyDataSetChanged();

                            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
                            layoutParams1.height = (int) (mDisplayMetrics.widthPixels / (Float.parseFloat("750") / Float.parseFloat("950")));
                            viewPager.setLayoutParams(layoutParams1);

                            // Clears the old dividers so a reload does not stack new ones on top.
                            barViewLayout.removeAllViews();

                            // 广告时间
                            itemTimeTemp = 1000 / bannerList.size();
                            // 添加条目view
                            int nums = mDisplayMetrics.widthPixels - Tools.dip2px(ShopMeetingDetailsActivity.this, 20);
                            // Spaces the dividers across the usable width. For example, 1020 px
                            // usable (1080 minus 20dp at 3x density) with four images gives 255,
                            // so dividers are centred at 255, 510 and 765.
                            int needSqu = nums / bannerList.size();

                            // Starts at 1 so that count − 1 dividers separate count segments. Each
                            // divider is 10 px wide, and its left margin is shifted back by 5 to
                            // centre it.
                            for (int i = 1; i < bannerList.size(); i++) {
                                View view = LayoutInflater.from(ShopMeetingDetailsActivity.this).inflate(R.layout.bar_item, null);
                                RelativeLayout.LayoutParams viewLayout1 = new RelativeLayout.LayoutParams(10, -1);
                                viewLayout1.leftMargin = i * needSqu - 5;
                                view.setLayoutParams(viewLayout1);
                                barViewLayout.addView(view);
                            }

                            // Cancels the previous timer so repeated responses never leave two
                            // timers advancing the counter.
                            if (timer != null) {
                                timer.cancel();
                            }
                            timer = new Timer();
                            // 广告轮播时间
                            timer.schedule(new TimerTask() {
                                // Runs on the timer thread, so it only posts a message and the
                                // handler does the view work. The first tick comes after 1000 ms
                                // and then every 10 ms, so 1000 ticks make a cycle of about ten
                                // seconds.
                                public void run() {
                                    if (isTouch) return;
                                    Message message = new Message();
                                    message.what = 1;
                                    handler.sendMessage(message);// 发送消息
                                }
                            }, 1000, 10);
                        }

                    }

                });
        VolleyController.getInstance(this).addToRequestQueue(req);
    }

    /**
     * Created with the activity on the main thread, so its messages run there. Each tick adds one
     * to time, wraps it at 1000, and moves the pager when time is a multiple of itemTimeTemp. With
     * four images (250), pages change at 250, 500, 750 and back to 0.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                time++;
                if (time >= 1000) time = 0;
                if (time % itemTimeTemp == 0) {
                    viewPager.setCurrentItem(time / itemTimeTemp);
                }
                progressBar.setProgress(time);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the sign-up screen started with request 82 returns result 82, this screen closes as
        // well.
        if (requestCode == 82 && resultCode == 82) {
            finish();
        }
    }
}
