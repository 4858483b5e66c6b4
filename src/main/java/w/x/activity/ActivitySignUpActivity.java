/*
 * Collects a user's sign-up details for an activity, submits them, and then either opens a payment
 * choice or moves on to a status screen. Each picker popup or dialog calls back into one of the
 * interface methods here, which store the chosen label and show it. process reads the activity
 * from the launching intent, shows its cost, fills the form from any earlier sign-up record, and
 * builds the two-country address tree for the area picker. On submit, the fields are checked in a
 * fixed order and sent as an XBizSign. The returned order status decides the next screen. A paid
 * order goes through requestPay, where the Alipay result comes back to the main thread through
 * mHandler and WeChat Pay is started from JSON sent by the server.
 */
package w.x.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.base.DefaultVariable;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import custom.library.BaseActivity;
import custom.library.controller.JacksonParser;
import custom.library.controller.VolleyController;
import custom.library.tools.LogPrinter;
import custom.library.tools.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import w.x.R;
import w.x.alipay.AuthResult;
import w.x.alipay.PayResult;
import w.x.bean.CityModel;
import w.x.bean.CountryBean;
import w.x.bean.ProvinceModel;
import w.x.bean.SolrExhibition;
import w.x.bean.SolrSimple;
import w.x.bean.XBizOrder;
import w.x.bean.XBizSign;
import w.x.dialog.SelectCountryCodeDialog;
import w.x.hepler.NetHeaderHelper;
import w.x.hepler.UserInfo;
import w.x.popupWindow.PayPopupWindow;
import w.x.popupWindow.SelectActivityAddressPopupWindow;
import w.x.popupWindow.SelectAgePopupWindow;
import w.x.popupWindow.SelectBusinessTypePopupWindow;
import w.x.popupWindow.SelectGenderPopupWindow;
import w.x.popupWindow.SelectOccupationPopupWindow;
import w.x.request.BaseRequest;
import w.x.tools.Tools;

/**
 * Implements six picker callback interfaces so every popup can hand its choice straight back to
 * this activity; each popup is given this activity as its callback target when it is created.
 */
public class ActivitySignUpActivity extends BaseActivity implements SelectGenderPopupWindow.SelecdGender, SelectAgePopupWindow.SelecdAge, SelectCountryCodeDialog.Selected, SelectBusinessTypePopupWindow.SelecdBusinessType, SelectOccupationPopupWindow.SelecdOccupation, SelectActivityAddressPopupWindow.UpdateAreaInfo {
    private TextView nianling;
    private TextView quhaoTv;
    private SelectAgePopupWindow selectAgePopupWindow;
    private SelectCountryCodeDialog selectCountryCodeDialog;
    /**
     * Holds the chosen age label text, not a numeric id; it is sent unchanged as userAge and
     * passed to the next age popup as the current choice.
     */
    private String ageId;
    private TextView yingyefangshi;
    private SelectBusinessTypePopupWindow selectBusinessTypePopupWindow;
    private SelectActivityAddressPopupWindow selectActivityAddressPopupWindow;
    private TextView suoshudiqu;
    /**
     * Filled once in process with the China and Japan entries, in that order, and handed to every
     * new address popup.
     */
    private List<CountryBean> addressList = new ArrayList<CountryBean>();
    /**
     * Three wheel positions from the last confirmed area pick; updateAreaInfo writes them, and
     * each new address popup receives this array.
     */
    private int[] selectedAddress = new int[3];
    private SelectGenderPopupWindow selectGenderPopupWindow;
    private TextView xingbie;
    /**
     * Chosen gender label text, also restored from an earlier sign-up record in process.
     */
    private String genderId;
    private TextView dangqianzhiye;
    private SelectOccupationPopupWindow selectOccupationPopupWindow;
    /**
     * Chosen occupation label text; submission is refused while it is empty.
     */
    private String occupationId;
    private TextView submit;
    /**
     * Chosen business-type label text; submission is refused while it is empty.
     */
    private String businessTypeId;
    private PayPopupWindow payPopupWindow;
    /**
     * Set when a payment button is tapped, so mHandler can still read it after the Alipay call
     * returns on the main thread.
     */
    public String orderId;
    private TextView activityCost;
    private TextView activityCostTip;
    private EditText wxMingTv;
    private EditText wxTv;
    private EditText nameTv;
    private EditText phoneTv;
    public IWXAPI api;
    /**
     * Read from the intent extra "activity_no" in process; its id, type, price and earlier sign-up
     * record drive the whole screen, and it is passed on to the next activity.
     */
    public SolrExhibition solrExhibition;

    /**
     * Binds all the views in the layout to their fields; the listener setup and process
     * dereference these fields, so this binding has to be done before either of them runs.
     */
    @Override
    protected void initPageView() {
        TextView title = (TextView) findViewById(R.id.titleTv);
        title.setText(getString(R.string.baom));
        activityCost = (TextView) findViewById(R.id.asu_activity_cost);
        activityCostTip = (TextView) findViewById(R.id.asu_activity_cost_tip);

        quhaoTv = (TextView) findViewById(R.id.asu_quhao);
        suoshudiqu = (TextView) findViewById(R.id.asu_suoshuodiqu);
        xingbie = (TextView) findViewById(R.id.asu_xingbie);
        dangqianzhiye = (TextView) findViewById(R.id.asu_dangqianzhiye);
        submit = (TextView) findViewById(R.id.asu_enter);
        yingyefangshi = (TextView) findViewById(R.id.asu_yingyefangshi);

        nameTv = ((EditText) findViewById(R.id.asu_xingming));
        wxTv = ((EditText) findViewById(R.id.asu_weixinghao));
        wxMingTv = ((EditText) findViewById(R.id.asu_weixingming));
        phoneTv = ((EditText) findViewById(R.id.asu_dianhuahaoma));

        nianling = ((TextView) findViewById(R.id.asu_nianling));
    }

    /**
     * Attaches click handlers. Every picker handler hides the keyboard first and builds a fresh
     * popup on each click, passing the current selection so the popup can show it.
     */
    @Override
    protected void initPageViewListener() {
        nianling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.HideKeyBoard(ActivitySignUpActivity.this);
                // Builds one SolrSimple per entry of the ages string array; only the name is set,
                // and that name later becomes ageId.
                ArrayList<SolrSimple> list = new ArrayList<SolrSimple>();
                String[] ages = getResources().getStringArray(R.array.ages);
                for (int i = 0; i < ages.length; i++) {
                    SolrSimple solr = new SolrSimple();
                    solr.setName(ages[i]);
                    list.add(solr);
                }
                selectAgePopupWindow = new SelectAgePopupWindow(ActivitySignUpActivity.this, ActivitySignUpActivity.this, list, ageId);
                selectAgePopupWindow.showAtLocation(nianling, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        quhaoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the code currently shown, for example "+86", so the dialog knows the
                // current value; the choice comes back through selected.
                selectCountryCodeDialog = new SelectCountryCodeDialog(ActivitySignUpActivity.this, R.style.dialog, quhaoTv.getText().toString().trim());
                selectCountryCodeDialog.showWindow();
            }
        });
        yingyefangshi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.HideKeyBoard(ActivitySignUpActivity.this);
                // Offers three fixed business types in this order; only the display name travels
                // back through selecdBusinessTypeSuccess.
                SolrSimple direct = new SolrSimple();
                direct.setName(getString(R.string.zhiyou));
                SolrSimple joined = new SolrSimple();
                joined.setName(getString(R.string.renru));
                SolrSimple thirdParty = new SolrSimple();
                thirdParty.setName(getString(R.string.shiyongdisanfanghuoyuan));
                ArrayList<SolrSimple> list = new ArrayList<SolrSimple>();
                list.add(direct);
                list.add(joined);
                list.add(thirdParty);
                selectBusinessTypePopupWindow = new SelectBusinessTypePopupWindow(ActivitySignUpActivity.this, ActivitySignUpActivity.this, list, businessTypeId);
                selectBusinessTypePopupWindow.showAtLocation(yingyefangshi, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        findViewById(R.id.leftRel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.HideKeyBoard(ActivitySignUpActivity.this);
                finish();
            }
        });
        suoshudiqu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.HideKeyBoard(ActivitySignUpActivity.this);
                // Runs when the popup is confirmed. It reads the names from the popup and calls
                // updateAreaInfo before dismiss, because updateAreaInfo reads the popup's wheel
                // positions.
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        suoshudiqu.setText(selectActivityAddressPopupWindow.getmCurrentCountryName() + selectActivityAddressPopupWindow.getmCurrentProviceName() + selectActivityAddressPopupWindow.getmCurrentCityName());
                        updateAreaInfo();
                        selectActivityAddressPopupWindow.dismiss();
                    }
                };
                // The popup receives selectedAddress and the shared addressList, so the wheels it
                // builds come from the country data made in process.
                selectActivityAddressPopupWindow = new SelectActivityAddressPopupWindow(ActivitySignUpActivity.this, ActivitySignUpActivity.this, selectedAddress, listener, addressList);
                selectActivityAddressPopupWindow.showAtLocation(suoshudiqu, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        xingbie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.HideKeyBoard(ActivitySignUpActivity.this);
                SolrSimple male = new SolrSimple();
                male.setName(getString(R.string.nan));
                SolrSimple female = new SolrSimple();
                female.setName(getString(R.string.nv));
                ArrayList<SolrSimple> list = new ArrayList<SolrSimple>();
                list.add(male);
                list.add(female);
                selectGenderPopupWindow = new SelectGenderPopupWindow(ActivitySignUpActivity.this, ActivitySignUpActivity.this, list, genderId);
                selectGenderPopupWindow.showAtLocation(xingbie, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        dangqianzhiye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.HideKeyBoard(ActivitySignUpActivity.this);
                SolrSimple student = new SolrSimple();
                student.setName(getString(R.string.xuesheng));
                SolrSimple employed = new SolrSimple();
                employed.setName(getString(R.string.zaizhi));
                SolrSimple unemployed = new SolrSimple();
                unemployed.setName(getString(R.string.feizaizhi));
                ArrayList<SolrSimple> list = new ArrayList<SolrSimple>();
                list.add(student);
                list.add(employed);
                list.add(unemployed);
                selectOccupationPopupWindow = new SelectOccupationPopupWindow(ActivitySignUpActivity.this, ActivitySignUpActivity.this, list, occupationId);
                selectOccupationPopupWindow.showAtLocation(dangqianzhiye, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.HideKeyBoard(ActivitySignUpActivity.this);
                // Checks run in a fixed order: name, WeChat name, WeChat id, area, phone, then the
                // four picker values; only the first failure is shown as a toast, and nothing is
                // sent.
                final String name = nameTv.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.getInstance(ActivitySignUpActivity.this).show(getString(R.string.mingzibunengweikong));
                    return;
                }
                final String wm = wxMingTv.getText().toString().trim();
                if (TextUtils.isEmpty(wm)) {
                    ToastUtil.getInstance(ActivitySignUpActivity.this).show(getString(R.string.weixingmingbunengweikong));
                    return;
                }
                final String wx = wxTv.getText().toString().trim();
                if (TextUtils.isEmpty(wx)) {
                    ToastUtil.getInstance(ActivitySignUpActivity.this).show(getString(R.string.weixinghaobunengweikong));
                    return;
                }
                final String su = suoshudiqu.getText().toString().trim();
                if (TextUtils.isEmpty(su)) {
                    ToastUtil.getInstance(ActivitySignUpActivity.this).show(getString(R.string.suoshudiqubunengweikong));
                    return;
                }
                final String phone = phoneTv.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.getInstance(ActivitySignUpActivity.this).show(getString(R.string.dianhuahaomabunengweikong));
                    return;
                }
                if (TextUtils.isEmpty(ageId)) {
                    ToastUtil.getInstance(ActivitySignUpActivity.this).show(getString(R.string.nianlingbunengweikong));
                    return;
                }
                if (TextUtils.isEmpty(genderId)) {
                    ToastUtil.getInstance(ActivitySignUpActivity.this).show(getString(R.string.xingbiebunengweikong));
                    return;
                }
                if (TextUtils.isEmpty(occupationId)) {
                    ToastUtil.getInstance(ActivitySignUpActivity.this).show(getString(R.string.dangqianzhiyebunengweikong));
                    return;
                }
                if (TextUtils.isEmpty(businessTypeId)) {
                    ToastUtil.getInstance(ActivitySignUpActivity.this).show(getString(R.string.yingyefangshibunengweikong));
                    return;
                }
                // An activity without an id stops the submit silently, with no toast.
                if (TextUtils.isEmpty(solrExhibition.getId())) {
                    return;
                }
                // Called before the phone is composed so that a corrected country code is the one
                // stored; for example, "+86" with phone "9012345678" becomes "+81".
                updateQh(phone);
                XBizSign solrActivity = new XBizSign();
                solrActivity.setActivityId(solrExhibition.getId());
                solrActivity.setUserId(UserInfo.getUserId(ActivitySignUpActivity.this));
                solrActivity.setUserName(name);
                solrActivity.setUserWChat(wx);
                solrActivity.setUserWChatName(wm);
                solrActivity.setUserArea(su);
                // Removes the plus sign and prepends the code: "+86" and "13800000000" give
                // "8613800000000", which is the form process later splits with a two-character
                // prefix.
                solrActivity.setUserPhone(quhaoTv.getText().toString().trim().replace("+", "") + phone);
                solrActivity.setUserAge(ageId);
                solrActivity.setUserSex(genderId);
                solrActivity.setUserTitle(occupationId);
                solrActivity.setUserBiz(businessTypeId);
                // Serialises the sign-up as JSON, wraps it with the sign-save command in the
                // request header helper, and parses the reply as an XBizOrder.
                BaseRequest baseRequest = new BaseRequest(ActivitySignUpActivity.this, NetHeaderHelper.getInstance().getParam(JacksonParser.getInstance().toJson(solrActivity), DefaultVariable.acitivitySignSave), XBizOrder.class, new BaseRequest.RequestSuccess() {
                    @Override
                    public void initData(Object object, String resultMsg_zh) {
                        final XBizOrder xBizOrder = (XBizOrder) object;
                        if (xBizOrder != null) {
                            String os = xBizOrder.getOrderStatus();
                            // Only statuses "3", "5" and "9" are handled; any other status, or a
                            // null order, leaves the form open with no message.
                            switch (os) {
                                case "3": {
                                    // Status "3" shows the payment popup. Its buttons choose type
                                    // "01" for the Alipay button and "02" for the WeChat button.
                                    payPopupWindow = new PayPopupWindow(ActivitySignUpActivity.this, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Stores the order id in the field rather than a local
                                            // variable, because mHandler later needs it for the
                                            // success path.
                                            orderId = xBizOrder.getOrderId();
                                            switch (v.getId()) {
                                                case R.id.ppw_zhifubao: {
                                                    requestPay("01", orderId);
                                                    break;
                                                }
                                                case R.id.ppw_wx: {
                                                    requestPay("02", orderId);
                                                    break;
                                                }
                                            }
                                            // Dismisses the popup after any click inside it,
                                            // including clicks that match neither payment button.
                                            payPopupWindow.dismiss();
                                        }
                                    });
                                    payPopupWindow.showAtLocation(submit, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                    break;
                                }

                                case "5": {
                                    ToastUtil.getInstance(ActivitySignUpActivity.this).show(getString(R.string.baomingchenggong));
                                    Intent intent = new Intent();
                                    intent.setClass(ActivitySignUpActivity.this, ShopMeetingStatusActivity.class);
                                    intent.putExtra("order_status", xBizOrder.getOrderStatus());
                                    intent.putExtra("activity_no", solrExhibition);
                                    startActivity(intent);
                                    // Both success paths return result code 82 to the caller
                                    // before closing, so the opener can tell that a sign-up
                                    // finished.
                                    setResult(82);
                                    finish();
                                    break;
                                }

                                case "9": {
                                    ToastUtil.getInstance(ActivitySignUpActivity.this).show(getString(R.string.baomingchenggong));
                                    Intent intent = new Intent();
                                    intent.setClass(ActivitySignUpActivity.this, SignUpDetailsActivity.class);
                                    intent.putExtra("activity_no", solrExhibition);
                                    startActivity(intent);
                                    setResult(82);
                                    finish();
                                    break;
                                }
                            }
                        }
                    }
                });
                // The request runs on Volley's queue, and its success callback above fires later,
                // after this click handler has returned.
                VolleyController.getInstance(ActivitySignUpActivity.this).addToRequestQueue(baseRequest);
            }
        });
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_sign_up;
    }

    @Override
    protected void process(Bundle arg0) {
        Intent intent = getIntent();
        if (null != intent) {
            solrExhibition = (SolrExhibition) intent.getSerializableExtra("activity_no");
        }

        // Type "10" always shows the cost as free and shows the tip. Type "0" shows the price
        // unless it is empty or numerically zero; for example, "0.00" parses to 0, so the cost
        // line is hidden. Any other type leaves both views as laid out.
        if ("10".equals(solrExhibition.getType())) {
            activityCost.setText(getString(R.string.huodongfeiyong, getString(R.string.mianfei)));
            activityCostTip.setVisibility(View.VISIBLE);
        } else if ("0".equals(solrExhibition.getType())) {
            if (!TextUtils.isEmpty(solrExhibition.getPrice()) && Double.parseDouble(solrExhibition.getPrice()) != 0) {
                activityCost.setText(getString(R.string.huodongfeiyong, getString(R.string.price, solrExhibition.getPrice())));
            } else {
                activityCost.setText(getString(R.string.huodongfeiyong, getString(R.string.mianfei)));
                activityCost.setVisibility(View.GONE);
            }
            activityCostTip.setVisibility(View.GONE);
        }

        // Restores the four picker values as well as the texts, so a returning user can resubmit
        // without opening any picker again.
        if (solrExhibition.getBizSign() != null) {
            genderId = solrExhibition.getBizSign().getUserSex();
            occupationId = solrExhibition.getBizSign().getUserTitle();
            ageId = solrExhibition.getBizSign().getUserAge();
            businessTypeId = solrExhibition.getBizSign().getUserBiz();
            if (!TextUtils.isEmpty(occupationId)) {
                dangqianzhiye.setText(occupationId);
            }

            if (!TextUtils.isEmpty(genderId)) {
                xingbie.setText(genderId);
            }

            if (!TextUtils.isEmpty(ageId)) {
                nianling.setText(ageId);
            }

            if (!TextUtils.isEmpty(businessTypeId)) {
                yingyefangshi.setText(businessTypeId);
            }

            if (!TextUtils.isEmpty(solrExhibition.getBizSign().getUserName())) {
                nameTv.setText(solrExhibition.getBizSign().getUserName());
            }

            if (!TextUtils.isEmpty(solrExhibition.getBizSign().getUserWChat())) {
                wxTv.setText(solrExhibition.getBizSign().getUserWChat());
            }

            if (!TextUtils.isEmpty(solrExhibition.getBizSign().getUserWChatName())) {
                wxMingTv.setText(solrExhibition.getBizSign().getUserWChatName());
            }

            if (!TextUtils.isEmpty(solrExhibition.getBizSign().getUserPhone())) {
                // Splits the stored phone at two characters: "8613800000000" gives code "86" and
                // number "13800000000". The code is shown without a plus sign, so updateQh will
                // not match it.
                quhaoTv.setText(solrExhibition.getBizSign().getUserPhone().substring(0, 2));
                phoneTv.setText(solrExhibition.getBizSign().getUserPhone().substring(2));
            }

            if (!TextUtils.isEmpty(solrExhibition.getBizSign().getUserArea())) {
                suoshudiqu.setText(solrExhibition.getBizSign().getUserArea());
            }
        }

        // Drop the district level from the Chinese address data
        List<ProvinceModel> list = Tools.readAddressData(ActivitySignUpActivity.this);
        // Walks every city of every province and clears its sub-area list; the Japanese data read
        // next is used without this trimming.
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).getAreaLst().size(); j++) {
                ((CityModel) list.get(i).getAreaLst().get(j)).setAreaLst(null);
            }
        }
        List<ProvinceModel> jpList = Tools.readAddressJpData(ActivitySignUpActivity.this);
        // The country codes are fixed literals. Adding China first and Japan second fixes their
        // positions, and selectedAddress positions index into this list.
        CountryBean countryBean = new CountryBean();
        countryBean.setcName(getString(R.string.zhongguo));
        countryBean.setCode("1440000");
        countryBean.setAreaLst(list);
        CountryBean jpCountryBean = new CountryBean();
        jpCountryBean.setcName(getString(R.string.riben));
        jpCountryBean.setCode("1250000");
        jpCountryBean.setAreaLst(jpList);
        addressList.add(countryBean);
        addressList.add(jpCountryBean);
    }

    @Override
    public void selecdAgeSuccess(SolrSimple solr) {
        if (null == solr) {
            return;
        }
        ageId = solr.getName();
        nianling.setText(solr.getName());
    }

    @Override
    public void selected(String code) {
        quhaoTv.setText(code);
    }

    @Override
    public void updateAreaInfo() {
        selectedAddress[0] = selectActivityAddressPopupWindow.mViewProvince.getCurrentItem();
        selectedAddress[1] = selectActivityAddressPopupWindow.mViewCity.getCurrentItem();
        selectedAddress[2] = selectActivityAddressPopupWindow.mViewDistrict.getCurrentItem();
        suoshudiqu.setText(selectActivityAddressPopupWindow.getmCurrentCountryName() + selectActivityAddressPopupWindow.getmCurrentProviceName() + selectActivityAddressPopupWindow.getmCurrentCityName());
    }

    @Override
    public void selecdGenderSuccess(SolrSimple solr) {
        if (solr == null) {
            return;
        }
        genderId = solr.getName();
        xingbie.setText(solr.getName());
    }

    @Override
    public void selecdOccupationSuccess(SolrSimple solr) {
        if (solr == null) {
            return;
        }
        occupationId = solr.getName();
        dangqianzhiye.setText(solr.getName());
    }

    @Override
    public void selecdBusinessTypeSuccess(SolrSimple solr) {
        if (solr == null) {
            return;
        }
        businessTypeId = solr.getName();
        yingyefangshi.setText(solr.getName());
    }

    /**
     * Asks the server to start payment for the order. The returned payUrl is an Alipay order
     * string for type "01" and a JSON object of WeChat parameters for type "02".
     */
    private void requestPay(final String payType, String orderId) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("orderId", orderId);
        data.put("payType", payType);
        BaseRequest baseRequest = new BaseRequest(ActivitySignUpActivity.this, NetHeaderHelper.getInstance().getParam(data, DefaultVariable.commandPay), XBizOrder.class, new BaseRequest.RequestSuccess() {
            @Override
            public void initData(Object object, String resultMsg_zh) {
                final XBizOrder xBizOrder = (XBizOrder) object;
                // With no order in the reply, no payment is attempted and the user sees nothing.
                if (xBizOrder == null) {
                    return;
                }
                if ("01".equals(payType)) {
                    // payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its
                    // result map is posted to mHandler so that the UI work happens on the main
                    // thread.
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(ActivitySignUpActivity.this);
                            Map<String, String> result = alipay.payV2(xBizOrder.getPayUrl(), true);
                            LogPrinter.debugError("msp", result.toString());
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else if ("02".equals(payType)) {
                    // The API object is created and registered again on every payment request, and
                    // it is kept in the public field api.
                    api = WXAPIFactory.createWXAPI(ActivitySignUpActivity.this, "YOUR_WECHAT_APP_ID", false);
                    api.registerApp("YOUR_WECHAT_APP_ID");
                    boolean b = api.isWXAppInstalled();
                    if (b) {
                        try {
                            // Maps the server's lowercase JSON keys to PayReq fields; optString
                            // yields an empty string for a missing key. A payUrl that is not JSON
                            // is only logged, and no request is sent.
                            JSONObject json = new JSONObject(xBizOrder.getPayUrl());
                            PayReq req = new PayReq();
                            req.appId = json.optString("appid");
                            req.partnerId = json.optString("partnerid");
                            req.prepayId = json.optString("prepayid");
                            req.packageValue = json.optString("package");
                            req.nonceStr = json.optString("noncestr");
                            req.timeStamp = json.optString("timestamp");
                            req.sign = json.optString("sign");
                            req.extData = "app data"; // optional
                            // Only launches WeChat; nothing in this class handles the WeChat
                            // payment result.
                            api.sendReq(req);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtil.getInstance(ActivitySignUpActivity.this).show(getString(R.string.weianzhuangweixin));
                    }
                }
            }
        });
        VolleyController.getInstance(ActivitySignUpActivity.this).addToRequestQueue(baseRequest);
    }

    /**
     * Tag that mHandler uses to tell Alipay payment results apart from authorisation results.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Created as a field of the activity on the main thread, so handleMessage runs on the main
     * looper; the pay thread only posts to it and never touches views.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the raw result map from payV2, wrapped here to read the status
                    // and result fields.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(ActivitySignUpActivity.this, getString(R.string.alipaypaysuccess), Toast.LENGTH_SHORT).show();
                        // On success, the order is reported as paid through Tools, its details
                        // screen opens with the same orderId, and this form closes. On failure,
                        // only a toast is shown and the form stays open.
                        Tools.paySuccess(ActivitySignUpActivity.this, orderId);
                        Intent intent1 = new Intent();
                        intent1.setClass(ActivitySignUpActivity.this, OrderDetailsActivity.class);
                        intent1.putExtra("orderId", orderId);
                        startActivity(intent1);
                        finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(ActivitySignUpActivity.this, getString(R.string.alipaypayfail), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    // The second argument marks the result as needing decoding before use; both
                    // outcomes just show the auth code in a toast.
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(ActivitySignUpActivity.this, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(ActivitySignUpActivity.this, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };

    /**
     * Guesses the country code from the first digit of the phone number. It acts only when the
     * code text is exactly "+86" or "+81"; any other text is left as it is.
     */
    public void updateQh(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.getInstance(ActivitySignUpActivity.this).show(getString(R.string.shoujihaobunengweikong));
            return;
        }
        // Safe to take one character because the empty check above returns first; the submit
        // handler has already rejected an empty phone.
        String firstChar = phone.substring(0, 1);
        LogPrinter.debugError("firstChar == " + firstChar);
        // Under "+86", any number not starting with "1" switches to "+81"; under "+81", a number
        // starting with "1" switches back to "+86". For example, "+81" with "13912345678" becomes
        // "+86".
        if ("+86".equals(quhaoTv.getText().toString().trim())) {
            if (!"1".equals(firstChar)) {
                quhaoTv.setText("+81");
            }
        } else if ("+81".equals(quhaoTv.getText().toString().trim())) {
            if ("1".equals(firstChar)) {
                quhaoTv.setText("+86");
            }
        }
    }
}
