/*
 * Shows one live or recorded video for an item code passed in the Intent, with a pager of info
 * pages below it and bottom controls for chatting or booking. process() reads the Intent extras,
 * builds the pages, lays out the screen for the status and calls requestData(). When that request
 * returns, requestData() fills solrLive, starts the player and loads page 0. Player events, a
 * one-second Timer and seek-bar drags all feed the main-thread handler, which updates the time
 * labels or seeks. isLANDSCAPE is shared by the back arrow, the full-screen button, onKeyDown and
 * onConfigurationChanged, and decides whether "back" rotates to portrait or leaves.
 */
package w.x.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.base.DefaultVariable;
import com.google.android.material.appbar.AppBarLayout;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import custom.library.BaseActivity;
import custom.library.adapter.BaseImageAdapter;
import custom.library.controller.VolleyController;
import custom.library.tools.LogPrinter;
import custom.library.tools.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import w.x.R;
import w.x.bean.SolrLive;
import w.x.fragment.BianMaiBianKanFragment;
import w.x.fragment.ZhiBoBiDuFragment;
import w.x.hepler.NetHeaderHelper;
import w.x.hepler.UserInfo;
import w.x.permissions.PermissionsChecker;
import w.x.request.BaseRequest;
import w.x.tools.CLOrientationDetector;
import w.x.tools.EventReminderUtils;
import w.x.tools.Tools;

/**
 * 直播购买电视详情界面
 */
public class BuyTvDetailsActivity extends BaseActivity {

    private TextView imgBgTime; //图片背景时间
    private ImageView imgBg; //图片背景
    private RelativeLayout timeLayout; //直播时间父控件
    private TextView startTime; //开始时间
    private TextView endTime; //结束时间
    private SeekBar seekBar;
    /**
     * Seconds counted by the one-second timer, which runs only for status "10". Handler message 2
     * adds one per tick and shows it in startTime, in place of player progress.
     */
    private long playTime;
    private AppBarLayout appBarLayout; //可滑动父容器
    private TextView zhiboTip; // 播放器提示
    private ImageView playOrPause; //开始或暂停
    private TextView sendTv; // 发送
    private EditText editText;  //发送内容框
    private RelativeLayout sendLayout; //发送父容器
    private TextView buyNow; //底部立即购买按钮
    private TextView title; //标题
    private RelativeLayout buttonLayout; //底部按钮父容器

    private TXCloudVideoView txCloudVideoView; //直播控件
    private TXLivePlayer mLivePlayer; //直播对象

    /**
     * Null until the requestData() callback sets it. The click listeners, player events and
     * getAll() read it afterwards.
     */
    public SolrLive solrLive; //直播数据集合
    private LinearLayout zhibobidu; //直播必读父控件
    private View zhibobiduLine; //直播必读底线
    private LinearLayout bianmaibiankan; //边买边看父控件
    private View bianmaibiankanLine; //边买边看底线

    private ViewPager viewPager;
    private ArrayList<View> pageViews;
    private GuidePageAdapter viewAdapter;    //负责内容更新


    /**
     * Page positions in the ViewPager. getAll() switches on them, so they must match the order in
     * which process() adds pages to pageViews.
     */
    private final int ZHIBOBIDU = 0;
    private final int BIANMAIBIANKAN = 1;
    /**
     * Set on the first requestData() call and never cleared here, so only that first call sends a
     * request.
     */
    private boolean isRequest;
    private String liveCode; //接收传过来的直播id

    private CLOrientationDetector clOrientationDetector;
    /**
     * true while the activity has asked for landscape. onConfigurationChanged sets it from the
     * real orientation, and the buttons and back key flip it when they change orientation.
     */
    private boolean isLANDSCAPE; //是否横屏

    private ZhiBoBiDuFragment zhiBoBiDuFragment;
    private BianMaiBianKanFragment bianMaiBianKanFragment;


    /**
     * Reads live_status before super.onCreate, so setLock(true) is applied for status "10" and
     * "30" before the base class's own onCreate runs. Any other status leaves the lock as it was.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String status = "";
        if (intent != null) {
            status = intent.getStringExtra("live_status");
        }
        switch (status) {
            case "10":
                setLock(true);
                break;
            case "30":
                setLock(true);
                break;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initPageView() {
        // 直播
        imgBgTime = findViewById(R.id.btd_image_bg_time);
        imgBg = findViewById(R.id.btd_image_bg);
        timeLayout = findViewById(R.id.btd_time_layout);
        startTime = findViewById(R.id.btd_startT);
        endTime = findViewById(R.id.btd_endT);
        seekBar = findViewById(R.id.btd_seek_bar);
        appBarLayout = findViewById(R.id.btd_app_bar_layout);
        zhiboTip = findViewById(R.id.byd_no_tip);
        playOrPause = findViewById(R.id.btd_play_button);
        sendTv = findViewById(R.id.btd_send);
        editText = findViewById(R.id.btd_send_info);
        sendLayout = findViewById(R.id.btd_send_layout);
        buyNow = findViewById(R.id.zbbdf_buy_now);
        title = findViewById(R.id.titleTv);
        buttonLayout = findViewById(R.id.zbbdf_button_layout);

        viewPager = findViewById(R.id.btd_ViewPager);
        txCloudVideoView = findViewById(R.id.video_view);

        zhibobidu = findViewById(R.id.btd_zbbd_layout);
        zhibobiduLine = findViewById(R.id.btd_zbbd_line);
        bianmaibiankan = findViewById(R.id.btd_bmbk_layout);
        bianmaibiankanLine = findViewById(R.id.btd_bmbk_line);

        allPin = findViewById(R.id.all_pingmu); //全屏

        // The two fragments are built with the activity and the pager. process() adds them to
        // pageViews as the pager's page views.
        zhiBoBiDuFragment = new ZhiBoBiDuFragment(this, viewPager);
        bianMaiBianKanFragment = new BianMaiBianKanFragment(this, viewPager);
    }

    private ImageView allPin;

    @Override
    protected void initPageViewListener() {

        // Creates the player and binds it to the video view. The config allows 2 reconnect
        // retries, 2 apart, before a disconnect event is raised.
        mLivePlayer = new TXLivePlayer(BuyTvDetailsActivity.this);
        mLivePlayer.setPlayerView(txCloudVideoView);
        TXLivePlayConfig mPlayConfig = new TXLivePlayConfig();
        mPlayConfig.setConnectRetryCount(2);
        mPlayConfig.setConnectRetryInterval(2);


        mLivePlayer.setConfig(mPlayConfig);

        // The title-bar back arrow first leaves landscape, and only closes the activity when
        // already in portrait.
        findViewById(R.id.leftRel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isLANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    isLANDSCAPE = !isLANDSCAPE;
                } else {
                    finish();
                }
            }
        });

        buyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The booking button needs calendar read and write. If either is missing, it only
                // opens the permission screen, and the user must tap again once granted.
                String[] permissions = {
                        "android.permission.READ_CALENDAR",
                        "android.permission.WRITE_CALENDAR"};

                if (PermissionsChecker.getInstance(BuyTvDetailsActivity.this).lacksPermissions(permissions)) {
                    PermissionsChecker.getInstance(BuyTvDetailsActivity.this).startPermissionsActivity(permissions);
                } else {
                    // The end time is the start hour plus two, on the hour. This assumes liveTime
                    // looks like "yyyy-MM-dd HH:mm", with the hour at characters 11–13. For
                    // example, an hour of "07" gives 9, so endTime becomes the date part plus "
                    // 9:00", with no leading zero.
                    if (!TextUtils.isEmpty(solrLive.getLiveTime())) {
                        String startTime = solrLive.getLiveTime();
                        String endTime = "";
                        String subStr = startTime.substring(11, 13);
                        if (!TextUtils.isEmpty(subStr)) {
                            int hour = Integer.parseInt(subStr) + 2;
                            endTime = startTime.split(" ")[0] + " " + hour + ":00";
                        }
                        // 预约时直接添加提醒到系统日历
                        EventReminderUtils.addCalendarEvent(BuyTvDetailsActivity.this,
                                solrLive.getLiveName(), solrLive.getAddress(),
                                solrLive.getDescribe(), startTime, endTime);
                    }
                }
            }
        });

        // Full-screen toggle. It requests the other orientation and flips isLANDSCAPE right away.
        // onConfigurationChanged then sets the flag again from the actual result.
        allPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isLANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                isLANDSCAPE = !isLANDSCAPE;
            }
        });


        //发送消息
        sendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard before checking, so it closes whether or not the message is
                // sent.
                Tools.HideKeyBoard(BuyTvDetailsActivity.this);
                String content = editText.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.getInstance(BuyTvDetailsActivity.this).show(getString(R.string.fasongneirongbunengweikong));
                } else {
                    // Posts the item code and the trimmed text. The success callback only toasts
                    // the server's data string, and the input is cleared as soon as the request is
                    // queued, not when it succeeds.
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("live_code", solrLive.getLiveCode());
                    map.put("live_message", content);
                    BaseRequest request = new BaseRequest(BuyTvDetailsActivity.this,
                            NetHeaderHelper.getInstance().getParam(map, DefaultVariable.liveMessageSave),
                            SolrLive.class,
                            new BaseRequest.RequestSuccess() {
                                @Override
                                public void initData(Object object, String data) {
                                    ToastUtil.getInstance(BuyTvDetailsActivity.this).show(data);
                                }
                            }, false);
                    VolleyController.getInstance(BuyTvDetailsActivity.this).addToRequestQueue(request);
                    editText.setText("");
                }
            }
        });

        //直播必读
        zhibobidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(0);

            }
        });

        //边买边看
        bianmaibiankan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(1);
            }
        });

        // Chooses by the player's current state: pause shows icon wx167_06 and resume shows
        // wx167_09, the same icons the progress and seek paths use.
        playOrPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mLivePlayer.isPlaying()) {
                    mLivePlayer.pause();
                    playOrPause.setImageResource(R.drawable.wx167_06);
                } else {
                    mLivePlayer.resume();
                    playOrPause.setImageResource(R.drawable.wx167_09);
                }
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Only user drags (b is true) post a seek. The player's own setProgress calls also
                // trigger this listener, and without the check each progress update would seek
                // again.
                if (b) {
                    Message message = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putInt("progress", i);
                    message.setData(bundle);
                    message.what = 1;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        mLivePlayer.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle param) {
                // Every event first resets the tip text. The disconnect branch below overrides it,
                // and the begin branch hides the tip.
                zhiboTip.setText(R.string.zhibozhunbeizhong);
                if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) { // 播放进度
                    // The duration and progress values are taken as seconds, which is how
                    // setTime2Text formats them. For example, progress 30 of duration 120 gives
                    // bar 25, with labels 00:00:30 and 00:02:00.
                    duration = param.getInt(TXLiveConstants.EVT_PLAY_DURATION);
                    endTime.setText(setTime2Text(duration));
                    int progress = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS);
                    int barProgress = (int) (progress * 100.0f / duration);
                    seekBar.setProgress(barProgress);
                    startTime.setText(setTime2Text(progress));
                    // At the end of the bar, the icon goes back to the "paused" image, so the next
                    // tap calls resume().
                    if (barProgress >= 100) {
                        playOrPause.setImageResource(R.drawable.wx167_06);
                    }
                }
                if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
                    LogPrinter.debugError("PLAY_EVT_PLAY_BEGIN ======================= PLAY_EVT_PLAY_BEGIN");
                    // For status "10", one repeating task is made and scheduled every 1000 ms from
                    // now. The null check stops later begin events from adding more. The task runs
                    // on the Timer thread, so it only posts message 2 and leaves the views to the
                    // handler.
                    if ("10".equals(solrLive.getStatus())) {
                        if (task == null) {
                            task = new TimerTask() {
                                @Override
                                public void run() {
                                    if (mLivePlayer.isPlaying()) {
                                        Message message = new Message();
                                        message.what = 2;
                                        handler.sendMessage(message);
                                    }
                                }
                            };
                            timer.schedule(task, 0, 1000);
                        }
                    }
                    zhiboTip.setVisibility(View.GONE);
                    title.setVisibility(View.VISIBLE);
                    timeLayout.setVisibility(View.VISIBLE);
                } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {

                    zhiboTip.setVisibility(View.VISIBLE);
                    title.setVisibility(View.GONE);
                } else if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {
                    zhiboTip.setVisibility(View.VISIBLE);
                    zhiboTip.setText("主持人暂时离开,稍等片刻");
                    title.setVisibility(View.GONE);
                    if ("0".equals(solrLive.getVideoType())) {
                        mLivePlayer.startPlay(solrLive.getLiveUrl(), TXLivePlayer.PLAY_TYPE_LIVE_FLV);
                        title.setText(getString(R.string.yiyourenguankanzhibo, solrLive.getNum()));
                    } else if ("1".equals(solrLive.getVideoType())) {
                        mLivePlayer.startPlay(solrLive.getVideoUrl(), TXLivePlayer.PLAY_TYPE_VOD_MP4);
                        title.setText(getString(R.string.yiyourenkanguogaishipin, solrLive.getNum()));
                    }

                } else if (event == TXLiveConstants.PLAY_EVT_GET_MESSAGE) {
                    // 打印主播发过来的消息
                    String msg = null;
                    try {
                        msg = new String(param.getByteArray(TXLiveConstants.EVT_GET_MSG), "UTF-8");
                        LogPrinter.debugError("msg == " + msg);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onNetStatus(Bundle status) {
            }
        });

        // Posted so it runs after layout, once the CoordinatorLayout params carry the
        // AppBarLayout's behavior. canDrag returning false means dragging on the app bar itself
        // won't collapse or expand it.
        appBarLayout.post(new Runnable() {
            @Override
            public void run() {
                CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
                AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) lp.getBehavior();
                //设置dragCallback判断可不可下拉 return true 可拖动 false不可拖动
                behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(AppBarLayout appBarLayout) {
                        return false;
                    }
                });
            }
        });

    }

    /**
     * Runs on the main thread and serves as the hop for work started from the seek bar and the
     * Timer thread. Message 1 turns a bar percent into seconds, so 50 with duration 120 seeks to
     * 60.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    int fProgress = msg.getData().getInt("progress");
                    int progress = (int) (fProgress * duration / 100f);
                    mLivePlayer.seek(progress);
                    if (mLivePlayer.isPlaying()) {
                        playOrPause.setImageResource(R.drawable.wx167_09);
                    }

                    break;
                case 2:
                    // Adds one second per timer tick and falls through to default, which does
                    // nothing more.
                    playTime++;
                    startTime.setText(setTime2Text(playTime));
                default:
                    break;
            }
        }
    };

    /**
     * The timer task for status "10". onDestroy cancels both it and the Timer.
     */
    private TimerTask task;
    private Timer timer = new Timer();
    /**
     * Last duration from a progress event. It stays 0 until one arrives, so an earlier seek
     * computes position 0.
     */
    private int duration;

    /**
     * Splits a count of seconds into hours, minutes and seconds, each padded to two digits. For
     * 3725: 1 hour leaves 125, which is 2 minutes and 5 seconds, so "01:02:05". Hours are not
     * capped, so 100 hours or more print three digits.
     */
    public String setTime2Text(long duration) {
        long hours = duration / 3600;
        long millis = duration - hours * 3600;
        long minutes = millis / 60;
        millis = millis - minutes * 60;
        long seconds = millis;

        String hour = hours < 10 ? "0" + hours : ("" + hours);
        String minute = minutes < 10 ? "0" + minutes : ("" + minutes);
        String second = seconds < 10 ? "0" + seconds : ("" + seconds);
        return hour + ":" + minute + ":" + second;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape, back only returns to portrait and consumes the key. In portrait, the
        // normal back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isLANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                isLANDSCAPE = !isLANDSCAPE;
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected int initPageLayoutID() {
        return R.layout.buy_tv_details;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        clOrientationDetector = new CLOrientationDetector(this);
        if (clOrientationDetector.canDetectOrientation()) {
            clOrientationDetector.enable();
        } else {
            clOrientationDetector.disable();
        }
        // Without login, opens the login screen and stops here, so no pages, adapter or request
        // are set up.
        if (!UserInfo.isLogin(this)) {
            Tools.goLogin(this);
            return;
        }

        Intent intent = getIntent();
        String status = "10";
        String ispay = "0";
        // The defaults apply only when there is no Intent. up_load replaces "0" only when it is
        // non-empty, while live_status is always taken from the extra.
        if (intent != null) {
            liveCode = intent.getStringExtra("solr_live_code");
            status = intent.getStringExtra("live_status");
            if (!TextUtils.isEmpty(intent.getStringExtra("up_load"))) {
                ispay = intent.getStringExtra("up_load");
            }
        }

        // Page 0 is always present. Page 1 and its header appear only when up_load is not "0", so
        // the pager holds one or two pages.
        pageViews = new ArrayList<View>();

        // 直播必读
        pageViews.add(zhiBoBiDuFragment);
        //边买边看
        if ("0".equals(ispay)) {
            bianmaibiankan.setVisibility(View.GONE);
        } else {
            pageViews.add(bianMaiBianKanFragment);
            bianmaibiankan.setVisibility(View.VISIBLE);
        }


        //绑定数据
        viewAdapter = new GuidePageAdapter(pageViews);
        viewPager.setAdapter(viewAdapter);
        viewPager.addOnPageChangeListener(new GuidePageChangeListener());

        // The per-status layout and the request happen only when an item code was passed.
        // Otherwise the screen stays in its layout defaults.
        if (!TextUtils.isEmpty(liveCode)) {
            switch (status) {
                case "10":
                    buyNow.setVisibility(View.GONE);
                    sendLayout.setVisibility(View.VISIBLE);
                    buttonLayout.setVisibility(View.VISIBLE);
                    imgBg.setVisibility(View.GONE);
                    imgBgTime.setVisibility(View.GONE);
                    // Status "10" locks the seek bar at full, so the live stream can't be
                    // scrubbed. The timer then drives the start label instead.
                    seekBar.setClickable(false);
                    seekBar.setEnabled(false);
                    seekBar.setSelected(false);
                    seekBar.setFocusable(false);
                    seekBar.setProgress(100);
                    break;
                case "20":
                    // Status "20" locks the orientation detector and forces portrait. It swaps the
                    // video for the background image and time, and shows the booking button.
                    clOrientationDetector.setIsLock(true);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    buyNow.setVisibility(View.VISIBLE);
                    buyNow.setText(getString(R.string.yuyue));
                    sendLayout.setVisibility(View.GONE);
                    buttonLayout.setVisibility(View.VISIBLE);

                    title.setVisibility(View.GONE);
                    zhiboTip.setVisibility(View.GONE);

                    txCloudVideoView.setVisibility(View.GONE);
                    timeLayout.setVisibility(View.GONE);
                    imgBg.setVisibility(View.VISIBLE);
                    imgBgTime.setVisibility(View.VISIBLE);

                    break;
                case "30":
                    buyNow.setVisibility(View.GONE);
                    sendLayout.setVisibility(View.GONE);
                    buttonLayout.setVisibility(View.GONE);
                    imgBg.setVisibility(View.GONE);
                    imgBgTime.setVisibility(View.GONE);

                    // Status "30" hides all bottom controls, and only the tip text changes.
                    zhiboTip.setText(getString(R.string.shipinzhunbeizhong));
                    break;
            }

            requestData();
        }
    }

    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the bottom controls and sets the video height to the screen width from
        // mDisplayMetrics minus the status bar. Portrait puts the height back to 200 dp.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLANDSCAPE = true;
            LogPrinter.debugError("横屏");

            buttonLayout.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = txCloudVideoView.getLayoutParams();
            layoutParams.height = mDisplayMetrics.widthPixels - Tools.getStatusBarHeight(this);
            txCloudVideoView.setLayoutParams(layoutParams);

        } else {
            isLANDSCAPE = false;
            LogPrinter.debugError("竖屏");
            // solrLive may not be loaded yet by requestData. It restores the bottom
            // controls that the landscape branch hid, per status.
            switch (solrLive == null ? "" : solrLive.getStatus()) {
                case "10":
                    buyNow.setVisibility(View.GONE);
                    sendLayout.setVisibility(View.VISIBLE);
                    buttonLayout.setVisibility(View.VISIBLE);
                    break;
                case "20":
                    buyNow.setVisibility(View.VISIBLE);
                    buyNow.setText(getString(R.string.yuyue));
                    sendLayout.setVisibility(View.GONE);
                    break;
                case "30":
                    buyNow.setVisibility(View.GONE);
                    sendLayout.setVisibility(View.GONE);
                    buttonLayout.setVisibility(View.GONE);
                    break;

            }
            ViewGroup.LayoutParams layoutParams = txCloudVideoView.getLayoutParams();
            layoutParams.height = Tools.dip2px(this, 200);
            txCloudVideoView.setLayoutParams(layoutParams);
        }

    }

    /**
     * -1 so the first getAll(ZHIBOBIDU) is not skipped as a repeat.
     */
    private int requestIndex = -1;

    /**
     * Marks the tab underline and asks that page's fragment to load with the current solrLive. It
     * returns early when the index equals requestIndex, so selecting the same page twice loads it
     * once.
     */
    private void getAll(int index) {
        switch (index) {

            case ZHIBOBIDU: //直播必读
                if (requestIndex == index)
                    return;

                requestIndex = index;

                zhibobiduLine.setVisibility(View.VISIBLE);
                bianmaibiankanLine.setVisibility(View.INVISIBLE);

                zhiBoBiDuFragment.request(solrLive);
                break;
            case BIANMAIBIANKAN: //边买边看
                if (requestIndex == index)
                    return;

                requestIndex = index;

                zhibobiduLine.setVisibility(View.INVISIBLE);
                bianmaibiankanLine.setVisibility(View.VISIBLE);

                bianMaiBianKanFragment.request(solrLive);

                break;
            default:
                break;
        }
    }


    //请求单个直播详情
    public void requestData() {
        if (isRequest) {
            return;
        }

        isRequest = true;
        HashMap<String, Object> map = new HashMap<>();
        map.put("live_code", liveCode);
        BaseRequest request = new BaseRequest(this,
                NetHeaderHelper.getInstance().getParam(map, DefaultVariable.liveItemDetail),
                SolrLive.class,
                new BaseRequest.RequestSuccess() {
                    @Override
                    public void initData(Object object, String data) {
                        solrLive = (SolrLive) object;
                        if (solrLive != null) {
                            if ("0".equals(solrLive.getVideoType())) {
                                mLivePlayer.startPlay(solrLive.getLiveUrl(), TXLivePlayer.PLAY_TYPE_LIVE_FLV);
                                title.setText(getString(R.string.yiyourenguankanzhibo, solrLive.getNum()));

                            } else if ("1".equals(solrLive.getVideoType())) {
                                mLivePlayer.startPlay(solrLive.getVideoUrl(), TXLivePlayer.PLAY_TYPE_VOD_MP4);
                                title.setText(getString(R.string.yiyourenkanguogaishipin, solrLive.getNum()));
                            }
                            if ("20".equals(solrLive.getStatus())) {
                                imgBgTime.setText(solrLive.getLiveTime() + "\n" + getString(R.string.kaishi));
                                imageLoader.displayImage(solrLive.getImageIdxUrl(), imgBg,
                                        BaseImageAdapter.getDisplayImageOptions(R.drawable.default_product_image),
                                        BaseImageAdapter.getAnimateFirstListener());
                            }
                            getAll(ZHIBOBIDU);
                        }
                    }
                });
        VolleyController.getInstance(this).addToRequestQueue(request);
    }


    /**
     * The pages are the page views themselves, so instantiateItem adds the stored view and returns
     * it as the key, and isViewFromObject compares by identity. destroyItem only detaches the
     * view, and saveState returns null, so no pager state is kept.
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
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(View view, int position, Object object) {
            ((ViewPager) view).removeView(pageViews.get(position));
        }

        @Override
        public Object instantiateItem(View view, int position) {
            ((ViewPager) view).addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void startUpdate(View view) {
        }

        @Override
        public void finishUpdate(View view) {
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

    }

    /**
     * While page 0 scrolls, the bottom button bar shifts left by the scroll offset in pixels, so
     * it slides away with the first page.
     */
    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (position == 0) {
                buttonLayout.setTranslationX(-positionOffsetPixels);
            }

        }

        @Override
        public void onPageSelected(int position) {
            // Loads the selected page. requestIndex is already set inside getAll() for pages 0 and
            // 1.
            getAll(position);
            requestIndex = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Playback follows the activity: it resumes when shown and pauses when hidden.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mLivePlayer.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mLivePlayer.pause();
    }

    /**
     * Stops the timer and its task first, so no message 2 arrives after teardown. Then it turns
     * off the orientation detector, stops the player and releases the video view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (task != null) {
            task.cancel();
        }
        timer.cancel();
        clOrientationDetector.disable();
        mLivePlayer.stopPlay(true);
        txCloudVideoView.onDestroy();
    }
}
