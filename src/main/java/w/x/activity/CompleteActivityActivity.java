/*
 * Collects a WeChat id and a phone number to complete an advert entry, and sends them along with
 * media links handed over by the previous screen. process copies the video, image, link and
 * advert-code extras into fields. The confirm button checks both inputs, builds the
 * advertUpdateUser request from those fields and the two inputs, and on success shows the server
 * message and moves on to ForwardActivity.
 */
package w.x.activity;

import android.content.Intent;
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
import w.x.bean.SolrAdvert;
import w.x.hepler.NetHeaderHelper;
import w.x.request.BaseRequest;
import w.x.tools.Tools;

/**
 * 完善活动信息
 *
 */
public class CompleteActivityActivity extends BaseActivity {
    private EditText phone;
    private EditText wx;
    private TextView confirm;
    /**
     * These six fields stay null unless process finds the matching extras, and null values go into
     * the request map as they are.
     */
    private String videoUrl;
    private String image1Url;
    private String image2Url;
    private String image3Url;
    private String linkUrl;
    private String advertCode;

    @Override
    protected int initPageLayoutID() {
        return R.layout.complete_activity;
    }

    @Override
    protected void initPageView() {
        wx = ((EditText) findViewById(R.id.ca_wx_hao));
        phone = ((EditText) findViewById(R.id.ca_phone));
        confirm = (TextView) findViewById(R.id.ca_confirm);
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
                String wxHao = wx.getText().toString().trim();
                String phoneHao = phone.getText().toString().trim();
                // Either blank field stops the submit with a toast; input is trimmed first, so
                // whitespace-only counts as empty.
                if(TextUtils.isEmpty(wxHao)){
                    ToastUtil.getInstance(CompleteActivityActivity.this).show(getString(R.string.weixinghaobunengweikong));
                    return;
                }
                if(TextUtils.isEmpty(phoneHao)){
                    ToastUtil.getInstance(CompleteActivityActivity.this).show(getString(R.string.shoujihaobunengweikong));
                    return;
                }
                HashMap<String, Object> postParams = new HashMap<String, Object>();
                postParams.put("advert_code",advertCode);
                // image2 decides the mode: without it the video URL goes in user_url1, with it the
                // two images fill user_url1 and user_url2.
                if(TextUtils.isEmpty(image2Url)){
                    postParams.put("user_url1",videoUrl);
                }else{
                    postParams.put("user_url1",image1Url);
                    postParams.put("user_url2",image2Url);
                }
                // A non-empty link containing "http" is passed through Tools.getUrl first;
                // otherwise it is sent unchanged, including when it is null.
                postParams.put("user_url3",!TextUtils.isEmpty(linkUrl)&& linkUrl.indexOf("http")!=-1?Tools.getUrl(linkUrl):linkUrl);
                postParams.put("user_url4",image3Url);
                // The phone verification code is always sent empty.
                postParams.put("user_phone_code","");
                postParams.put("user_phone",phoneHao);
                postParams.put("user_weixin",wxHao);
                // 此处使用类SolrAdvert是用不到的，其实是需要服务器返回的一个消息的
                BaseRequest baseRequest = new BaseRequest(
                        CompleteActivityActivity.this, NetHeaderHelper.getInstance()
                        .getParam(postParams, DefaultVariable.advertUpdateUser), SolrAdvert.class,
                        new BaseRequest.RequestSuccess() {

                            @Override
                            public void initData(Object obj, String resultMsg) {
                                // The server's resultMsg is shown as is, then this screen is
                                // finished so going back does not return to the form.
                                ToastUtil.getInstance(CompleteActivityActivity.this).show(resultMsg);
                                Intent intent = new Intent();
                                intent.setClass(CompleteActivityActivity.this, ForwardActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        });
                VolleyController.getInstance(CompleteActivityActivity.this).addToRequestQueue(
                        baseRequest);
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Extras are read only when an intent exists; each missing extra leaves its field null.
        if(intent!=null){
            videoUrl = intent.getStringExtra("video");
            image1Url = intent.getStringExtra("image1");
            image2Url = intent.getStringExtra("image2");
            image3Url = intent.getStringExtra("image3");
            linkUrl = intent.getStringExtra("link");
            advertCode = intent.getStringExtra("advertCode");
        }
    }
}
