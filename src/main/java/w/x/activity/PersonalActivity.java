/*
 * Runs the personal center screen: it shows the user's phone, points and level from UserInfo,
 * opens other screens from its menu entries, and sends order taps to OrderManageActivity with a
 * page index extra. process fills the header and starts a Timer whose ticks reach a main-thread
 * Handler that bounces the member logo. isRun gates those ticks across pause and resume, and
 * onDestroy cancels the timer. Each restart sends an account request that refreshes the stored
 * UserInfo values and the header, and onResume redraws the waiting-receipt badge from the count
 * stored through Tools.
 */
package w.x.activity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.DefaultVariable;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;

import custom.library.BaseActivity;
import custom.library.controller.VolleyController;
import custom.library.tools.ToastUtil;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import w.x.R;
import w.x.bean.XAccount;
import w.x.hepler.NetHeaderHelper;
import w.x.hepler.TabBarHelper;
import w.x.hepler.UserInfo;
import w.x.request.BaseRequest;
import w.x.tools.Tools;

public class PersonalActivity extends BaseActivity {

    /**
     * Created in process and cancelled in onDestroy; between pause and resume it keeps firing, but
     * isRun stops it from posting.
     */
    private Timer timer;
    private LinearLayout personalInfo, waitPay, waitSend, confirm, orderAll, setting, addressManage, senderManage
            , service, guanzhufuwuhao, activitySignUp, wallet, fireflyProject, brandFansGroup;

    private RelativeLayout waitShou;
    private LinearLayout reward, cooperationBrands;
    private TextView phone, codeTv, waitShouNum;
    private ImageView memberLogo, serviceIcon, level, titleBg;
    /**
     * Set on the main thread in onResume, onPause and onDestroy and read on the Timer thread; it
     * only stops new messages, not ones already queued.
     */
    private boolean isRun = true;
    /**
     * Direction of the logo bounce: true grows the bottom padding, false shrinks it.
     */
    private boolean temp = true;
    /**
     * Top of the bounce in pixels, set from 10 dp in process.
     */
    private int maxHeight;
    /**
     * Current bottom padding of the logo, kept within 0 to maxHeight by the handler.
     */
    private int tempCount;

    @Override
    protected void initPageView() {
        setTabBarHelper(new TabBarHelper(this));

        titleBg = (ImageView) findViewById(R.id.personal_head_bg);
        memberLogo = (ImageView) findViewById(R.id.personal_member_logo);
        brandFansGroup = (LinearLayout) findViewById(R.id.personal_brand_fans_group);
        reward = (LinearLayout) findViewById(R.id.personal_yaoqingjiangli);
        personalInfo = (LinearLayout) findViewById(R.id.personal_info);
        waitPay = (LinearLayout) findViewById(R.id.personal_wait_pay_layout);
        activitySignUp = (LinearLayout) findViewById(R.id.personal_activity_sign_up);
        waitSend = (LinearLayout) findViewById(R.id.personal_wait_send_layout);
        waitShou = (RelativeLayout) findViewById(R.id.personal_wait_shou_layout);
        waitShouNum = (TextView) findViewById(R.id.personal_wait_shou_num);
        confirm = (LinearLayout) findViewById(R.id.personal_ok_layout);
        orderAll = (LinearLayout) findViewById(R.id.personal_all_layout);
        setting = (LinearLayout) findViewById(R.id.personal_setting);
        addressManage = (LinearLayout) findViewById(R.id.oersonal_address_manage);
        senderManage = (LinearLayout) findViewById(R.id.oersonal_sender_manage);
        service = (LinearLayout) findViewById(R.id.personal_service);
        guanzhufuwuhao = (LinearLayout) findViewById(R.id.personal_guanzhufuwuhao);
        phone = (TextView) findViewById(R.id.personal_phone);
        level = (ImageView) findViewById(R.id.personal_level);
        serviceIcon = (ImageView) findViewById(R.id.personal_service_icon);
        wallet = (LinearLayout) findViewById(R.id.personal_qianbao);
        codeTv = (TextView) findViewById(R.id.personal_code);
        fireflyProject = (LinearLayout) findViewById(R.id.personal_firefly_project);
        cooperationBrands = (LinearLayout) findViewById(R.id.personal_tebiehezuopinpai);
    }

    /**
     * Clears the stored waiting-receipt count and redraws the badge before leaving, so the badge
     * is already hidden on return; index is the OrderManageActivity page, which reads it from the
     * requestIndex extra.
     */
    public void goWhere(int index) {
        Tools.setWaitShouNum(this, 0);
        updateWaitShouNum();
        Intent intent = new Intent();
        intent.setClass(PersonalActivity.this, OrderManageActivity.class);
        intent.putExtra("requestIndex", index);
        startActivity(intent);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.personal;
    }

    /**
     * Starts another app's launcher activity by explicit component in a new task; when that app is
     * absent, startActivity throws ActivityNotFoundException and a toast is shown instead.
     */
    private void getWechatApi() {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.getInstance(PersonalActivity.this).show(getString(R.string.weianzhuangweixin));
        }
    }

    @Override
    protected void initPageViewListener() {

        cooperationBrands.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(PersonalActivity.this, CooperationBrands.class);
                startActivity(intent);
            }
        });

        guanzhufuwuhao.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Hands the label text to Tools.copyText before opening the external app through
                // getWechatApi.
                Tools.copyText(PersonalActivity.this, "exampleapp", getString(R.string.guanzhuwomen));
                getWechatApi();
            }
        });

        fireflyProject.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(PersonalActivity.this, DistributionActivity.class);
            startActivity(intent);
        });
        brandFansGroup.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(this, UserBrandFanCircleActivity.class);
            startActivity(intent);
        });

        reward.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(PersonalActivity.this, RewardActivity.class);
                startActivity(intent);
            }
        });

        senderManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(PersonalActivity.this, SenderActivity.class);
                startActivity(intent);
            }
        });

        memberLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(PersonalActivity.this, MemberActivity.class);
                startActivity(intent);
            }
        });

        // Order entries map to OrderManageActivity pages: waiting payment 1, waiting send 3,
        // waiting receipt 4, done 5, all orders 0.
        waitPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goWhere(1);
            }
        });

        waitSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goWhere(3);
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goWhere(5);
            }
        });

        orderAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goWhere(0);
            }
        });

        waitShou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goWhere(4);
            }
        });

        addressManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(PersonalActivity.this, AddressManageActivity.class);
                startActivity(intent);
            }
        });

        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(PersonalActivity.this, SettingActivity.class);
                startActivity(intent);
            }
        });

        service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(PersonalActivity.this, WebActivity.class);
                // WebActivity receives its title and address through the web_title and web_url
                // extras.
                intent.putExtra("web_title", getString(R.string.help));
                intent.putExtra("web_url", "http://h5.store.example/help.html");
                startActivity(intent);
            }
        });

        serviceIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The consult source carries the current user id; the service screen itself is
                // opened through the Unicorn library.
                ConsultSource qiyuSource = new ConsultSource(UserInfo.getUserId(PersonalActivity.this), "a", "");
                Unicorn.openServiceActivity(PersonalActivity.this, getString(R.string.rengongkefu), qiyuSource);
            }
        });

        activitySignUp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(PersonalActivity.this, ActivityListActivity.class);
                startActivity(intent);
            }
        });

        personalInfo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(PersonalActivity.this, PersonalDetailsActivity.class);
                startActivity(intent);
            }
        });

        wallet.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(PersonalActivity.this, WalletActivity.class);
                startActivity(intent);
            }
        });

        codeTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(PersonalActivity.this, CreditActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void process(Bundle extras) {
        // The header first shows cached UserInfo values; onRestart later replaces them with the
        // server's account data.
        phone.setText(UserInfo.getPhone(this));
        codeTv.setText(getString(R.string.xinyuzhi, UserInfo.getPoint(this)));
        // Level "10" picks one set of level icon, header background and points background; every
        // other value, null included, picks the other set.
        if ("10".equals(UserInfo.getUserLevel(this))) {
            level.setImageResource(R.drawable.wx89_06);
            titleBg.setImageResource(R.drawable.wx70_01);
            codeTv.setBackgroundResource(R.drawable.wx89_06_cus);
        } else {
            level.setImageResource(R.drawable.wx90_03);
            titleBg.setImageResource(R.drawable.wx73_01);
            codeTv.setBackgroundResource(R.drawable.wx90_03_cus);
        }


        // Only "0" and "1" change the partner brands entry, and any other special type leaves its
        // visibility as it is; here "0" keeps its space as INVISIBLE, while the onRestart callback
        // uses GONE.
        if ("0".equals(UserInfo.getSpecialType(this))) {
            cooperationBrands.setVisibility(View.INVISIBLE);
        } else
            if ("1".equals(UserInfo.getSpecialType(this))) {
                cooperationBrands.setVisibility(View.VISIBLE);
            }


        // If this gives 30 px, one rise takes 30 ticks of 50 ms, 1.5 s, and a full up-and-down
        // bounce takes 3 s.
        maxHeight = Tools.dip2px(this, 10);
        timer = new Timer();
        // The first tick comes after 100 ms and then every 50 ms, on the Timer's own thread; views
        // can't be touched there, so each tick only posts message 1 to handler.
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                if (isRun) {
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            }
        }, 100, 50);
    }

    // Bounces the member logo by moving its bottom padding between 0 and maxHeight
    private Handler handler = new Handler() {
        // The handler is created with the activity on the main thread, so handleMessage runs there
        // and may change the logo's padding.
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Direction flips at the ends before stepping, so the padding climbs to maxHeight and
            // falls back to 0 with each end value shown once; with maxHeight 3 it goes 1, 2, 3, 2,
            // 1, 0, 1.
            if (msg.what == 1) {
                if (tempCount >= maxHeight) {
                    tempCount = maxHeight;
                    temp = false;
                } else if (tempCount <= 0) {
                    tempCount = 0;
                    temp = true;
                }

                if (temp) {
                    tempCount++;
                } else {
                    tempCount--;
                }

                memberLogo.setPadding(0, 0, 0, tempCount);
            }
        }
    };

    /**
     * Resumes the bounce ticks stopped in onPause and redraws the badge, since the stored count
     * may have changed while the screen was away.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isRun = true;
        updateWaitShouNum();
    }

    @Override
    protected void onRestart() {
        // onRestart runs only when returning to a stopped activity, not on first start, so the
        // first showing relies on cached values; the request asks NetHeaderHelper for account
        // detail parameters from an empty map and parses the reply into XAccount.
        super.onRestart();
        HashMap<String, Object> values = new HashMap<String, Object>();
        BaseRequest request = new BaseRequest(this, NetHeaderHelper.getInstance().getParam(values, DefaultVariable.userAccountDetail), XAccount.class, new BaseRequest.RequestSuccess() {

            @Override
            public void initData(Object data, String html) {
                // A null account leaves both the stored values and the screen unchanged.
                XAccount account = (XAccount) data;
                if (account == null) {
                    return;
                }
                if ("0".equals(account.getSpecialType())) {
                    cooperationBrands.setVisibility(View.GONE);
                } else
                    if ("1".equals(account.getSpecialType())) {
                        cooperationBrands.setVisibility(View.VISIBLE);
                    }
                // Stores the new level, special type, red URL and points in UserInfo so later
                // calls to process show them, then redraws the header from the response; the phone
                // still comes from UserInfo because the response isn't read for it.
                UserInfo.setUserLevel(PersonalActivity.this, account.getUserLevel());
                UserInfo.setSpecialType(PersonalActivity.this, account.getSpecialType());
                UserInfo.setRedUrl(PersonalActivity.this, account.getRedUrl());
                UserInfo.setPoint(PersonalActivity.this, account.getPoint());

                phone.setText(UserInfo.getPhone(PersonalActivity.this));
                codeTv.setText(getString(R.string.xinyuzhi, account.getPoint()));
                if ("10".equals(account.getUserLevel())) {
                    level.setImageResource(R.drawable.wx89_06);
                    titleBg.setImageResource(R.drawable.wx70_01);
                    codeTv.setBackgroundResource(R.drawable.wx89_06_cus);
                } else {
                    level.setImageResource(R.drawable.wx90_03);
                    titleBg.setImageResource(R.drawable.wx73_01);
                    codeTv.setBackgroundResource(R.drawable.wx90_03_cus);
                }
            }
        }, false);

        // Queues the request through the shared VolleyController instance.
        VolleyController.getInstance(PersonalActivity.this).addToRequestQueue(request);
    }

    /**
     * Stops new bounce messages while the screen is hidden; the Timer itself keeps running until
     * onDestroy.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isRun = false;
    }

    /**
     * Badge rules: 0 hides it; any other value below 10, negatives included, shows the number on
     * the single-digit background; 10 to 99 show the number on the wider background; 100 and above
     * show the R.string.shengluehao text instead. For example, 7 shows "7", 42 shows "42" and 150
     * shows that text.
     */
    public void updateWaitShouNum() {
        int number = Tools.getWaitShouNum(this);
        if (number == 0) {
            waitShouNum.setVisibility(View.GONE);
        } else {
            waitShouNum.setVisibility(View.VISIBLE);
            waitShouNum.setText("" + number);
            if (number < 10) {
                waitShouNum.setBackgroundResource(
                        R.drawable.inbox_points);
            } else if (number >= 10 && number < 100) {
                waitShouNum.setBackgroundResource(
                        R.drawable.inbox_points_two);
            } else if (number >= 100) {
                waitShouNum.setText(getString(R.string.shengluehao));
                waitShouNum.setBackgroundResource(
                        R.drawable.inbox_points_two);
            }
        }

    }

    /**
     * Clears isRun and cancels the Timer before super so no later tick posts to handler; the null
     * check covers a destroy before process created the timer, and setting it to null makes a
     * second call do nothing.
     */
    @Override
    protected void onDestroy() {
        isRun = false;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }
}
