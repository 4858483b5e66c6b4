/*
 * Shows one SolrAdvert, received as a Serializable intent extra, as a status screen and sends the
 * confirm button to the next step. process picks the first matching case from the advert's status,
 * draft-audit value and express URL, then sets the icon, title, info text and button label for
 * that case and returns. The confirm listener tests the same conditions in the same order, so each
 * button label matches the screen the button opens. A top-right button opens the Unicorn
 * customer-service screen, and the wuliu view opens WebActivity with the advert's express memo and
 * URL. Both listeners read the solrAdvert field that process assigns.
 */
package w.x.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;

import custom.library.BaseActivity;

import w.x.R;
import w.x.bean.SolrAdvert;
import w.x.hepler.UserInfo;

public class WaitSampleActivity extends BaseActivity {
    /**
     * confirm is the one action button, and both its label and its target depend on the advert's
     * state.
     */
    private TextView confirm, status, info, wuliu;
    private ImageView icon;
    private TextView title;
    /**
     * Assigned in process from the "solrActivity" extra and read by the confirm and wuliu
     * handlers. It is passed on to the next screens under the same key.
     */
    private SolrAdvert solrAdvert;
    /**
     * layout1 and layout2 are always toggled opposite to each other, and only in the express-URL
     * branches of process.
     */
    private RelativeLayout layout1;
    private LinearLayout layout2;

    @Override
    protected int initPageLayoutID() {
        return R.layout.wait_sample;
    }

    @Override
    protected void initPageView() {
        confirm = findViewById(R.id.ws_confirm);
        status = findViewById(R.id.ws_statue);
        info = findViewById(R.id.ws_info);
        wuliu = findViewById(R.id.ws_wuliu);
        layout1 = findViewById(R.id.ws_joined_layout);
        layout2 = findViewById(R.id.ws_layout2);
        icon = findViewById(R.id.ws_icon);
        title = findViewById(R.id.ws_title);
        ((TextView) findViewById(R.id.rightBtn)).setText(getString(R.string.lianxikefu));
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.rightRel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current user id is the consult source's first argument, so the service
                // session is tied to this user.
                ConsultSource source = new ConsultSource(UserInfo.getUserId(WaitSampleActivity.this), "b", "");
                Unicorn.openServiceActivity(WaitSampleActivity.this, getString(R.string.rengongkefu), source);
            }
        });
        wuliu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(WaitSampleActivity.this, WebActivity.class);
                intent.putExtra("isWuLiu", solrAdvert.getUserExpressMemo()); // 代表物流信息
                intent.putExtra("web_title", getString(R.string.wuliluxinxi));
                intent.putExtra("web_url", solrAdvert.getUserExpressUrl());
                startActivity(intent);
            }
        });
        findViewById(R.id.leftRel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Branch order mirrors process: status "6" first, then status "4" split by a
                // draft-audit value of "0" or "1", then an empty express URL, then the rest.
                // Changing one side without the other makes the label disagree with the target.
                if ("6".equals(solrAdvert.getStatus())) {
                    Intent intent = new Intent();
                    intent.setClass(WaitSampleActivity.this, DownLoadDraftActivity.class);
                    intent.putExtra("solrActivity", solrAdvert);
                    startActivity(intent);
                    finish();
                } else if ("4".equals(solrAdvert.getStatus()) && "0".equals(solrAdvert.getUserDraftAudit())) {
                    Intent intent = new Intent();
                    intent.setClass(WaitSampleActivity.this, UploadDraftActivity.class);
                    intent.putExtra("solrActivity", solrAdvert);
                    startActivity(intent);
                    finish();
                } else if ("4".equals(solrAdvert.getStatus()) && "1".equals(solrAdvert.getUserDraftAudit())) {
                    Intent intent = new Intent();
                    intent.setClass(WaitSampleActivity.this, DownLoadDraftActivity.class);
                    intent.putExtra("solrActivity", solrAdvert);
                    startActivity(intent);
                    finish();
                } else if (TextUtils.isEmpty(solrAdvert.getUserExpressUrl())) {
                    Intent intent = new Intent();
                    intent.setClass(WaitSampleActivity.this, ForwardActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent();
                    // The advert extra is put before the class is chosen, so every sub-branch
                    // forwards it.
                    intent.putExtra("solrActivity", solrAdvert);
                    // 投稿草稿
                    if ("1".equals(solrAdvert.getDraft())) {
                        intent.setClass(WaitSampleActivity.this, UploadDraftActivity.class);
                        intent.putExtra("solrActivity", solrAdvert);
                        startActivity(intent);
                    } else if ("1".equals(solrAdvert.getUpload())) {
                        // A feedback value other than "1", "2" or "4" matches no case and opens
                        // nothing. Only the "4" case also finishes this screen.
                        switch (solrAdvert.getFeedback()) {
                            case "1": // 图文
                                intent.setClass(WaitSampleActivity.this, UploadImageActivity.class);
                                startActivity(intent);
                                break;
                            case "2": // 视频
                                intent.setClass(WaitSampleActivity.this, UploadVideoActivity.class);
                                startActivity(intent);
                                break;
                            case "4": // 问卷
                                intent.setClass(WaitSampleActivity.this, WebActivity.class);
                                // The user id is concatenated straight onto the survey URL with no
                                // separator added.
                                intent.putExtra("web_url", solrAdvert.getUserSurveyUrl() + UserInfo.getUserId(WaitSampleActivity.this));
                                startActivity(intent);
                                finish();
                                break;
                        }
                    } else {
                        // With neither getDraft nor getUpload equal to "1", the upload time goes
                        // to ShopMeetingStatusActivity as the "keyword" extra.
                        intent.setClass(WaitSampleActivity.this, ShopMeetingStatusActivity.class);
                        intent.putExtra("keyword", solrAdvert.getUploadTime());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // The advert arrives under "solrActivity", the same key this screen uses when handing
            // it on.
            solrAdvert = (SolrAdvert) intent.getSerializableExtra("solrActivity");
        }
        // Each early return leaves layout1, layout2, the status text and the wuliu visibility as
        // the layout inflated them. Only the two express-URL branches below set those.
        if ("6".equals(solrAdvert.getStatus())) {
            icon.setBackgroundResource(R.drawable.wx172_03);
            title.setText(getString(R.string.shenheweitongguo));
            info.setText(solrAdvert.getUserAuditMemo());
            confirm.setText(getString(R.string.zhengshishangchuan));
            return;
        }
        if ("4".equals(solrAdvert.getStatus()) && "0".equals(solrAdvert.getUserDraftAudit())) {
            icon.setBackgroundResource(R.drawable.wx172_03);
            title.setText(getString(R.string.nintijiaodecaogaoweitongguo));
            info.setText(solrAdvert.getUserDraftAuditMemo());
            confirm.setText(getString(R.string.chongxinsahngchuancaogao));
            return;
        }
        if ("4".equals(solrAdvert.getStatus()) && "1".equals(solrAdvert.getUserDraftAudit())) {
            // Among the early-return cases, only this draft-approved one hides the top-right
            // service button.
            findViewById(R.id.rightRel).setVisibility(View.GONE);
            icon.setBackgroundResource(R.drawable.wx172_03);
            title.setText(getString(R.string.nindecaogaoyitongguo));
            info.setText(getString(R.string.qingninganzhaocaogaozhongdewenzi));
            confirm.setText(getString(R.string.chakancaogaobingxiazai));
            return;
        }

        // No express URL yet: layout1 replaces layout2 and the service button is hidden.
        if (TextUtils.isEmpty(solrAdvert.getUserExpressUrl())) {
            layout1.setVisibility(View.VISIBLE);
            layout2.setVisibility(View.GONE);
            confirm.setText(getString(R.string.huidaoshouye));
            String s = getString(R.string.ws_tip, getString(R.string.qidaoshigegongzuori));
            // indexOf finds where the substituted phrase landed in the formatted text so the
            // colour span can start there. For example, a phrase placed at index 5 colours
            // characters 5 through 12, because the exclusive end is 13.
            int index = s.indexOf(getString(R.string.qidaoshigegongzuori));
            SpannableString spannableString = new SpannableString(s);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#e73739")), index, index + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            info.setText(spannableString);
            findViewById(R.id.rightRel).setVisibility(View.GONE);
        } else {
            layout1.setVisibility(View.GONE);
            layout2.setVisibility(View.VISIBLE);
            if ("1".equals(solrAdvert.getDraft())) {
                confirm.setText(getString(R.string.shangchuantougaocaogao));
            } else {
                confirm.setText(getString(R.string.woyishoudaoyangp));
            }
            if (!TextUtils.isEmpty(solrAdvert.getUserExpressUrl())) {
                wuliu.setVisibility(View.VISIBLE);
            } else {
                wuliu.setVisibility(View.GONE);
            }
            // Same span logic as above, applied to the status line instead of info.
            String s = getString(R.string.dangqianrenwuzhuangtai, getString(R.string.qidaoshigegongzuori));
            int index = s.indexOf(getString(R.string.qidaoshigegongzuori));
            SpannableString spannableString = new SpannableString(s);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#e73739")), index, index + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            status.setText(spannableString);
            // This branch is the only one that makes the service button visible.
            findViewById(R.id.rightRel).setVisibility(View.VISIBLE);
        }
    }
}
