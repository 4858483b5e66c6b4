/*
 * Shows one promotional activity as a header image above a two-column product grid. process reads
 * "activity_no" from the intent and requests the activity detail. The response loads the
 * activity's thumbnail into the header and adds its products to the adapter. Tapping a product
 * opens its details with the product and SKU codes, or sends a logged-out user to login first.
 */
package w.x.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.base.DefaultVariable;
import custom.library.BaseActivity;
import custom.library.adapter.BaseImageAdapter;
import custom.library.controller.VolleyController;
import custom.library.tools.LogPrinter;

import java.util.HashMap;

import w.x.R;
import w.x.adapter.ProductAdapter;
import w.x.bean.SolrActivity;
import w.x.bean.SolrProduct;
import w.x.hepler.NetHeaderHelper;
import w.x.hepler.UserInfo;
import w.x.request.BaseRequest;
import w.x.tools.DividerGridItemDecoration;
import w.x.tools.PageSet;
import w.x.tools.Tools;
import w.x.widget.wraprecyclerview.BaseRecyclerAdapter;
import w.x.widget.wraprecyclerview.WrapRecyclerView;

/**
 * 主题(活动)
 */
public class ThemeActivity extends BaseActivity {

    private WrapRecyclerView recyclerView;
    private GridLayoutManager gridLayoutManager;
    private ProductAdapter adapter;
    private ImageView head;

    public PageSet pageSet;
    private SolrActivity solrActivity;
    private String activityNo;
    private int lastVisibleItem;


    @Override
    protected void initPageView() {
        recyclerView = (WrapRecyclerView) findViewById(R.id.theme_listView);
        // The header is built in code at full width and wrap height, with adjustViewBounds so its
        // height follows the image's aspect ratio; a placeholder shows until the thumbnail loads.
        head = new ImageView(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        head.setLayoutParams(params);
        head.setAdjustViewBounds(true);
        head.setImageResource(R.drawable.default_product_image);
        recyclerView.addHeaderView(head);
        // Two columns per row, scrolling vertically.
        gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new DividerGridItemDecoration(this));
        adapter = new ProductAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.theme;
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.leftRel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter.setOnRecyclerViewListener(new BaseRecyclerAdapter.OnRecyclerViewListener() {

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }

            @Override
            public void onItemClick(View view, int position) {
                // The position is used directly as an index into the adapter's list; a null entry
                // ends the click.
                SolrProduct bean = (SolrProduct) adapter.getItemLists().get(position);
                if (bean == null)
                    return;
                // Logged-out users go to login instead of the details screen and must tap the
                // product again afterwards.
                if (!UserInfo.isLogin(ThemeActivity.this)) {
                    Tools.goLogin(ThemeActivity.this);
                    return;
                }
                Intent i = new Intent();
                i.setClass(ThemeActivity.this, ProductDetailsActivity.class);
                // The details screen needs both the product code and the SKU code.
                i.putExtra("productId", bean.getProductCode());
                i.putExtra("productSku", bean.getSkuCode());
                startActivity(i);
            }
        });

    }

    @Override
    protected void process(Bundle savedInstanceState) {
        pageSet = new PageSet();
        Intent i = this.getIntent();
        LogPrinter.debugError(i.getAction() + "<<<<");
        if (i == null)
            return;
        activityNo = i.getStringExtra("activity_no");
        // Without an activity number no request is made, and the grid stays empty under the
        // placeholder header.
        if (TextUtils.isEmpty(activityNo))
            return;
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("activity_no", activityNo);
        // The request carries only activity_no, and the response is parsed as a SolrActivity.
        BaseRequest reguest = new BaseRequest(this, NetHeaderHelper.getInstance().getParam(param, DefaultVariable.activityDetail), SolrActivity.class, new BaseRequest.RequestSuccess() {

            @Override
            public void initData(Object bean, String action) {
                SolrActivity activity = (SolrActivity) bean;
                if (activity != null) {
                    // Loads the thumbnail into the header with the default product image in the
                    // display options and the shared first-display listener.
                    imageLoader.displayImage(activity.getThumbImage(), head, BaseImageAdapter.getDisplayImageOptions(R.drawable.default_product_image), BaseImageAdapter.getAnimateFirstListener());
                    // The products go into the adapter; a null response leaves the header and the
                    // grid unchanged.
                    adapter.add(activity.getProducts());
                }
            }
        });
        VolleyController.getInstance(this).addToRequestQueue(reguest);
    }

}
