/*
 * Shows the user's point records in a paged pull-to-refresh list under a header that displays a
 * level image and tips taken from the response. process creates the PageSet and sends the first
 * request with its page number and size. The callback stores the response in commonParamPage, sets
 * the header from its "point" params and appends the records to CreditAdapter. Both tip views open
 * a CreditDialog built from commonParamPage, passing the field's current value, which is null
 * until the first response arrives.
 */
package w.x.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.DefaultVariable;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import custom.library.BaseActivity;
import custom.library.controller.JacksonParser;
import custom.library.controller.VolleyController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import w.x.R;
import w.x.bean.CommonParamPage;
import w.x.bean.XBizParam;
import w.x.bean.XBizPoint;
import w.x.dialog.CreditDialog;
import w.x.hepler.NetHeaderHelper;
import w.x.request.BaseRequest;
import w.x.tools.PageSet;
import w.x.widget.BaseViewHolder;
import w.x.widget.DefaultAdapter;
import w.x.widget.VerticalImageSpan;

public class CreditActivity extends BaseActivity {
    private PullToRefreshListView listView;
    private CreditAdapter adapter;
    private PageSet pageSet;
    /**
     * Latest response; the dialog click handlers read it and each callback replaces it.
     */
    private CommonParamPage commonParamPage;
    private TextView backTips;
    private TextView ch_tipss;
    private ImageView backTipsImage;
    private ImageView levelImage;
    private CreditDialog creditDialog;
    @Override
    protected int initPageLayoutID() {
        return R.layout.credit;
    }

    @Override
    protected void initPageView() {
        listView = (PullToRefreshListView) findViewById(R.id.credit_listView);
        View view = LayoutInflater.from(CreditActivity.this).inflate(R.layout.credit_head,null);
        backTips = (TextView) view.findViewById(R.id.ch_back_tip);
        backTipsImage = (ImageView) view.findViewById(R.id.ch_tip_image);
        levelImage = (ImageView) view.findViewById(R.id.ch_level_image);
        ch_tipss = (TextView) view.findViewById(R.id.ch_tipss);
        // The image span covers the last character of the string, so the tip text ends with the
        // icon in place of that character.
        SpannableString spannableString = new SpannableString(getString(R.string.ninxinyuzhishangbudabiao));
        int length = spannableString.length();
        VerticalImageSpan verticalAlignImageSpan = new VerticalImageSpan(this,R.drawable.wx164_07);
        spannableString.setSpan(verticalAlignImageSpan,length-1,length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        backTips.setText(spannableString);
        // The header is added before setAdapter, the order that older ListView versions require
        // for header views.
        listView.getRefreshableView().addHeaderView(view);
        adapter = new CreditAdapter(this,R.layout.credit_item);
        listView.setAdapter(adapter);
        
        
    }

    @Override
    protected void initPageViewListener() {
        backTipsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on every tap with the current response.
                creditDialog = new CreditDialog(CreditActivity.this,R.style.dialog,commonParamPage);
                creditDialog.show();
            }
        });
        backTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                creditDialog = new CreditDialog(CreditActivity.this,R.style.dialog,commonParamPage);
                creditDialog.show();
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // The page set must exist before requestData reads its page number and size.
        pageSet = new PageSet();
        requestData();
    }

    private void requestData(){
        HashMap<String,Object> params = new HashMap<>();
        params.put("pageNo",""+pageSet.getPageCur());
        params.put("pageSize",""+pageSet.getPageSize());
        BaseRequest baseRequest = new BaseRequest(this, NetHeaderHelper.getInstance().getParam(params,DefaultVariable.pointRewardList),CommonParamPage.class,new BaseRequest.RequestSuccess() {

            @Override
            public void initData(Object obj, String error) {
                commonParamPage = (CommonParamPage) obj;
                if(commonParamPage != null){
                    // Gives the server's page count to pageSet and stops the refresh indicator
                    // before the response is unpacked.
                    pageSet.isHaveNext(commonParamPage.getPageCount());
                    listView.onRefreshComplete();
                    // The "point" entry arrives as a generic value, so it is turned back into JSON
                    // and parsed as a list of XBizParam.
                    ArrayList<XBizParam> xBizParams = (ArrayList<XBizParam>) JacksonParser.getInstance().parseArray(JacksonParser.getInstance().toJson(commonParamPage.getParams().get("point")),ArrayList.class, XBizParam.class);
                    if(xBizParams != null && xBizParams.size() > 0){
                        // The first param's name holds the level as a number, and an empty name is
                        // read as 0.
                        int level_status = 0;
                        if(TextUtils.isEmpty(xBizParams.get(0).getName())){
                            level_status = 0;
                        }else{
                            level_status = Integer.parseInt(xBizParams.get(0).getName());
                        }
                        // Levels map to images in steps of 20, e.g. 45 falls in 40 to 59 and gets
                        // wx161_03. Values of 80 and above, and any negative value, reach the last
                        // two branches and share wx159_03.
                        if(level_status >= 0 && level_status < 20){
                            levelImage.setImageResource(R.drawable.wx163_03);
                        }else if(level_status >= 20 && level_status < 40){
                            levelImage.setImageResource(R.drawable.wx162_03);
                        }else if(level_status >= 40 && level_status < 60){
                            levelImage.setImageResource(R.drawable.wx161_03);
                        }else if(level_status >= 60 && level_status < 80){
                            levelImage.setImageResource(R.drawable.wx160_03);
                        }else if(level_status >= 80 && level_status < 100){
                            levelImage.setImageResource(R.drawable.wx159_03);
                        }else{
                            levelImage.setImageResource(R.drawable.wx159_03);
                        }
                        // The tip sentence uses the names of the first two params and is only set
                        // when both exist.
                        if(xBizParams.size() > 1){
                            ch_tipss.setText(getString(R.string.benyuexingyuzhi,xBizParams.get(0).getName(),xBizParams.get(1).getName()));
                        }
                        // The clickable tip is hidden from level 80 up.
                        if(level_status >= 80){
                            backTips.setVisibility(View.GONE);
                        }else{
                            backTips.setVisibility(View.VISIBLE);
                        }
                    }
                    // An empty or missing list leaves the adapter unchanged, so earlier rows stay
                    // shown.
                    if (commonParamPage.getList() == null || ((List) commonParamPage.getList()).size() == 0) {
                        //暂无数据
                    }else{
                        // Records are converted the same way as the params before being appended.
                        ArrayList<XBizPoint> xBizPoints = (ArrayList<XBizPoint>) JacksonParser.getInstance().parseArray(JacksonParser.getInstance().toJson(commonParamPage.getList()),ArrayList.class,XBizPoint.class);
                        adapter.addData(xBizPoints);
                    }

                    // Both branches refresh the adapter; the list is made visible only once it has
                    // rows.
                    if (adapter.getCount() == 0) {
                        adapter.notifyDataSetChanged();
                    } else {
                        listView.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        VolleyController.getInstance(this).addToRequestQueue(baseRequest);
    }

    private class CreditAdapter extends DefaultAdapter<XBizPoint>{

        public CreditAdapter(Context mContext, int mResourcedId) {
            super(mContext, mResourcedId);
        }

        @Override
        protected void setHolder(BaseViewHolder holder, XBizPoint data) {
            // Each row shows the record's memo, its date and its total point value formatted into
            // dangqianxinyuzhi.
            holder.setText(R.id.ci_add_count,data.getPointMemo());
            holder.setText(R.id.ci_date,data.getDate());
            holder.setText(R.id.ci_cur_count,getString(R.string.dangqianxinyuzhi,data.getTotalPoint()));
        }
    }
}
