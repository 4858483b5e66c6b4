/*
 * Lets the user edit social-account details held by the host activity's xBizParamAccount. request
 * fills the inputs once from that account. Each picker row opens a SelectBasePopupWindow that is
 * built from the matching type list in the account. The popup reports back through selecdSuccess,
 * which stores the chosen code in an Id field and shows its name. getSocilInfo checks the texts
 * and those Id fields, not the visible labels, and returns a request map. A code of "000" hides
 * that row's link section and drops the link requirement.
 */
package w.x.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import custom.library.tools.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import w.x.R;
import w.x.activity.ImagePagerActivity;
import w.x.activity.PersonalDetailsActivity;
import w.x.bean.SolrSimple;
import w.x.popupWindow.SelectBasePopupWindow;
import w.x.tools.Tools;

/**
 * Implements SelectBasePopupWindow.Selecd so that every popup opened in initListener passes this
 * fragment as the receiver of the pick.
 */
public class PersonalSocialInfoFragment extends Fragment implements SelectBasePopupWindow.Selecd {
    /**
     * The host activity, set in onCreate. It provides xBizParamAccount, which supplies both the
     * popup option lists and the starting values.
     */
    private PersonalDetailsActivity mCon;
    private EditText wxNickNameTv;                      //微信昵称
    private EditText wxNoTv;                            //微信号
    private TextView wxFriendTv;                        //微信好友数
    private LinearLayout wxFriendLayout;                   //设置微信好友数
    private TextView xhsFansTv;                         //小红书粉丝数
    private LinearLayout xhsFansLayout;                    //设置小红书粉丝数
    private TextView weiboFansTv;                       //微博粉丝数
    private LinearLayout weiboFansLayout;                  //设置微博粉丝数
    private TextView tbLevelTv;                         //淘宝店等级
    private LinearLayout tbLevelLayout;                    //设置淘宝店等级
    private EditText getXhsLinkTv;                      //小红书主页链接
    private TextView getXhsLink;                        //查看获取小红书主页链接教程
    private EditText getWbAccountLinkTv;                //微博主页链接
    private TextView getWbAccountLink;                  //查看获取微博主页链接教程
    private EditText getTbShopLinkTv;                   //淘宝店铺链接
    private TextView getTbShopLink;                     //查看获取淘宝店铺链接教程
    private LinearLayout xhsLinkLayout;                   //小红书链接
    private LinearLayout wbLinkLayout;                    //微博链接
    private LinearLayout tbLinkLayout;                    //淘宝链接
    /**
     * Selected option codes. request seeds them and selecdSuccess replaces them. getSocilInfo
     * validates and sends these values, not the text shown in the matching TextViews.
     */
    private String wxFriendId;                          //微信好友数Id
    private String xhsFansId;                           //小红书粉丝数Id
    private String wbFansId;                            //微博粉丝数Id
    private String tbLevelId;                           //淘宝店等级Id
    /**
     * Holds only the most recent popup. Each picker click builds a new instance and overwrites
     * this field.
     */
    private SelectBasePopupWindow selectBasePopupWindow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException under any other host activity. onCreate runs before
        // onCreateView, so mCon is set before any listener that uses it can fire.
        mCon = (PersonalDetailsActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the layout's root parameters are not resolved against
        // container. The returned view is attached by the fragment machinery.
        View inflate = inflater.inflate(R.layout.personal_social_info_fragment, null);
        wxNickNameTv = (EditText)inflate. findViewById(R.id.psif_nickname);
        wxNoTv = (EditText)inflate. findViewById(R.id.psif_no);
        wxFriendLayout = inflate.findViewById(R.id.psif_set_wx_friend_layout);
        wxFriendTv = (TextView)inflate. findViewById(R.id.psif_friends);
        xhsFansLayout = inflate.findViewById(R.id.psif_set_xhs_fans_layout);
        xhsFansTv = (TextView)inflate. findViewById(R.id.psif_xhs_fans);
        getXhsLink = (TextView)inflate. findViewById(R.id.psif_xhs_account);
        getXhsLinkTv = (EditText)inflate. findViewById(R.id.psif_xhs_account_link);
        weiboFansLayout = inflate.findViewById(R.id.psif_set_weibo_fans_layout);
        weiboFansTv = (TextView)inflate. findViewById(R.id.psif_weibo_fans);
        getWbAccountLink = (TextView)inflate. findViewById(R.id.psif_weibo_account);
        getWbAccountLinkTv = (EditText)inflate. findViewById(R.id.psif_weibo_account_link);
        getTbShopLink = (TextView)inflate. findViewById(R.id.psif_taobao);
        getTbShopLinkTv = (EditText)inflate. findViewById(R.id.psif_taobao_link);
        tbLevelLayout = inflate.findViewById(R.id.psif_set_taobao_level_layout);
        tbLevelTv = (TextView)inflate. findViewById(R.id.psif_taobao_level);
        tbLinkLayout = inflate.findViewById(R.id.psif_taobao_all);
        wbLinkLayout = inflate.findViewById(R.id.psif_weibo_layout_all);
        xhsLinkLayout = inflate.findViewById(R.id.psif_xhs_layout_all);
        // Runs only after every view lookup above, because the listeners read those fields when
        // clicked.
        initListener();
        return inflate;
    }

    private void initListener() {
        //淘宝等级
        tbLevelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tools.HideKeyBoard(mCon);
                ArrayList<SolrSimple> listName = new ArrayList<>();
                // Each element of the type list is cast to a raw Map, and its "code" and "name"
                // entries are cast to String. A non-String value throws ClassCastException. An
                // empty list opens a popup with no options. xBizParamAccount must already be
                // non-null.
                for (int i = 0;i< mCon.xBizParamAccount.getTaobaoFansTypes().size();i++){
                    SolrSimple solrSimple = new SolrSimple();
                    solrSimple.setCode((String) ((Map) mCon.xBizParamAccount.getTaobaoFansTypes().get(i)).get("code"));
                    solrSimple.setName((String) ((Map) mCon.xBizParamAccount.getTaobaoFansTypes().get(i)).get("name"));
                    listName.add(solrSimple);
                }
                // Passes the current tbLevelId and business type 10. selecdSuccess uses case 10 to
                // store the picked code in tbLevelId and toggle tbLinkLayout.
                selectBasePopupWindow = new SelectBasePopupWindow(mCon, PersonalSocialInfoFragment.this, mCon.getString(R.string.taobaojibie), listName, tbLevelId, 10);
                selectBasePopupWindow.showAtLocation(tbLevelLayout,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
            }
        });
        //微信好友
        wxFriendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tools.HideKeyBoard(mCon);
                ArrayList<SolrSimple> listName = new ArrayList<>();
                for (int i = 0;i< mCon.xBizParamAccount.getWxFansTypes().size();i++){
                    SolrSimple solrSimple = new SolrSimple();
                    solrSimple.setCode((String) ((Map) mCon.xBizParamAccount.getWxFansTypes().get(i)).get("code"));
                    solrSimple.setName((String) ((Map) mCon.xBizParamAccount.getWxFansTypes().get(i)).get("name"));
                    listName.add(solrSimple);
                }
                // Type 7 sends the pick to wxFriendId only. This row has no link section to show
                // or hide.
                selectBasePopupWindow = new SelectBasePopupWindow(mCon, PersonalSocialInfoFragment.this, mCon.getString(R.string.weixinhaoyoushu), listName, wxFriendId, 7);
                selectBasePopupWindow.showAtLocation(wxFriendLayout,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
            }
        });
        //小红书粉丝数
        xhsFansLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tools.HideKeyBoard(mCon);
                ArrayList<SolrSimple> listName = new ArrayList<>();
                for (int i = 0;i< mCon.xBizParamAccount.getRedFansTypes().size();i++){
                    SolrSimple solrSimple = new SolrSimple();
                    solrSimple.setCode((String) ((Map) mCon.xBizParamAccount.getRedFansTypes().get(i)).get("code"));
                    solrSimple.setName((String) ((Map) mCon.xBizParamAccount.getRedFansTypes().get(i)).get("name"));
                    listName.add(solrSimple);
                }
                // Type 8 comes back to selecdSuccess as the xhsFansId case, which also toggles
                // xhsLinkLayout.
                selectBasePopupWindow = new SelectBasePopupWindow(mCon, PersonalSocialInfoFragment.this, mCon.getString(R.string.xiaohongshufensishu), listName, xhsFansId, 8);
                selectBasePopupWindow.showAtLocation(xhsFansLayout,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
            }
        });
        //微博粉丝数
        weiboFansLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tools.HideKeyBoard(mCon);
                ArrayList<SolrSimple> listName = new ArrayList<>();
                for (int i = 0;i< mCon.xBizParamAccount.getWeiboFansTypes().size();i++){
                    SolrSimple solrSimple = new SolrSimple();
                    solrSimple.setCode((String) ((Map) mCon.xBizParamAccount.getWeiboFansTypes().get(i)).get("code"));
                    solrSimple.setName((String) ((Map) mCon.xBizParamAccount.getWeiboFansTypes().get(i)).get("name"));
                    listName.add(solrSimple);
                }
                // Type 9 comes back as the wbFansId case, which also toggles wbLinkLayout.
                selectBasePopupWindow = new SelectBasePopupWindow(mCon, PersonalSocialInfoFragment.this, mCon.getString(R.string.weibofensishu), listName, wbFansId, 9);
                selectBasePopupWindow.showAtLocation(weiboFansLayout,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
            }
        });
        //查看小红书教程
        getXhsLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three tutorial handlers differ only in the fixed string put under the "url"
                // extra.
                Intent intent = new Intent();
                intent.setClass(mCon, ImagePagerActivity.class);
                intent.putExtra("url", "drawable://2131230972");
                startActivity(intent);
            }
        });
        //查看微博教程
        getWbAccountLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mCon, ImagePagerActivity.class);
                intent.putExtra("url", "drawable://2131230973");
                startActivity(intent);
            }
        });
        //查看淘宝教程
        getTbShopLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mCon, ImagePagerActivity.class);
                intent.putExtra("url", "drawable://2131230974");
                startActivity(intent);
            }
        });
    }

    /**
     * One-shot guard. request fills the form at most once per fragment instance, so later calls
     * cannot overwrite what the user has typed or picked.
     */
    private boolean isLoad = false;

    /**
     * Copies the account's values into the inputs and Id fields and sets the visibility of the
     * link sections. Call it after onCreateView has run, because it writes to the view fields
     * without null checks.
     */
    public void request(){
        if (isLoad){
            return;
        }
        // Set before the account null check. A first call made while xBizParamAccount is null
        // still uses up the single load, and nothing is filled.
        isLoad = true;
        //当前账号信息不为空
        if (mCon.xBizParamAccount != null){
            wxNickNameTv.setText(mCon.xBizParamAccount.getWxNickName());
            // Puts the cursor after the loaded text. The same is done for the WeChat number below.
            wxNickNameTv.setSelection(mCon.xBizParamAccount.getWxNickName().length());
            wxNoTv.setText(mCon.xBizParamAccount.getWxName());
            wxNoTv.setSelection(mCon.xBizParamAccount.getWxName().length());
            wxFriendTv.setText(mCon.xBizParamAccount.getWxFansName());
            // Values load in pairs: the name goes to the label, and the code goes to the Id field
            // that validation later reads.
            wxFriendId = mCon.xBizParamAccount.getWxFans();
            xhsFansTv.setText(mCon.xBizParamAccount.getRedFansName());
            xhsFansId = mCon.xBizParamAccount.getRedFans();
            getXhsLinkTv.setText(mCon.xBizParamAccount.getRedUrl());
            weiboFansTv.setText(mCon.xBizParamAccount.getWeiboFansName());
            wbFansId = mCon.xBizParamAccount.getWeiboFans();
            getWbAccountLinkTv.setText(mCon.xBizParamAccount.getWeiboUrl());
            tbLevelTv.setText(mCon.xBizParamAccount.getTaobaoFansName());
            tbLevelId = mCon.xBizParamAccount.getTaobaoFans();
            getTbShopLinkTv.setText(mCon.xBizParamAccount.getTaobaoUrl());

            // Same rule as selecdSuccess cases 8, 9 and 10. The loaded state therefore matches
            // what picking the same code would show.
            if ("000".equals(xhsFansId)){
                xhsLinkLayout.setVisibility(View.GONE);
            }else {
                xhsLinkLayout.setVisibility(View.VISIBLE);
            }

            if ("000".equals(wbFansId)){
                wbLinkLayout.setVisibility(View.GONE);
            }else {
                wbLinkLayout.setVisibility(View.VISIBLE);
            }

            if ("000".equals(tbLevelId)){
                tbLinkLayout.setVisibility(View.GONE);
            }else {
                tbLinkLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Checks the fields in a fixed order: nickname, WeChat number, wxFriendId, then xhsFansId with
     * its link, wbFansId with its link, and tbLevelId with its link. The first failure shows a
     * toast and returns null, so callers must treat null as "do not submit". If every check
     * passes, it returns a raw HashMap of request fields.
     */
    public HashMap getSocilInfo(){

        String wxNickName = wxNickNameTv.getText().toString().trim();
        if (TextUtils.isEmpty(wxNickName)){
            //请输入微信昵称
            ToastUtil.getInstance(mCon).show(getString(R.string.qingshuruweixnic));
            return null;
        }

        String wxName = wxNoTv.getText().toString().trim();
        if (TextUtils.isEmpty(wxName)){
            //微信号不能为空
            ToastUtil.getInstance(mCon).show(getString(R.string.weixinhaobunegnweikong));
            return null;
        }

        // Checks the stored code, not wxFriendTv. A label filled by request while getWxFans() is
        // empty still fails here.
        if (TextUtils.isEmpty(wxFriendId)){
            //微信好友数不能为空
            ToastUtil.getInstance(mCon).show(getString(R.string.weixinghaoyoushubunengweikong));
            return null;
        }

        if (TextUtils.isEmpty(xhsFansId)){
            //小红书粉丝数不能为空
            ToastUtil.getInstance(mCon).show(getString(R.string.xhsfensishubunengweikong));
            return null;
        }

        // Example: when xhsFansId is "000", both link checks are skipped and the field is cleared,
        // so redUrl below is built from an empty string. Any other code needs a non-empty link,
        // and a true result from Tools.isUrl also stops the method.
        if (!"000".equals(xhsFansId)){
            String redUrl = getXhsLinkTv.getText().toString().trim();
            if (TextUtils.isEmpty(redUrl)){
                //小红书账号链接不能为空
                ToastUtil.getInstance(mCon).show(getString(R.string.xhszhanghaolianjiebunegnweikong));
                return null;
            }if (Tools.isUrl(redUrl)){
                //链接格式不正确
                ToastUtil.getInstance(mCon).show(getString(R.string.zhengquedelinajiegeshi,getString(R.string.xiaohongshu)));
                return null;
            }
        }else {
            // Clearing the field means a link typed before switching to "000" is not sent.
            getXhsLinkTv.setText("");
        }

        if (TextUtils.isEmpty(wbFansId)){
            //微博粉丝数不能为空
            ToastUtil.getInstance(mCon).show(getString(R.string.weibofensishubunengweikong));
            return null;
        }

        if (!"000".equals(wbFansId)) {
            String weiboUrl = getWbAccountLinkTv.getText().toString().trim();
            if (TextUtils.isEmpty(weiboUrl)){
                //微博账号链接不能为空
                ToastUtil.getInstance(mCon).show(getString(R.string.weibozhanghaolianjiebunengweikong));
                return null;
            }if (Tools.isUrl(weiboUrl)){
                //链接格式不正确
                ToastUtil.getInstance(mCon).show(getString(R.string.zhengquedelinajiegeshi,getString(R.string.weibo)));
                return null;
            }
        }else {
            // Same clearing as the redUrl branch, so weiboUrl goes out built from empty text.
            getWbAccountLinkTv.setText("");
        }

        // The empty check for tbLevelId sits inside the non-"000" branch. Example: a null
        // tbLevelId is not equal to "000", so it enters the branch, TextUtils.isEmpty(null) is
        // true, and the level toast is shown. The Taobao link is only checked for emptiness.
        if (!"000".equals(tbLevelId)){
            if (TextUtils.isEmpty(tbLevelId)){
                //淘宝店等级不能为空
                ToastUtil.getInstance(mCon).show(getString(R.string.taobaojibiebunengweikong));
                return null;
            }

            String tbUrl = getTbShopLinkTv.getText().toString().trim();
            if (TextUtils.isEmpty(tbUrl)){
                //淘宝店铺链接不能为空
                ToastUtil.getInstance(mCon).show(getString(R.string.taobaodiainpulianjiebunengweikong));
                return null;
            }
        }else {
            getTbShopLinkTv.setText("");
        }

        // The three link values pass through Tools.getUrl. The codes and the trimmed WeChat texts
        // are put in as validated. userId is read from xBizParamAccount, which must be non-null at
        // this point.
        HashMap paramMap = new HashMap();
        paramMap.put("userId", mCon.xBizParamAccount.getUserId());
        paramMap.put("wxNickName",wxNickName);
        paramMap.put("wxName",wxName);
        paramMap.put("wxFans",wxFriendId);
        paramMap.put("redFans",xhsFansId);
        paramMap.put("redUrl", Tools.getUrl(getXhsLinkTv.getText().toString().trim()));
        paramMap.put("weiboFans",wbFansId);
        paramMap.put("weiboUrl", Tools.getUrl(getWbAccountLinkTv.getText().toString().trim()));
        paramMap.put("taobaoUrl", Tools.getUrl(getTbShopLinkTv.getText().toString().trim()));
        paramMap.put("taobaoFans",tbLevelId);
        return paramMap;
    }

    //弹窗选择结果
    @Override
    public void selecdSuccess(int businessType, SolrSimple ssBean) {
        // A null pick is ignored, so the previous code and label stay.
        if (ssBean == null) return;
        // The business types match those given to the popups in initListener: 7 for wxFriendId, 8
        // for xhsFansId, 9 for wbFansId, 10 for tbLevelId. Any other value changes nothing.
        switch (businessType) {
            case 10:    //选择淘宝等级
                tbLevelId = ssBean.getCode();
                tbLevelTv.setText(ssBean.getName());

                if ("000".equals(tbLevelId)){
                    tbLinkLayout.setVisibility(View.GONE);
                }else {
                    tbLinkLayout.setVisibility(View.VISIBLE);
                }
                break;
            case 7:     //选择微信好友数
                wxFriendId = ssBean.getCode();
                wxFriendTv.setText(ssBean.getName());
                break;
            case 8:     //选择小红书粉丝数
                xhsFansId = ssBean.getCode();
                xhsFansTv.setText(ssBean.getName());

                if ("000".equals(xhsFansId)){
                    xhsLinkLayout.setVisibility(View.GONE);
                }else {
                    xhsLinkLayout.setVisibility(View.VISIBLE);
                }
                break;
            case 9:     //选择微博粉丝数
                wbFansId = ssBean.getCode();
                weiboFansTv.setText(ssBean.getName());

                if ("000".equals(wbFansId)){
                    wbLinkLayout.setVisibility(View.GONE);
                }else {
                    wbLinkLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
