/*
 * Shows six social-account buttons and lets the user open an editor for each one. request()
 * fetches the user's account list once, keeps it in list, and sets each button's text and
 * background from the entry of matching type. Clicking a button starts EditSocialInfoActivity
 * through the host activity, passing the first list entry whose type matches that button.
 * updateData writes one edited account back into list and redraws its button. onCreate must run
 * before onCreateView, and onCreateView before request() or updateData, because the later steps
 * use both mCon and the six bound views.
 */
package w.x.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.base.DefaultVariable;
import custom.library.controller.JacksonParser;
import custom.library.controller.VolleyController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import w.x.R;
import w.x.activity.EditSocialInfoActivity;
import w.x.activity.PersonalDetailsActivity;
import w.x.bean.CommonPage;
import w.x.bean.SolrSimple;
import w.x.bean.XAccountSNS;
import w.x.hepler.NetHeaderHelper;
import w.x.popupWindow.SelectBasePopupWindow;
import w.x.request.BaseRequest;

public class PersonalNewSocialInfoFragment extends Fragment implements SelectBasePopupWindow.Selecd {
    /**
     * Host activity, cast in onCreate, so a host of any other class throws ClassCastException
     * there. It serves as the Context for intents, strings and the request queue. It also starts
     * the editor, so the request-code 79 result reaches the host's onActivityResult, not this
     * fragment's.
     */
    private PersonalDetailsActivity mCon;
    /**
     * Set to true before the request is queued, not on success, so a second call made while the
     * first is still in flight also returns at once.
     */
    private boolean isLoad = false;//表示是否已发起过请求

    /**
     * Each button stands for one type string: wxStatus "wechat", dyStatus "tiktok", xhsStatus
     * "red", wbStatus "weibo", bilibiliStatus "bili", ksStatus "kwai". All six are null until
     * onCreateView runs.
     */
    private TextView wxStatus, dyStatus, xhsStatus, wbStatus, bilibiliStatus, ksStatus;
    /**
     * request() replaces this with a new list object, and updateData overwrites single entries.
     * The click handlers read the field when the click happens, so they always see the latest
     * contents.
     */
    private ArrayList<XAccountSNS> list = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() is read once here, and mCon is not refreshed later.
        mCon = (PersonalDetailsActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null root, so the layout's own root width and height attributes are not
        // resolved against container.
        View view = inflater.inflate(R.layout.personal_new_social_info_fragment, null);
        wxStatus = view.findViewById(R.id.pnsif_wx_status);
        dyStatus = view.findViewById(R.id.pnsif_dy_status);
        xhsStatus = view.findViewById(R.id.pnsif_xhs_status);
        wbStatus = view.findViewById(R.id.pnsif_wb_status);
        bilibiliStatus = view.findViewById(R.id.pnsif_bilibili_status);
        ksStatus = view.findViewById(R.id.pnsif_ks_status);
        // Must run after the six findViewById calls; called earlier, setOnClickListener would hit
        // null views.
        initListener();
        return view;
    }

    /**
     * Gives each button the same handler, which differs only in the type string it searches list
     * for.
     */
    private void initListener() {
        wxStatus.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(mCon, EditSocialInfoActivity.class);
            // The list stays empty until a successful request() fills it. Only the first entry of
            // this type is sent. When no entry matches, the editor starts with no "sns_account"
            // extra.
            for (int i = 0; i < list.size(); i++) {
                XAccountSNS x = list.get(i);
                if ("wechat".equals(x.getType())) {
                    intent.putExtra("sns_account", x);
                    break;
                }
            }
            // The host activity starts the editor with request code 79, the same code for all six
            // buttons. A result handler therefore has to tell them apart from the returned
            // account's type.
            mCon.startActivityForResult(intent, 79);
        });
        // Same handler as wxStatus, matching type "tiktok".
        dyStatus.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(mCon, EditSocialInfoActivity.class);
            for (int i = 0; i < list.size(); i++) {
                XAccountSNS x = list.get(i);
                if ("tiktok".equals(x.getType())) {
                    intent.putExtra("sns_account", x);
                    break;
                }
            }
            mCon.startActivityForResult(intent, 79);
        });
        // Same handler, matching type "red".
        xhsStatus.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(mCon, EditSocialInfoActivity.class);
            for (int i = 0; i < list.size(); i++) {
                XAccountSNS x = list.get(i);
                if ("red".equals(x.getType())) {
                    intent.putExtra("sns_account", x);
                    break;
                }
            }
            mCon.startActivityForResult(intent, 79);
        });
        // Same handler, matching type "weibo".
        wbStatus.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(mCon, EditSocialInfoActivity.class);
            for (int i = 0; i < list.size(); i++) {
                XAccountSNS x = list.get(i);
                if ("weibo".equals(x.getType())) {
                    intent.putExtra("sns_account", x);
                    break;
                }
            }
            mCon.startActivityForResult(intent, 79);
        });
        // Same handler, matching type "bili".
        bilibiliStatus.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(mCon, EditSocialInfoActivity.class);
            for (int i = 0; i < list.size(); i++) {
                XAccountSNS x = list.get(i);
                if ("bili".equals(x.getType())) {
                    intent.putExtra("sns_account", x);
                    break;
                }
            }
            mCon.startActivityForResult(intent, 79);
        });
        // Same handler, matching type "kwai".
        ksStatus.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(mCon, EditSocialInfoActivity.class);
            for (int i = 0; i < list.size(); i++) {
                XAccountSNS x = list.get(i);
                if ("kwai".equals(x.getType())) {
                    intent.putExtra("sns_account", x);
                    break;
                }
            }
            mCon.startActivityForResult(intent, 79);
        });
    }

    /**
     * Fetches the account list from the DefaultVariable.userSnsList endpoint with an empty
     * parameter map, which NetHeaderHelper fills out. It then redraws the buttons in the success
     * callback. After the first call, every later call on the same fragment instance returns
     * without doing anything.
     */
    public void request() {
        if (isLoad) {
            return;
        }
        isLoad = true;
        HashMap map = new HashMap();
        BaseRequest baseRequest1 = new BaseRequest(mCon, NetHeaderHelper.getInstance().getParam(map, DefaultVariable.userSnsList)
                , CommonPage.class, new BaseRequest.RequestSuccess() {
            @Override
            public void initData(Object o, String msg) {
                // If the page is null, its list is null, or the list is empty, the field list
                // keeps its old contents and no button changes. The buttons then show whatever the
                // layout gave them.
                CommonPage data = (CommonPage) o;
                if (data != null) {
                    if (data.getList() != null) {
                        if (((List) data.getList()).size() != 0) {
                            // getList() is untyped here, so the entries are written back to JSON
                            // and parsed again as XAccountSNS. This lets getType, getSnsId and the
                            // other getters be called on them.
                            String string = JacksonParser.getInstance().toJson(data.getList());
                            // The field is replaced wholesale, so entries that updateData set
                            // earlier are dropped in favour of the server's copy.
                            list = (ArrayList) JacksonParser.getInstance().parseArray(string, ArrayList.class, XAccountSNS.class);
                            // Entries whose type is none of the six strings are skipped. If two
                            // entries share a type, each one redraws the same button, and the last
                            // one in the list sets its final look.
                            for (int i = 0; i < list.size(); i++) {
                                XAccountSNS x = list.get(i);
                                if (x != null) {
                                    switch (x.getType()) {
                                        case "wechat":
                                            // A button shows xiugai with the 504646 background
                                            // only when snsId and account are both non-empty and
                                            // fans is not null. For example, snsId "a" with
                                            // account "" gives tianjia with the red background. A
                                            // fans value of 0 still counts, since only null fails.
                                            if (!TextUtils.isEmpty(x.getSnsId()) && !TextUtils.isEmpty(x.getAccount()) && x.getFans() != null) {
                                                wxStatus.setText(mCon.getString(R.string.xiugai));
                                                wxStatus.setBackgroundResource(R.drawable.search_record_rectangle_nofragment_b_fillet_504646_bg);
                                            } else {
                                                wxStatus.setText(mCon.getString(R.string.tianjia));
                                                wxStatus.setBackgroundResource(R.drawable.search_record_rectangle_nofragment_b_fillet_red_bg);
                                            }
                                            break;
                                        case "tiktok":
                                            // Same rule as the wechat case, applied to dyStatus.
                                            if (!TextUtils.isEmpty(x.getSnsId()) && !TextUtils.isEmpty(x.getAccount()) && x.getFans() != null) {
                                                dyStatus.setText(mCon.getString(R.string.xiugai));
                                                dyStatus.setBackgroundResource(R.drawable.search_record_rectangle_nofragment_b_fillet_504646_bg);
                                            } else {
                                                dyStatus.setText(mCon.getString(R.string.tianjia));
                                                dyStatus.setBackgroundResource(R.drawable.search_record_rectangle_nofragment_b_fillet_red_bg);
                                            }
                                            break;
                                        case "red":
                                            // Same rule, applied to xhsStatus.
                                            if (!TextUtils.isEmpty(x.getSnsId()) && !TextUtils.isEmpty(x.getAccount()) && x.getFans() != null) {
                                                xhsStatus.setText(mCon.getString(R.string.xiugai));
                                                xhsStatus.setBackgroundResource(R.drawable.search_record_rectangle_nofragment_b_fillet_504646_bg);
                                            } else {
                                                xhsStatus.setText(mCon.getString(R.string.tianjia));
                                                xhsStatus.setBackgroundResource(R.drawable.search_record_rectangle_nofragment_b_fillet_red_bg);
                                            }
                                            break;
                                        case "weibo":
                                            // Same rule, applied to wbStatus.
                                            if (!TextUtils.isEmpty(x.getSnsId()) && !TextUtils.isEmpty(x.getAccount()) && x.getFans() != null) {
                                                wbStatus.setText(mCon.getString(R.string.xiugai));
                                                wbStatus.setBackgroundResource(R.drawable.search_record_rectangle_nofragment_b_fillet_504646_bg);
                                            } else {
                                                wbStatus.setText(mCon.getString(R.string.tianjia));
                                                wbStatus.setBackgroundResource(R.drawable.search_record_rectangle_nofragment_b_fillet_red_bg);
                                            }
                                            break;
                                        case "bili":
                                            // Same rule, applied to bilibiliStatus.
                                            if (!TextUtils.isEmpty(x.getSnsId()) && !TextUtils.isEmpty(x.getAccount()) && x.getFans() != null) {
                                                bilibiliStatus.setText(mCon.getString(R.string.xiugai));
                                                bilibiliStatus.setBackgroundResource(R.drawable.search_record_rectangle_nofragment_b_fillet_504646_bg);
                                            } else {
                                                bilibiliStatus.setText(mCon.getString(R.string.tianjia));
                                                bilibiliStatus.setBackgroundResource(R.drawable.search_record_rectangle_nofragment_b_fillet_red_bg);
                                            }
                                            break;
                                        case "kwai":
                                            // Same rule, applied to ksStatus.
                                            if (!TextUtils.isEmpty(x.getSnsId()) && !TextUtils.isEmpty(x.getAccount()) && x.getFans() != null) {
                                                ksStatus.setText(mCon.getString(R.string.xiugai));
                                                ksStatus.setBackgroundResource(R.drawable.search_record_rectangle_nofragment_b_fillet_504646_bg);
                                            } else {
                                                ksStatus.setText(mCon.getString(R.string.tianjia));
                                                ksStatus.setBackgroundResource(R.drawable.search_record_rectangle_nofragment_b_fillet_red_bg);
                                            }
                                            break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }, false);
        // Volley runs the request asynchronously, so list is still unchanged when request()
        // returns. The buttons change only once the callback runs.
        VolleyController.getInstance(mCon).addToRequestQueue(baseRequest1);
    }

    /**
     * Puts the edited account in place of the first list entry of the same type and redraws that
     * one button. x and its type must not be null. If no entry has this type, the list stays the
     * same, but the button is still redrawn from x.
     */
    public void updateData(XAccountSNS x) {
        // List entries whose type is null simply fail the equals test and are passed over, because
        // the comparison is called on x's type.
        for (int i = 0; i < list.size(); i++) {
            if (x.getType().equals(list.get(i).getType())) {
                list.set(i, x);
                break;
            }
        }
        // Uses the same filled-in rule as request(), so a button looks the same whether its data
        // came from the server or from an edit. A type outside the six still updates list but
        // redraws no button.
        switch (x.getType()) {
            case "wechat":
                // For example, an edit that clears account to "" turns wxStatus back to tianjia
                // with the red background, even though snsId is still set.
                if (!TextUtils.isEmpty(x.getSnsId()) && !TextUtils.isEmpty(x.getAccount()) && x.getFans() != null) {
                    wxStatus.setText(mCon.getString(R.string.xiugai));
                    wxStatus.setBackgroundResource(R.drawable.search_record_rectangle_nofragment_b_fillet_504646_bg);
                } else {
                    wxStatus.setText(mCon.getString(R.string.tianjia));
                    wxStatus.setBackgroundResource(R.drawable.search_record_rectangle_nofragment_b_fillet_red_bg);
                }
                break;
            case "tiktok":
                if (!TextUtils.isEmpty(x.getSnsId()) && !TextUtils.isEmpty(x.getAccount()) && x.getFans() != null) {
                    dyStatus.setText(mCon.getString(R.string.xiugai));
                    dyStatus.setBackgroundResource(R.drawable.search_record_rectangle_nofragment_b_fillet_504646_bg);
                } else {
                    dyStatus.setText(mCon.getString(R.string.tianjia));
                    dyStatus.setBackgroundResource(R.drawable.search_record_rectangle_nofragment_b_fillet_red_bg);
                }
                break;
            case "red":
                if (!TextUtils.isEmpty(x.getSnsId()) && !TextUtils.isEmpty(x.getAccount()) && x.getFans() != null) {
                    xhsStatus.setText(mCon.getString(R.string.xiugai));
                    xhsStatus.setBackgroundResource(R.drawable.search_record_rectangle_nofragment_b_fillet_504646_bg);
                } else {
                    xhsStatus.setText(mCon.getString(R.string.tianjia));
                    xhsStatus.setBackgroundResource(R.drawable.search_record_rectangle_nofragment_b_fillet_red_bg);
                }
                break;
            case "weibo":
                if (!TextUtils.isEmpty(x.getSnsId()) && !TextUtils.isEmpty(x.getAccount()) && x.getFans() != null) {
                    wbStatus.setText(mCon.getString(R.string.xiugai));
                    wbStatus.setBackgroundResource(R.drawable.search_record_rectangle_nofragment_b_fillet_504646_bg);
                } else {
                    wbStatus.setText(mCon.getString(R.string.tianjia));
                    wbStatus.setBackgroundResource(R.drawable.search_record_rectangle_nofragment_b_fillet_red_bg);
                }
                break;
            case "bili":
                if (!TextUtils.isEmpty(x.getSnsId()) && !TextUtils.isEmpty(x.getAccount()) && x.getFans() != null) {
                    bilibiliStatus.setText(mCon.getString(R.string.xiugai));
                    bilibiliStatus.setBackgroundResource(R.drawable.search_record_rectangle_nofragment_b_fillet_504646_bg);
                } else {
                    bilibiliStatus.setText(mCon.getString(R.string.tianjia));
                    bilibiliStatus.setBackgroundResource(R.drawable.search_record_rectangle_nofragment_b_fillet_red_bg);
                }
                break;
            case "kwai":
                if (!TextUtils.isEmpty(x.getSnsId()) && !TextUtils.isEmpty(x.getAccount()) && x.getFans() != null) {
                    ksStatus.setText(mCon.getString(R.string.xiugai));
                    ksStatus.setBackgroundResource(R.drawable.search_record_rectangle_nofragment_b_fillet_504646_bg);
                } else {
                    ksStatus.setText(mCon.getString(R.string.tianjia));
                    ksStatus.setBackgroundResource(R.drawable.search_record_rectangle_nofragment_b_fillet_red_bg);
                }
                break;
        }
    }

    public HashMap getSocilInfo() {
        return new HashMap();
    }

    @Override
    public void selecdSuccess(int selected, SolrSimple solrSimple) {

    }
}
