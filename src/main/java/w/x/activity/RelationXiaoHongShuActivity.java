/*
 * Lets the user save an account name and a link to the server. The screen starts read-only: editBg
 * covers the inputs and absorbs taps through its empty click listener. The first tap on the right
 * button hides editBg, relabels the button with R.string.baocun and sets isEdit; later taps
 * require both fields to be filled and then call requestData. A successful save stores the link
 * through UserInfo.setRedUrl and closes the screen.
 */
package w.x.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.base.DefaultVariable;
import custom.library.BaseActivity;
import custom.library.controller.VolleyController;
import custom.library.tools.ToastUtil;

import java.util.HashMap;

import w.x.R;
import w.x.hepler.NetHeaderHelper;
import w.x.hepler.UserInfo;
import w.x.request.BaseRequest;
import w.x.tools.Tools;

/**
 * 小红书绑定
 */
public class RelationXiaoHongShuActivity extends BaseActivity {
    private TextView rightBtn, tip2;
    private EditText user, link;
    private boolean isEdit;
    private View editBg;

    @Override
    protected void initPageView() {
        ((TextView) findViewById(R.id.titleTv)).setText(getString(R.string.guanlianxiaohongshu));
        rightBtn = (TextView) findViewById(R.id.rightBtn);
        user = (EditText) findViewById(R.id.relation_user);
        link = (EditText) findViewById(R.id.relation_link);
        tip2 = (TextView) findViewById(R.id.relationxhs_tip2);
        editBg = findViewById(R.id.relationxhs_view);

        // Fills R.string.tip3_ with the R.string.fuzhilianjie text wrapped in single quotes.
        tip2.setText(getString(R.string.tip3_, "'" + getString(R.string.fuzhilianjie) + "'"));
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.leftRel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.HideKeyBoard(RelationXiaoHongShuActivity.this);
                finish();
            }
        });

        findViewById(R.id.rightRel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.HideKeyBoard(RelationXiaoHongShuActivity.this);
                // In edit mode both fields must be non-empty; the early return keeps isEdit true,
                // so the user can retry a save that did not succeed.
                if (isEdit) {
                    String account = user.getText().toString().trim();
                    String linkStr = link.getText().toString().trim();
                    if (TextUtils.isEmpty(account)) {
                        ToastUtil.getInstance(RelationXiaoHongShuActivity.this).show(getString(R.string.qingshuruxiaohongshuzhanghao));
                        return;
                    }

                    if (TextUtils.isEmpty(linkStr)) {
                        ToastUtil.getInstance(RelationXiaoHongShuActivity.this).show(getString(R.string.qingzhantiexiaohongshuzhanghaolianjie));
                        return;
                    }

                    requestData(account, linkStr);
                    return;
                } else {
                    editBg.setVisibility(View.GONE);
                    rightBtn.setText(getString(R.string.baocun));
                }
                // Reached only from the else branch, so this always switches isEdit from false to
                // true.
                isEdit = !isEdit;
            }
        });


        // The empty listener makes the overlay clickable, so it absorbs touches aimed at the
        // fields beneath it until it is hidden.
        editBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Sends the user id from UserInfo with the account and link; on success the link is also
     * stored in UserInfo before the screen closes.
     */
    public void requestData(String redAccount, String redUrl) {
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("userId", UserInfo.getUserId(this));
        param.put("redAccount", redAccount);
        param.put("redUrl", redUrl);

        BaseRequest request = new BaseRequest(this, NetHeaderHelper.getInstance().getParam(param, DefaultVariable.userAdvertSave), String.class, new BaseRequest.RequestSuccess() {
            @Override
            public void initData(Object back, String logstr) {
                ToastUtil.getInstance(RelationXiaoHongShuActivity.this).show(logstr, (getString(R.string.caozuochenggong)));
                UserInfo.setRedUrl(RelationXiaoHongShuActivity.this, redUrl);
                RelationXiaoHongShuActivity.this.finish();
            }
        });
        VolleyController.getInstance(this).addToRequestQueue(request);
    }


    @Override
    protected void process(Bundle arg0) {
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.relationxhs;
    }
}
