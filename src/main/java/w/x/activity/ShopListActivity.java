/*
 * Lists the shops of one store group, given as the storeGroup intent extra, in a pull-to-refresh
 * list, or shows an empty-state view when there are none. process builds the adapter and the
 * paging state and, if storeGroup is present, calls requestData, whose success callback appends
 * the parsed shops to the adapter and switches between the list and the empty view.
 */
package w.x.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import w.x.adapter.ShopDetailsInfoAdapter;
import w.x.bean.CommonPage;
import w.x.bean.SolrShop;
import w.x.hepler.NetHeaderHelper;
import w.x.request.BaseRequest;
import w.x.tools.PageSet;

public class ShopListActivity extends BaseActivity {

    private PullToRefreshListView listView;
    private ShopDetailsInfoAdapter adapter;
    private String storeGroup;
    /**
     * Supplies the page number and size sent with each request.
     */
    private PageSet pageSet;
    private View emptyLayout;
    private TextView emptyTip;

    @Override
    protected void initPageView() {
        emptyLayout = findViewById(R.id.empty);
        emptyTip = (TextView) findViewById(R.id.empty_tip);
        emptyTip.setText(getString(R.string.meiyouxiangguanmendian));
        TextView title = (TextView) findViewById(R.id.titleTv);
        title.setText(getString(R.string.suoyoumendian));
        listView = (PullToRefreshListView) findViewById(R.id.sl_listView);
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
    protected void process(Bundle savedInstanceState) {
        pageSet = new PageSet();
        adapter = new ShopDetailsInfoAdapter(this, R.layout.shop_details_info_item);
        listView.setAdapter(adapter);
        Intent it = getIntent();
        if (it == null) {
            return;
        } else {
            // A missing or empty storeGroup leaves the list unloaded, with no request sent.
            storeGroup = it.getStringExtra("storeGroup");
            if (TextUtils.isEmpty(storeGroup)) {
                return;
            }
            requestData();
        }
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.shop_list;
    }

    public void requestData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("storeGroup", storeGroup);
        // Paging values are turned into strings by concatenation with an empty string before going
        // into the map.
        params.put("pageNo", pageSet.getPageCur() + "");
        params.put("pageSize", pageSet.getPageSize() + "");
        BaseRequest request = new BaseRequest(this, NetHeaderHelper.getInstance().getParam(params, DefaultVariable.shopItemList), CommonPage.class, new BaseRequest.RequestSuccess() {
            @Override
            public void initData(Object object, String msg) {
                CommonPage commonPage = (CommonPage) object;
                if (commonPage != null) {
                    // getList is untyped, so it is serialized back to JSON and parsed again as a
                    // list of SolrShop; a null or empty list adds nothing.
                    if (commonPage.getList() != null && ((List) commonPage.getList()).size() != 0) {
                        ArrayList<SolrShop> list = (ArrayList<SolrShop>) JacksonParser.getInstance().parseArray(JacksonParser.getInstance().toJson(commonPage.getList()), ArrayList.class, SolrShop.class);
                        // New shops are appended to what the adapter already holds.
                        adapter.addData(list);
                    }
                    // Visibility follows the adapter's total count, not this page, so an empty
                    // later page keeps earlier shops shown; a null page changes nothing.
                    if (adapter.getCount() == 0) {
                        listView.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        listView.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        VolleyController.getInstance(this).addToRequestQueue(request);
    }
}
