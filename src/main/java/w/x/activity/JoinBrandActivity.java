/*
 * Lists the brands taking part in one exhibition in a grid and opens a detail screen for a tapped
 * brand. The exhibition code comes from the launching intent. process attaches an empty adapter,
 * then requestData fetches the brand list and fills the adapter, switching between the grid and an
 * empty-state layout. Item clicks read their beans from the same adapter and pass them on together
 * with the exhibition code.
 */
package w.x.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.DefaultVariable;
import custom.library.BaseActivity;
import custom.library.controller.JacksonParser;
import custom.library.controller.VolleyController;
import custom.library.tools.LogPrinter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import w.x.R;
import w.x.bean.CommonPage;
import w.x.bean.SolrExhibitionCorp;
import w.x.hepler.NetHeaderHelper;
import w.x.request.BaseRequest;
import w.x.widget.BaseViewHolder;
import w.x.widget.DefaultAdapter;

/*活动参展品牌*/
public class JoinBrandActivity extends BaseActivity {

    /**
     * Empty-state view and the grid's container; requestData shows one of them and hides the other
     * once a response arrives.
     */
    private View emptyLayout;
    private TextView emptyTip;
    private GridView gridView;
    private RelativeLayout gridViewLayout;

    private JoinBrandGridViewAdapter adapter;
    /**
     * Read from the "exhibition_code" extra; without it, no request is made.
     */
    private String exhibitionCode;

    @Override
    protected void initPageView() {
        emptyLayout = findViewById(R.id.jb_empty);
        emptyTip = (TextView)findViewById(R.id.empty_tip);
        emptyTip.setText(getString(R.string.zanmeiyoucanzhanpinpai));
        ((TextView)findViewById(R.id.titleTv)).setText(getString(R.string.canzhanpinpailiebiao));
        gridView = (GridView)findViewById(R.id.jb_gridview);
        gridViewLayout = (RelativeLayout)findViewById(R.id.jb_gridview_layout);
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.leftRel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // A null item is ignored; otherwise the whole bean goes to the detail screen under
                // the key "factoryCode", together with the exhibition code.
                SolrExhibitionCorp bean = (SolrExhibitionCorp)adapter.getItem(position);
                if(bean==null){
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(JoinBrandActivity.this, JoinBrandDetailsActivity.class);
                intent.putExtra("exhibition_code", exhibitionCode);
                intent.putExtra("factoryCode", bean);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // The adapter is attached before the code check, so clicks and requestData always have
        // one. When no code is present, the method returns before any request, and neither
        // layout's visibility is changed here.
        adapter = new JoinBrandGridViewAdapter(this, R.layout.join_brand_item);
        gridView.setAdapter(adapter);
        Intent intent = getIntent();
        if(intent!=null){
            exhibitionCode = intent.getStringExtra("exhibition_code");
        }
        if(TextUtils.isEmpty(exhibitionCode)){
            return;
        }
        requestData();
    }

    public  void requestData(){
        HashMap<String, Object> allProductParams = new HashMap<String, Object>();
        allProductParams.put("exhibition_code", exhibitionCode);

        // Sends the exhibition code to the corp-list endpoint and parses the response as a
        // CommonPage.
        BaseRequest baseRequest = new BaseRequest(this, NetHeaderHelper
                .getInstance().getParam(allProductParams, DefaultVariable.exhibitionCorpList), CommonPage.class,
                new BaseRequest.RequestSuccess() {
                    @Override
                    public void initData(Object result, String resCode) {
                        CommonPage object = (CommonPage) result;
                        if(object==null){
                            return;
                        }
                        // The list is written to JSON and parsed back as SolrExhibitionCorp,
                        // turning whatever element type getList holds into typed beans; a null or
                        // empty list adds nothing.
                        if(object.getList()!=null && ((List)(object.getList())).size()!=0){
                            ArrayList<SolrExhibitionCorp> list = (ArrayList<SolrExhibitionCorp>)
                                    JacksonParser.getInstance().parseArray(JacksonParser.getInstance().toJson(object.getList()), ArrayList.class, SolrExhibitionCorp.class);
                            adapter.addData(list);
                        }
                        // Visibility follows the adapter's total count, not just this response:
                        // with 0 items the empty tip shows and the grid hides; with 5 items the
                        // grid shows and is refreshed.
                        if(adapter.getCount()==0){
                            emptyLayout.setVisibility(View.VISIBLE);
                            gridViewLayout.setVisibility(View.GONE);
                            return;
                        }else{
                            emptyLayout.setVisibility(View.GONE);
                            gridViewLayout.setVisibility(View.VISIBLE);
                        }
                        // Reached only when the adapter has items; the empty branch returns before
                        // this refresh.
                        adapter.notifyDataSetChanged();
                    }
                });
        VolleyController.getInstance(this).addToRequestQueue(baseRequest);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.join_brand;
    }

    public class JoinBrandGridViewAdapter extends DefaultAdapter<SolrExhibitionCorp> {

        public JoinBrandGridViewAdapter(Context context, int layout) {
            super(context, layout);
        }

        @Override
        protected void setHolder(BaseViewHolder holder, SolrExhibitionCorp object) {
            // 偶数位置显示分隔线
            View line = holder.getView(R.id.jbi_line);
            LogPrinter.debugError("getPosition() == " + getPosition());
            // Both branches set the visibility because grid cells are recycled and would otherwise
            // keep the previous item's divider; positions 1 and 3, for example, hide it.
            if(getPosition()%2==0){
                line.setVisibility(View.VISIBLE);
            }else{
                line.setVisibility(View.GONE);
            }
            // Loads the bean's thumbnail URL into the image, passing default_product_image as the
            // default drawable.
            holder.setUrlImage(R.id.jbi_image, object.getThumbImage(), R.drawable.default_product_image);

        }
    }
}
