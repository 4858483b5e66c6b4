/*
 * Shows a sign-up status screen for an exhibition: an icon, a title and a message chosen from the
 * launching intent, with the back and confirm buttons both closing it. process checks the extras
 * in a fixed order and stops at the first match: an order_status of "5", then a non-empty keyword,
 * then the sign status of a SolrExhibition passed under activity_no.
 */
package w.x.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import custom.library.BaseActivity;

import w.x.R;
import w.x.bean.SolrExhibition;

/*
 * 报名状态
 */
public class ShopMeetingStatusActivity extends BaseActivity {
    private ImageView icon;
    private TextView title;
    private TextView message;
    private TextView confirm;
    private SolrExhibition solrExhibition;

    @Override
    protected int initPageLayoutID() {
        return R.layout.shop_meet_status;
    }

    @Override
    protected void initPageView() {
        icon = (ImageView) findViewById(R.id.sms_icon);
        title = (TextView) findViewById(R.id.sms_title);
        message = (TextView) findViewById(R.id.sms_message);
        confirm = (TextView) findViewById(R.id.sms_confrim);
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.leftRel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        Intent it = getIntent();
        if (it == null) {
            return;
        } else {
            String keyword = it.getStringExtra("keyword");
            String order_status = it.getStringExtra("order_status");
            // order_status "5" shows the under-review state and wins over any keyword or
            // exhibition extra.
            if (!TextUtils.isEmpty(order_status) && "5".equals(order_status)) {
                icon.setImageResource(R.drawable.wx138_031);
                title.setText(
                        getString(R.string.baomingshenghezhong));
                message.setText(getString(R.string.juticanyufangshi));
                return;
            }
            if (!TextUtils.isEmpty(keyword)) {
                icon.setImageResource(R.drawable.wx152_03);
                title.setText(
                        getString(R.string.baomingchenggong));
                // The keyword is formatted into the tip3333 string.
                message.setText(getString(R.string.tip3333, keyword));
                return;
            }
            // The activity_no extra carries a serialized SolrExhibition object; without one the
            // screen keeps its layout defaults.
            solrExhibition = (SolrExhibition) it.getSerializableExtra("activity_no");

            if (solrExhibition == null) {
                return;
            }
            // Status "99" shows the not-approved state and "5" the under-review state; any other
            // status leaves the layout's defaults.
            switch (solrExhibition.getSignStatus()) {
                case "99":
                    icon.setImageResource(R.drawable.wx140_031);
                    title.setText(getString(R.string.shengheweitongguo));
                    message.setText(getString(R.string.duibuqi));
                    break;
                case "5":
                    icon.setImageResource(R.drawable.wx138_031);
                    title.setText(
                            getString(R.string.baomingshenghezhong));
                    message.setText(getString(R.string.juticanyufangshi));
                    break;
                default:
                    break;
            }
        }
    }
}
