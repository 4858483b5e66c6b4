/*
 * Shows the detail of one friend reward entry. It reads the XAgentProject passed in the intent,
 * requests the advert detail for that entry's advert code, and then fills the page from both the
 * response and the passed entry. requestData depends on process having set xAgentProject, so
 * nothing is requested when the extra or its advert code is missing.
 */
package w.x.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.DefaultVariable;
import custom.library.BaseActivity;
import custom.library.adapter.BaseImageAdapter;
import custom.library.controller.VolleyController;

import java.util.HashMap;

import w.x.R;
import w.x.bean.SolrAdvert;
import w.x.bean.XAgentProject;
import w.x.hepler.NetHeaderHelper;
import w.x.request.BaseRequest;

public class MineRewardDetailsActivity extends BaseActivity {

    private ImageView icon;
    private TextView title, info,wxNum,phone,status,price;
    private SolrAdvert solrAdvert;
    private XAgentProject xAgentProject;

    @Override
    protected void initPageView() {
        TextView titleTextView = (TextView) findViewById(R.id.titleTv);
        titleTextView.setText(getString(R.string.xiangqing));
        icon = (ImageView)findViewById(R.id.mrfd_icon);
        title = (TextView)findViewById(R.id.mrfd_title);
        info = (TextView)findViewById(R.id.mrfd_info);
        wxNum = (TextView)findViewById(R.id.mrfd_wx_num);
        phone = (TextView)findViewById(R.id.mrfd_phone);
        status = (TextView)findViewById(R.id.mrfd_status);
        price = (TextView)findViewById(R.id.mrfd_price);
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.leftRel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void process(Bundle arg0) {
        Intent intent = getIntent();
        if(intent == null){
            return;
        }
        // The entry arrives as a Serializable extra under the key "advertCode", not as a bare code
        // string.
        xAgentProject = (XAgentProject) intent.getSerializableExtra("advertCode");
        // Without an advert code there is nothing to query, so the page keeps its empty views.
        if(xAgentProject == null || TextUtils.isEmpty(xAgentProject.getAdvertCode())){
            return;
        }
        requestData();
    }

    public void requestData() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The server identifies the advert by the advert_code parameter taken from the passed
        // entry.
        params.put("advert_code", xAgentProject.getAdvertCode());

        BaseRequest request = new BaseRequest(this, NetHeaderHelper.getInstance()
                .getParam(params, DefaultVariable.advertItemDetail),
                SolrAdvert.class, new BaseRequest.RequestSuccess() {
            @Override
            public void initData(Object success, String param) {
                solrAdvert = (SolrAdvert) success;
                if (solrAdvert != null) {
                    // The image, title, description and price come from the server response. The
                    // WeChat name, phone and status come from the entry passed in the intent.
                    imageLoader.displayImage(solrAdvert.getImageFactory(),
                            icon, BaseImageAdapter
                                    .getDisplayImageOptions(R.drawable.default_product_image),
                            BaseImageAdapter.getAnimateFirstListener());
                    title.setText(solrAdvert.getFactoryName());
                    info.setText(solrAdvert.getAdvertName());
                    wxNum.setText(xAgentProject.getWxName());
                    // Only phones longer than four characters get their last four shown; a phone
                    // of exactly four is left blank here.
                    if(!TextUtils.isEmpty(xAgentProject.getPhone()) && xAgentProject.getPhone().length() > 4){
                        phone.setText(xAgentProject.getPhone().substring(xAgentProject.getPhone().length() - 4));
                    }
                    price.setText(getString(R.string.price, solrAdvert.getAgentReward()));

                    // Status codes map to fixed labels; "8" and "10" share the same label. Any
                    // other code leaves the status text unchanged.
                    switch (xAgentProject.getStatus()){
                        case "5":
                            status.setText(getString(R.string.daishangchuan));
                            break;
                        case "8":
                            status.setText(getString(R.string.shenghezhong));
                            break;
                        case "9":
                            status.setText(getString(R.string.shenhetongguo));
                            break;
                        case "10":
                            status.setText(getString(R.string.shenghezhong));
                            break;
                        case "80":
                            status.setText(getString(R.string.renshuyiman));
                            break;
                        case "90":
                            status.setText(getString(R.string.yifafang));
                            break;
                        case "99":
                            status.setText(getString(R.string.weitongguo));
                            break;
                        case "100":
                            status.setText(getString(R.string.yijieshu));
                            break;
                        case "0":
                            status.setText(getString(R.string.chakanxiangqing));
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        VolleyController.getInstance(this).addToRequestQueue(request);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.mine_reward_friend_details;
    }

}
