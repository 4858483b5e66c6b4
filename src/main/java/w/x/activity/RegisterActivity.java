/*
 * Drives phone-number sign-up: the user picks or types an area code, requests a captcha for the
 * number, then submits phone, captcha and invite code to the register endpoint. Both the captcha
 * click and the register click first pass the number through updateQh, which may switch the shown
 * area code between +86 and +81; the code is then sent without its plus sign. A successful captcha
 * request starts a one-second countdown kept in handler, runnable and recLen, and the get-code
 * view will not send again until that countdown restores its idle label. A successful registration
 * stores the returned user fields in UserInfo and passes the user to the Unicorn service through
 * loginQY, then closes with a result.
 */
package w.x.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.base.DefaultVariable;
import com.base.sharedPreferencess.UserInfo;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;

import custom.library.BaseActivity;
import custom.library.controller.VolleyController;
import custom.library.tools.LogPrinter;
import custom.library.tools.ToastUtil;
import custom.library.tools.Tools;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

import w.x.R;
import w.x.bean.UserBean;
import w.x.dialog.SelectCountryCodeDialog;
import w.x.hepler.NetHeaderHelper;
import w.x.request.BaseRequest;

public class RegisterActivity extends BaseActivity implements SelectCountryCodeDialog.Selected {

    private TextView areaCode, login, register, getCode, getinviteCodeTv, tip;
    private EditText code, inviteCode, phone;
    /**
     * Rebuilt on every area-code tap and seeded with the code currently shown; the chosen code
     * comes back through selected.
     */
    private SelectCountryCodeDialog selectCountryCodeDialog;
    /**
     * Sent unchanged as captcha_type by both getCaptcha and register, so the captcha is requested
     * and checked under the same type.
     */
    private String captchaType = "11";

    @Override
    protected void initPageView() {
        areaCode = (TextView) findViewById(R.id.register_get_area_code);
        login = (TextView) findViewById(R.id.login_text);
        register = (TextView) findViewById(R.id.register_button);
        getCode = (TextView) findViewById(R.id.register_get_code);
        getinviteCodeTv = (TextView) findViewById(R.id.re_valid_code);
        code = (EditText) findViewById(R.id.register_code);
        inviteCode = (EditText) findViewById(R.id.register_yq_code);
        phone = (EditText) findViewById(R.id.register_phone);
        tip = (TextView) findViewById(R.id.register_tip);

    }

    @Override
    protected void initPageViewListener() {
        // Opens WebActivity with a title and page address in the web_title and web_url extras, the
        // same extras the two spans in process use.
        getinviteCodeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(RegisterActivity.this, WebActivity.class);
                intent.putExtra("web_title", getString(R.string.ruhehuoquyaoqingma));
                intent.putExtra("web_url", "http://h5.app.example/help-yzm.html");
                startActivity(intent);
            }
        });

        areaCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCountryCodeDialog = new SelectCountryCodeDialog(RegisterActivity.this, R.style.dialog, areaCode.getText().toString().trim());
                selectCountryCodeDialog.showWindow();
            }
        });

        getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.HideKeyBoard(RegisterActivity.this);
                // The label equals R.string.huoquyanzhengma only while no countdown is running,
                // because runnable replaces it with the remaining seconds; a tap during a
                // countdown does nothing.
                if (!getString(R.string.huoquyanzhengma).equals(getCode.getText().toString().trim())) {
                    return;
                }
                String phoneNumber = phone.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtil.getInstance(RegisterActivity.this).show(getString(R.string.shoujihaobunengweikong));
                    return;
                }

                // Corrects the area code before getCaptcha reads it, so the request carries the
                // adjusted code.
                updateQh(phoneNumber);
                getCaptcha(phoneNumber);
            }
        });

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(RegisterActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        });

        // Checks phone, then captcha, then invite code, and stops at the first empty one with its
        // own toast; no request is sent until all three are filled.
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.HideKeyBoard(RegisterActivity.this);
                String phoneNumber = phone.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtil.getInstance(RegisterActivity.this).show(getString(R.string.shoujihaobunengweikong));
                    return;
                }

                String captcha = code.getText().toString().trim();
                if (TextUtils.isEmpty(captcha)) {
                    ToastUtil.getInstance(RegisterActivity.this).show(getString(R.string.yanzhengmabunegnweikong));
                    return;
                }

                String invite_code = inviteCode.getText().toString().trim();
                if (TextUtils.isEmpty(invite_code)) {
                    ToastUtil.getInstance(RegisterActivity.this).show(getString(R.string.yaoqingmabunengweikong));
                    return;
                }

                // Repeats the correction because the number or the area code may have changed
                // since the captcha was requested.
                updateQh(phoneNumber);
                register(phoneNumber, captcha, invite_code);
            }
        });
    }


    /**
     * Countdown state: getCaptcha resets recLen to 60 and posts runnable, which lowers it once per
     * second and rewrites the getCode label.
     */
    final Handler handler = new Handler();
    private int recLen = 60;
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            recLen--;
            // Starting from 60, the first tick shows 59 and posts itself again. Ticks continue
            // down to 0, and the next tick drops recLen to -1 and restores the idle label, which
            // ends the chain. recLen % 60 leaves the values 0 to 59 unchanged.
            if (recLen < 60 && recLen >= 0) {
                getCode.setText(getString(R.string.miaohoukechonga, recLen % 60));
                handler.postDelayed(this, 1000);
            } else {
                getCode.setText(getString(R.string.huoquyanzhengma));
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Drops any pending tick so runnable stops posting itself and does not touch getCode after
        // the activity is destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    /**
     * Builds the tip text with two tappable regions, one for each string formatted into
     * R.string.re_tip.
     */
    @Override
    protected void process(Bundle arg0) {
        final String url1 = getString(R.string.yhxy);
        final String url2 = getString(R.string.yszc);

        String infoTmp = getString(R.string.re_tip, url1, url2);
        // indexOf returns the first occurrence, so if an inserted string also appears earlier in
        // the template, its span is placed on that earlier match.
        int index1 = infoTmp.indexOf(url1);
        int index2 = infoTmp.indexOf(url2);
        SpannableString info = new SpannableString(infoTmp);
        ClickableSpan span1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (widget instanceof TextView) {
                    Intent intent = new Intent();
                    intent.setClass(RegisterActivity.this, WebActivity.class);
                    intent.putExtra("web_url", "http://h5.app.example/xieyi.html");
                    intent.putExtra("web_title", url1);
                    startActivity(intent);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Replaces the default link styling with white text and no underline.
                ds.setColor(Color.WHITE);
                ds.setUnderlineText(false);
            }
        };
        // The span starts one character before the inserted text and ends one character after it,
        // so the characters around it in the template also respond to taps. Example: text of
        // length 4 inserted at index 10 gives a span from 9 to 15.
        info.setSpan(span1, index1 - 1, index1 + url1.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan span2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (widget instanceof TextView) {
                    Intent intent = new Intent();
                    intent.setClass(RegisterActivity.this, WebActivity.class);
                    intent.putExtra("web_url", "http://h5.app.example/yinsi.html");
                    intent.putExtra("web_title", url2);
                    startActivity(intent);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.WHITE);
                ds.setUnderlineText(false);
            }
        };
        info.setSpan(span2, index2 - 1, index2 + url2.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tip.setText(info);
        tip.setLinkTextColor(Color.WHITE);
        // LinkMovementMethod passes touches on the text to the ClickableSpans; without it their
        // onClick would not be called.
        tip.setMovementMethod(LinkMovementMethod.getInstance());
        // These calls come after setMovementMethod, which switches the focusable and clickable
        // flags on.
        tip.setFocusable(false);
        tip.setClickable(false);
        tip.setLongClickable(false);

    }

    /**
     * Only the success path is handled in this method; the parameters are the phone, the captcha
     * type and captcha, the area code without its plus sign and the invite code.
     */
    private void register(String phoneNumber, String captcha, String invite_code) {
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("user_phone", phoneNumber);
        param.put("captcha_type", captchaType);
        param.put("user_captcha", captcha);
        // Example: a shown code of +81 is sent as 81.
        param.put("area_code", areaCode.getText().toString().trim().replace("+", ""));
        param.put("invite_code", invite_code);

        BaseRequest baseRequest = new BaseRequest(this, NetHeaderHelper.getInstance().getParam(param, DefaultVariable.register), UserBean.class, new BaseRequest.RequestSuccess() {
            @Override
            public void initData(Object back, String logstr) {
                // These must be stored before loginQY runs, because it reads the user id and phone
                // back from UserInfo.
                UserBean bean = ((UserBean) back);
                UserInfo.setUserId(RegisterActivity.this, bean.getUserId());
                UserInfo.setPhone(RegisterActivity.this, bean.getUserPhone());
                UserInfo.setUserLevel(RegisterActivity.this, bean.getUserLevel());
                UserInfo.setRedUrl(RegisterActivity.this, bean.getRedUrl());
                loginQY();
                // Result code 35 goes to whichever activity started this one for a result.
                setResult(35);
                finish();
            }
        });
        VolleyController.getInstance(this).addToRequestQueue(baseRequest);
    }

    /**
     * Registers the current user with the Unicorn service: userId comes from UserInfo, and data is
     * a JSON array of key/value entries turned into a string.
     */
    public void loginQY() {
        YSFUserInfo info = new YSFUserInfo();
        info.userId = UserInfo.getUserId(this);

        JSONArray content = null;
        try {
            content = new JSONArray(
                    "[\n" +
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
                            "    \"value\": \"zhangsan\",\n" +
                            "    \"href\": \"http://domain.example/user/zhangsan\"\n" +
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
                            "]");

            // Element 0 (key real_name) and element 4 (key account) both take the stored phone as
            // their value; the other entries are sent as written.
            content.optJSONObject(0).put("value", UserInfo.getPhone(this));

            content.optJSONObject(4).put("value", UserInfo.getPhone(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        info.data = content.toString();//参数为string

        Unicorn.setUserInfo(info);
    }

    /**
     * Requests a captcha for the number; on success it shows the server message and restarts the
     * countdown.
     */
    private void getCaptcha(String phoneNumber) {
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("user_phone", phoneNumber);
        param.put("captcha_type", captchaType);
        param.put("area_code", areaCode.getText().toString().trim().replace("+", ""));

        BaseRequest baseRequest = new BaseRequest(this, NetHeaderHelper.getInstance().getParam(param, DefaultVariable.captcha), String.class, new BaseRequest.RequestSuccess() {
            @Override
            public void initData(Object back, String logstr) {
                ToastUtil.getInstance(RegisterActivity.this).show(logstr);
                // Removing any queued tick first keeps a single runnable chain, so repeated
                // successes cannot make the count drop twice per second. Resetting recLen after
                // posting still works because the first tick runs a second later.
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, 1000);
                recLen = 60;
            }
        });
        VolleyController.getInstance(this).addToRequestQueue(baseRequest);
    }

    /**
     * Switches the shown area code based on the first digit of the number: under +86 a leading 0
     * selects +81, and under +81 a leading 1 selects +86; any other code is left alone. Example:
     * +86 with 09012345678 becomes +81.
     */
    public void updateQh(String qh) {
        // On empty input it shows the same toast as the click handlers and changes nothing; both
        // callers check for this before calling.
        if (TextUtils.isEmpty(qh)) {
            ToastUtil.getInstance(this).show(getString(R.string.shoujihaobunengweikong));
            return;
        }

        String substring = qh.substring(0, 1);
        LogPrinter.debugError("firstChar == " + substring);

        if ("+86".equals(areaCode.getText().toString().trim())) {
            if ("0".equals(substring)) {
                areaCode.setText("+81");
            }
        } else if ("+81".equals(areaCode.getText().toString().trim())) {
            if ("1".equals(substring)) {
                areaCode.setText("+86");
            }
        }
    }

    /**
     * Callback from SelectCountryCodeDialog; the chosen code is shown as given and later sent
     * without its plus sign.
     */
    @Override
    public void selected(String text) {
        areaCode.setText(text);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.register;
    }
}
