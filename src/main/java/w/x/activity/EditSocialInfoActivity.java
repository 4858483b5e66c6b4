/*
 * Edits one social account passed in as the "sns_account" extra and saves it to the server.
 * process fills the three fields and sets the titles and hints by account type. The save button
 * checks the fields, writes them into the same XAccountSNS object and sends it with the
 * userSnsSave parameter. On success it returns the updated object as result code 99. The tip icon
 * opens an example image dialog picked by type, and both save and the tip return at once when no
 * account was passed.
 */
package w.x.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.DefaultVariable;
import com.common.views.dialogs.ImageExhibitionDialog;

import custom.library.BaseActivity;
import custom.library.controller.VolleyController;
import custom.library.tools.ToastUtil;

import w.x.R;
import w.x.bean.CommonPage;
import w.x.bean.XAccountSNS;
import w.x.hepler.NetHeaderHelper;
import w.x.request.BaseRequest;
import w.x.tools.Tools;

/**
 * 编辑社交账号界面
 */
public class EditSocialInfoActivity extends BaseActivity {
    /**
     * Label and input pairs for the three edited values: name, UID and fans count. process
     * relabels them for each account type.
     */
    private TextView userNameTitle;
    private EditText userName;
    private TextView uidTitle;
    private EditText uid;
    private TextView fansNumTitle;
    private EditText fansNum;
    private TextView title;
    private ImageView plamTip;
    /**
     * The account being edited. It is changed in place only after every check passes, then sent
     * and handed back to the caller.
     */
    XAccountSNS xAccountSNS;
    /**
     * Built on each tip tap for the types that have an example. It stays null for wechat, whose
     * tip icon is hidden.
     */
    private ImageExhibitionDialog imageExhibitionDialog;

    @Override
    protected int initPageLayoutID() {
        return R.layout.edit_social_info;
    }

    /**
     * Returns 0 for anything Integer.parseInt rejects, so the caller's positive test fails for
     * text and overflow alike. For example, "12a" and "3000000000" give 0 and "-5" gives -5, and
     * all three are refused.
     */
    private static int parseFansNum(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    protected void initPageView() {
        // This screen uses the second left button and labels the right one as save.
        findViewById(R.id.leftBtn).setVisibility(View.GONE);
        findViewById(R.id.leftBtn2).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.rightBtn)).setText(R.string.baocun);
        userNameTitle = (TextView) findViewById(R.id.esi_user_name_title);
        userName = (EditText) findViewById(R.id.esi_user_name);
        uidTitle = (TextView) findViewById(R.id.esi_uid_title);
        uid = (EditText) findViewById(R.id.esi_uid);
        fansNumTitle = (TextView) findViewById(R.id.esi_fans_num_title);
        fansNum = (EditText) findViewById(R.id.esi_fans_num);
        title = (TextView) findViewById(R.id.titleTv);
        plamTip = (ImageView) findViewById(R.id.esi_tip);
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.leftBtn2).setOnClickListener(v -> {
            Tools.HideKeyBoard(this);
            finish();
        });
        findViewById(R.id.rightBtn).setOnClickListener(v -> {
            // The keyboard is hidden first, even when the save is refused below.
            Tools.HideKeyBoard(this);
            if (xAccountSNS == null) {
                return;
            }
            String accountStr = userName.getText().toString().trim();
            String uidStr = uid.getText().toString().trim();
            String fansNumStr = fansNum.getText().toString().trim();
            // Checks run in order: name, then UID, then fans count. The first failure shows its
            // toast and stops, leaving the account untouched.
            if (TextUtils.isEmpty(accountStr)) {
                ToastUtil.getInstance(this).show(getString(R.string.bunengweikong, getString(R.string.yonghuming)));
                return;
            }
            if (TextUtils.isEmpty(uidStr)) {
                ToastUtil.getInstance(this).show(getString(R.string.bunengweikong, getString(R.string.userUID)));
                return;
            }
            // A valid count is non-empty and parses to at least 1. The empty branch is the
            // accepted case.
            if (!TextUtils.isEmpty(fansNumStr) && parseFansNum(fansNumStr) > 0) {

            } else {
                ToastUtil.getInstance(this).show(getString(R.string.fensishubixudayu0));
                return;
            }
            xAccountSNS.setAccount(accountStr);
            xAccountSNS.setSnsId(uidStr);
            // Parsing again cannot throw here, because the check above already accepted the text
            // as a positive int; for example, "120" becomes 120.
            xAccountSNS.setFans(Integer.parseInt(fansNumStr));
            // NetHeaderHelper wraps the edited account with the userSnsSave parameter. The
            // response is parsed as CommonPage, but the callback only uses the message.
            BaseRequest baseRequest = new BaseRequest(this, NetHeaderHelper.getInstance().getParam(xAccountSNS, DefaultVariable.userSnsSave),
                    CommonPage.class, new BaseRequest.RequestSuccess() {

                @Override
                public void initData(Object object, String message) {
                    ToastUtil.getInstance(EditSocialInfoActivity.this).show(message, getString(R.string.caozuochenggong));
                    Intent intent = new Intent();
                    intent.putExtra("sns_account", xAccountSNS);
                    // Result code 99 with the edited account under "sns_account" tells the caller
                    // what changed. Leaving by the left button sets no result, so the caller sees
                    // the default canceled result.
                    setResult(99, intent);
                    finish();
                }
            });
            VolleyController.getInstance(this).addToRequestQueue(baseRequest);
        });
        plamTip.setOnClickListener(v -> {
            if (xAccountSNS == null) {
                return;
            }
            // wechat creates no dialog; each other type passes its own index to the dialog. An
            // unknown type also leaves the field as it was, so nothing shows.
            switch (xAccountSNS.getType()) {
                case "wechat":
                    break;
                case "bili":
                    imageExhibitionDialog = new ImageExhibitionDialog(this, R.style.login_out_dialog, 8, "");
                    break;
                case "tiktok":
                    imageExhibitionDialog = new ImageExhibitionDialog(this, R.style.login_out_dialog, 5, "");
                    break;
                case "kwai":
                    imageExhibitionDialog = new ImageExhibitionDialog(this, R.style.login_out_dialog, 9, "");
                    break;
                case "red":
                    imageExhibitionDialog = new ImageExhibitionDialog(this, R.style.login_out_dialog, 6, "");
                    break;
                case "weibo":
                    imageExhibitionDialog = new ImageExhibitionDialog(this, R.style.login_out_dialog, 7, "");
                    break;
            }
            if (imageExhibitionDialog != null) {
                imageExhibitionDialog.showWindow();
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        xAccountSNS = (XAccountSNS) intent.getSerializableExtra("sns_account");
        // With no account extra the screen keeps the layout's default texts, and save and the tip
        // icon do nothing.
        if (xAccountSNS != null) {
            userName.setText(xAccountSNS.getAccount());
            uid.setText(xAccountSNS.getSnsId());
            // The int count is turned into text so it can be edited and parsed back on save.
            fansNum.setText(xAccountSNS.getFans() + "");
            // The tip is shown by default and hidden only for wechat below; INVISIBLE keeps its
            // space in the layout.
            plamTip.setVisibility(View.VISIBLE);
            // An unrecognised type keeps the layout's default titles and hints but still shows the
            // tip icon, whose tap then opens nothing.
            switch (xAccountSNS.getType()) {
                // wechat gets its own labels for all three fields. The other five types share the
                // user name, account link and fans labels, with each hint prefixed by the platform
                // name.
                case "wechat":
                    title.setText(getString(R.string.weixin));
                    userNameTitle.setText(getString(R.string.weixingming));
                    userName.setHint(getString(R.string.qingshuru5s, getString(R.string.weixingming)));
                    uidTitle.setText(getString(R.string.weixinid));
                    uid.setHint(getString(R.string.qingshuru5s, getString(R.string.weixinid)));
                    fansNumTitle.setText(getString(R.string.weixhaoyshul));
                    fansNum.setHint(getString(R.string.qingshuru5s, getString(R.string.weixhaoyshul)));
                    plamTip.setVisibility(View.INVISIBLE);
                    break;
                case "bili":
                    title.setText(getString(R.string.bzhan));
                    userNameTitle.setText(getString(R.string.yonghuming));
                    userName.setHint(getString(R.string.qingshuru5s, getString(R.string.bzhan) + getString(R.string.yonghuming)));
                    uidTitle.setText(getString(R.string.zhanghaolianjie));
                    uid.setHint(getString(R.string.qingshuru5s, getString(R.string.bzhan) + getString(R.string.zhanghaolianjie)));
                    fansNumTitle.setText(getString(R.string.fansNum));
                    fansNum.setHint(getString(R.string.qingshuru5s, getString(R.string.bzhan) + getString(R.string.fansNum)));
                    break;
                case "tiktok":
                    title.setText(getString(R.string.douyin));
                    userNameTitle.setText(getString(R.string.yonghuming));
                    userName.setHint(getString(R.string.qingshuru5s, getString(R.string.douyin) + getString(R.string.yonghuming)));
                    uidTitle.setText(getString(R.string.zhanghaolianjie));
                    uid.setHint(getString(R.string.qingshuru5s, getString(R.string.douyin) + getString(R.string.zhanghaolianjie)));
                    fansNumTitle.setText(getString(R.string.fansNum));
                    fansNum.setHint(getString(R.string.qingshuru5s, getString(R.string.douyin) + getString(R.string.fansNum)));
                    break;
                case "kwai":
                    title.setText(getString(R.string.kuaishou));
                    userNameTitle.setText(getString(R.string.yonghuming));
                    userName.setHint(getString(R.string.qingshuru5s, getString(R.string.kuaishou) + getString(R.string.yonghuming)));
                    uidTitle.setText(getString(R.string.zhanghaolianjie));
                    uid.setHint(getString(R.string.qingshuru5s, getString(R.string.kuaishou) + getString(R.string.zhanghaolianjie)));
                    fansNumTitle.setText(getString(R.string.fansNum));
                    fansNum.setHint(getString(R.string.qingshuru5s, getString(R.string.kuaishou) + getString(R.string.fansNum)));
                    break;
                case "red":
                    title.setText(getString(R.string.xiaohongshu));
                    userNameTitle.setText(getString(R.string.yonghuming));
                    userName.setHint(getString(R.string.qingshuru5s, getString(R.string.xiaohongshu) + getString(R.string.yonghuming)));
                    uidTitle.setText(getString(R.string.zhanghaolianjie));
                    uid.setHint(getString(R.string.qingshuru5s, getString(R.string.xiaohongshu) + getString(R.string.zhanghaolianjie)));
                    fansNumTitle.setText(getString(R.string.fansNum));
                    fansNum.setHint(getString(R.string.qingshuru5s, getString(R.string.xiaohongshu) + getString(R.string.fansNum)));
                    break;
                case "weibo":
                    title.setText(getString(R.string.weibo));
                    userNameTitle.setText(getString(R.string.yonghuming));
                    userName.setHint(getString(R.string.qingshuru5s, getString(R.string.weibo) + getString(R.string.yonghuming)));
                    uidTitle.setText(getString(R.string.zhanghaolianjie));
                    uid.setHint(getString(R.string.qingshuru5s, getString(R.string.weibo) + getString(R.string.zhanghaolianjie)));
                    fansNumTitle.setText(getString(R.string.fansNum));
                    fansNum.setHint(getString(R.string.qingshuru5s, getString(R.string.weibo) + getString(R.string.fansNum)));
                    break;
            }
        }
    }
}
