/*
 * Logs a user in with a phone number, a country area code and an SMS verification code. Tapping
 * get-code sends a captcha request; on success it starts a 60-second countdown on the button,
 * driven by a Handler and a Runnable that share the recLen counter. Tapping login sends the same
 * phone, area code and captcha type together with the entered code. A successful login stores the
 * returned user fields in UserInfo, passes customer-service user info to the Unicorn library and
 * registers the push token when one exists. It then either opens HomeActivity or simply closes,
 * depending on the checkLogin extra, which also decides whether the back key offers an exit
 * dialog.
 */
package w.x.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.base.DefaultVariable;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;

import custom.library.BaseActivity;
import custom.library.controller.VolleyController;
import custom.library.manager.ActivityManager;
import custom.library.tools.LogPrinter;
import custom.library.tools.ToastUtil;
import custom.library.tools.Tools;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import w.x.R;
import w.x.WorldXApplication;
import w.x.bean.UserBean;
import w.x.dialog.PublicDialog;
import w.x.dialog.SelectCountryCodeDialog;
import w.x.hepler.NetHeaderHelper;
import w.x.hepler.PushTokenHelper;
import w.x.hepler.UserInfo;
import w.x.request.BaseRequest;

public class LoginActivity extends BaseActivity implements SelectCountryCodeDialog.Selected {
    private TextView login;
    private TextView register;
    private TextView getCode;
    private TextView areaCode;
    private EditText phone;
    private EditText code;
    /**
     * True when the activity was opened with the "checkLogin" extra. False means the entry login,
     * which goes on to HomeActivity after success and asks for confirmation before leaving on
     * back.
     */
    private boolean checkLogin;
    /**
     * Sent with both the captcha request and the login request, so both use the same verification
     * type value.
     */
    private String captchaType = "12";
    private SelectCountryCodeDialog selectCountryCodeDialog;
    private PublicDialog exitDialog;

    @Override
    protected int initPageLayoutID() {
        return R.layout.login;
    }

    @Override
    protected void initPageView() {
        login = (TextView) findViewById(R.id.login_button);
        register = (TextView) findViewById(R.id.register_text);
        getCode = (TextView) findViewById(R.id.login_get_code);
        areaCode = (TextView) findViewById(R.id.login_get_area_code);
        phone = (EditText) findViewById(R.id.login_phone);
        code = (EditText) findViewById(R.id.login_code);
    }

    @Override
    protected void initPageViewListener() {
        areaCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog receives the current area code and reports the user's choice back
                // through selected.
                selectCountryCodeDialog = new SelectCountryCodeDialog(LoginActivity.this, R.style.dialog, areaCode.getText().toString().trim());
                selectCountryCodeDialog.showWindow();
            }
        });

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tools.HideKeyBoard(LoginActivity.this);

                String phoneStr = phone.getText().toString().trim();
                if (TextUtils.isEmpty(phoneStr)) {
                    ToastUtil.getInstance(LoginActivity.this).show(getString(R.string.shoujihaobunengweikong));
                    return;
                }

                String codeStr = code.getText().toString().trim();
                if (TextUtils.isEmpty(codeStr)) {
                    ToastUtil.getInstance(LoginActivity.this).show(getString(R.string.yanzhengmabunegnweikong));
                    return;
                }
                // May rewrite the area code before login reads it, so the request carries the
                // corrected code.
                updateQh(phoneStr);
                login(phoneStr, codeStr);
            }
        });

        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tools.HideKeyBoard(LoginActivity.this);
                Intent intent = new Intent();
                intent.setClass(LoginActivity.this, RegisterActivity.class);
                // Registration is started for a result. onActivityResult treats request and result
                // code 35 as a completed sign-in.
                startActivityForResult(intent, 35);
            }
        });

        getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tools.HideKeyBoard(LoginActivity.this);
                // Acts only while the button shows its default label. During the countdown the
                // label differs, so repeated taps send no new captcha request.
                if (!getString(R.string.huoquyanzhengma).equals(getCode.getText().toString().trim())) {
                    return;
                }

                String phoneStr = phone.getText().toString().trim();
                if (TextUtils.isEmpty(phoneStr)) {
                    ToastUtil.getInstance(LoginActivity.this).show(getString(R.string.shoujihaobunengweikong));
                    return;
                }
                updateQh(phoneStr);
                getCaptcha(phoneStr);
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            checkLogin = intent.getBooleanExtra("checkLogin", false);
        }
        // In entry-login mode this activity is passed to ActivityManager's finish. In check mode
        // nothing further happens here.
        if (checkLogin) {
        } else {
            ActivityManager.getActivityManager().finish(this);
        }
    }

    /**
     * Back is intercepted only in entry-login mode. A showing loading dialog is dismissed;
     * otherwise any earlier exit dialog is closed, a new one is shown, and returning true consumes
     * the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!checkLogin) {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    dismissLoadingDialog();
                } else {
                    if (exitDialog != null) {
                        exitDialog.cancel();
                        exitDialog.dismiss();
                    }
                    exitDialog = new PublicDialog(this, R.style.dialog, getString(R.string.enter_exit), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Only the dialog is closed. The activity itself is not finished
                            // before the launcher is brought forward.
                            exitDialog.dismiss();
                            ///模拟Home键事件
                            Intent intent = new Intent(Intent.ACTION_MAIN);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addCategory(Intent.CATEGORY_HOME);
                            startActivity(intent);
                        }
                    });
                    exitDialog.showWindow();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void login(String userPhone, String code) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_phone", userPhone);
        map.put("captcha_type", captchaType);
        map.put("user_captcha", code);
        // The "+" is stripped, so "+86" is sent as "86".
        map.put("area_code", areaCode.getText().toString().trim().replace("+", ""));
        BaseRequest request = new BaseRequest(this, NetHeaderHelper.getInstance().getParam(map, DefaultVariable.login), UserBean.class, new BaseRequest.RequestSuccess() {
            @Override
            public void initData(Object result, String errorInfo) {
                UserBean userBean = (UserBean) result;
                // The user fields are saved first, because loginQY and the push registration both
                // read the user id and phone back from UserInfo.
                UserInfo.setUserId(LoginActivity.this, userBean.getUserId());
                UserInfo.setPhone(LoginActivity.this, userBean.getUserPhone());
                UserInfo.setSpecialType(LoginActivity.this, userBean.getSpecialType());
                UserInfo.setUserLevel(LoginActivity.this, userBean.getUserLevel());
                UserInfo.setInputData(LoginActivity.this, userBean.getInputData());
                UserInfo.setRedUrl(LoginActivity.this, userBean.getRedUrl());
                LogPrinter.debugError("LoginActivity" + errorInfo);

                loginQY();

                // The push token is registered only when both the stored user id and the push
                // token are non-empty. Its response is only logged.
                if (TextUtils.isEmpty(UserInfo.getUserId(LoginActivity.this)) || TextUtils.isEmpty(PushTokenHelper.getToken(LoginActivity.this))) {
                } else {
                    Map<String, Object> map = new HashMap<>();
                    map.put("push_token", PushTokenHelper.getToken(LoginActivity.this));
                    map.put("push_userId", UserInfo.getUserId(LoginActivity.this));
                    // Debug builds register under "android-dev" and release builds under
                    // "android".
                    if (WorldXApplication.getIsDebug()) {
                        map.put("push_type", "android-dev");
                    } else {
                        map.put("push_type", "android");
                    }
                    BaseRequest request = new BaseRequest(LoginActivity.this, NetHeaderHelper.getInstance().getParam(map, DefaultVariable.pushLogin), String.class, new BaseRequest.RequestSuccess() {
                        @Override
                        public void initData(Object result, String errorInfo) {
                            LogPrinter.debugError("LoginActivity pushLogin Success== " + errorInfo);
                        }
                    }, false);
                    VolleyController.getInstance(LoginActivity.this).addToRequestQueue(request);
                }

                // Entry-login mode moves on to HomeActivity. In check mode the activity just
                // closes and returns to whatever opened it.
                if (!checkLogin) {
                    Intent intent = new Intent();
                    intent.setClass(LoginActivity.this, HomeActivity.class);
                    startActivity(intent);
                }
                finish();
            }
        });
        VolleyController.getInstance(this).addToRequestQueue(request);
    }


    /**
     * Builds the customer-service profile from a fixed JSON template and hands it to Unicorn along
     * with the stored user id.
     */
    public void loginQY() {
        YSFUserInfo userInfo = new YSFUserInfo();
        userInfo.userId = UserInfo.getUserId(this);
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray("[\n" +
                            "  {\n" +
                            "    \"key\": \"real_name\",\n" +
                            "    \"value\": \"土豪\"\n" +
                            "  },\n" +
                            "  {\n" +
                            "    \"key\": \"mobile_phone\",\n" +
                            "    \"hidden\": true\n" +
                            "  },\n" +
                            "  {\n" +
                            "    \"key\": \"email\",\n" +
                            "    \"value\": \"user@mail.example\"\n" +
                            "  },\n" +
                            "  {\n" +
                            "    \"key\": \"avatar\",\n" +
                            "    \"value\": \"https://qiyukf.com/def_avatar.png\"\n" +
                            "  },\n" +
                            "  {\n" +
                            "    \"index\": 0,\n" +
                            "    \"key\": \"account\",\n" +
                            "    \"label\": \"账号\",\n" +
                            "    \"value\": \"demo_user\",\n" +
                            "    \"href\": \"http://account.example/user/demo_user\"\n" +
                            "  },\n" +
                            "  {\n" +
                            "    \"index\": 1,\n" +
                            "    \"key\": \"sex\",\n" +
                            "    \"label\": \"性别\",\n" +
                            "    \"value\": \"先生\"\n" +
                            "  },\n" +
                            "  {\n" +
                            "    \"index\": 5,\n" +
                            "    \"key\": \"reg_date\",\n" +
                            "    \"label\": \"注册日期\",\n" +
                            "    \"value\": \"2015-11-16\"\n" +
                            "  },\n" +
                            "  {\n" +
                            "    \"index\": 6,\n" +
                            "    \"key\": \"last_login\",\n" +
                            "    \"label\": \"上次登录时间\",\n" +
                            "    \"value\": \"2015-12-22 15:38:54\"\n" +
                            "  }\n" +
                            "]"
                    );
            // Overwrites the values of the first entry (key real_name) and the fifth entry (key
            // account) with the stored phone number. All other entries keep their template values.
            JSONObject json = jsonArray.optJSONObject(0);
            json.put("value", UserInfo.getPhone(this));
            JSONObject json1 = jsonArray.optJSONObject(4);
            json1.put("value", UserInfo.getPhone(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        userInfo.data = jsonArray.toString();
        Unicorn.setUserInfo(userInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int Result, Intent data) {
        super.onActivityResult(requestCode, Result, data);
        LogPrinter.debugError("LoginActivity");
        LogPrinter.debugError("requestCode == " + requestCode);
        LogPrinter.debugError("resultCode == " + Result);
        // Only a return from registration with result 35 counts as success. It then follows the
        // same path as a successful login.
        if (requestCode == 35 && Result == 35) {
            if (!checkLogin) {
                Intent intent = new Intent();
                intent.setClass(LoginActivity.this, HomeActivity.class);
                startActivity(intent);
            }
            finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so later getIntent calls see the newest extras.
        setIntent(intent);
        LogPrinter.debugError("---------------");
    }

    /**
     * Created along with the activity on the main thread, so the countdown runnable updates the
     * button on that thread.
     */
    final Handler handler = new Handler();
    /**
     * Seconds left on the countdown. getCaptcha resets it to 60 each time a code is sent.
     */
    private int recLen = 60;
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Decrements before checking. The first tick after sending shows 59 and ticks continue
            // down to 0. The next tick reaches -1, which restores the default label and stops
            // rescheduling. Shown values stay within 0 to 59, so the modulo leaves them unchanged.
            recLen--;
            if (recLen >= 60 || recLen < 0) {
                getCode.setText(getString(R.string.huoquyanzhengma));
            } else {
                getCode.setText(getString(R.string.miaohoukechonga, recLen % 60));
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Removes pending ticks so the runnable does not touch the button after the activity is
        // destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    private void getCaptcha(String userPhone) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_phone", userPhone);
        map.put("captcha_type", captchaType);
        map.put("area_code", areaCode.getText().toString().trim().replace("+", ""));
        BaseRequest request = new BaseRequest(this, NetHeaderHelper.getInstance().getParam(map, DefaultVariable.captcha), String.class, new BaseRequest.RequestSuccess() {
            @Override
            public void initData(Object result, String errorInfo) {
                // Shows the server's message text, then restarts the countdown and drops any tick
                // already pending.
                ToastUtil.getInstance(LoginActivity.this).show(errorInfo);

                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, 1000);
                // Set after posting, but the first tick runs a second later, so the countdown
                // still starts from 60.
                recLen = 60;
            }
        });
        VolleyController.getInstance(this).addToRequestQueue(request);
    }

    //+86  +81
    public void updateQh(String phone) {
        // Corrects the area code from the phone's first digit. Under +86, a number not starting
        // with "1", such as "9012345678", switches the code to +81. Under +81, a number starting
        // with "1" switches it to +86. Other area codes are left unchanged. An empty phone shows
        // the empty-number toast and returns before substring would fail on it.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.getInstance(this).show(getString(R.string.shoujihaobunengweikong));
            return;
        }
        String one = phone.substring(0, 1);
        if ( "+86".equals(areaCode.getText().toString().trim())) {
            if (!"1".equals(one)) {
                areaCode.setText("+81");
            }
        } else if ( "+81".equals(areaCode.getText().toString().trim())) {
            if ("1".equals(one)) {
                areaCode.setText("+86");
            }
        }
    }

    /**
     * Callback from SelectCountryCodeDialog with the chosen area code, which the next captcha or
     * login request reads from the text view.
     */
    @Override
    public void selected(String tag) {
        areaCode.setText(tag);
    }
}
