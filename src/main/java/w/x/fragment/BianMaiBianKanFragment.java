/*
 * Shows the products attached to a SolrLive in a two-column grid and opens a product's details,
 * after a login check, when one is tapped. request() keeps the SolrLive and fills the grid once
 * per instance from data it already holds, making no network call; an empty result shows a tip
 * layout instead.
 */
package w.x.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import w.x.R;
import w.x.activity.BuyTvDetailsActivity;
import w.x.activity.ProductDetailsActivity;
import w.x.adapter.ProductAdapter;
import w.x.bean.SolrLive;
import w.x.bean.SolrProduct;
import w.x.hepler.UserInfo;
import w.x.tools.DividerGridItemDecoration;
import w.x.tools.Tools;
import w.x.widget.wraprecyclerview.BaseRecyclerAdapter;

public class BianMaiBianKanFragment extends RelativeLayout {

    private BuyTvDetailsActivity mCon;
    private RecyclerView recyclerView;
    private View emptyLayout;
    private TextView emptyTip;
    private SolrLive solrLive;
    private GridLayoutManager gridLayoutManager;
    private ProductAdapter adapter;
    private ViewPager viewPager;
    /**
     * Set by the first accepted request() so later calls change nothing.
     */
    private boolean isReq;

    public BianMaiBianKanFragment(Context context, ViewPager viewPager) {
        super(context);
        this.viewPager = viewPager;
        mCon = (BuyTvDetailsActivity) context;
        LayoutInflater.from(context).inflate(R.layout.bianmaibiankanf, this);
        recyclerView = (RecyclerView) findViewById(R.id.bmbk_listView);
        emptyLayout = findViewById(R.id.bmbk_empty);
        emptyTip = (TextView) findViewById(R.id.empty_tip);
        emptyTip.setText(mCon.getString(R.string.meiyoupipeidaoxiangguanshangping));
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new DividerGridItemDecoration(mCon));
        adapter = new ProductAdapter(mCon);
        recyclerView.setAdapter(adapter);
        initListener();
    }

    public void initListener() {
        adapter.setOnRecyclerViewListener(new BaseRecyclerAdapter.OnRecyclerViewListener() {

            @Override
            public void onItemClick(View v, int position) {
                // Items are cast to SolrProduct, so the adapter is expected to hold only products
                // from solrLive.
                final SolrProduct product = (SolrProduct) adapter.getItemLists().get(position);
                if (product == null)
                    return;
                if (!UserInfo.isLogin(mCon)) {
                    Tools.goLogin(mCon);
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(mCon, ProductDetailsActivity.class);
                intent.putExtra("productId", product.getProductCode());
                intent.putExtra("productSku", product.getSkuCode());
                mCon.startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });
    }

    public void request(SolrLive solrLive) {
        // A null SolrLive is ignored without setting isReq, so a later call with real data still
        // loads.
        if (isReq || solrLive == null)
            return;
        isReq = true;
        this.solrLive = solrLive;
        requestData();
    }

    public void clear() {
        adapter.clear();
    }

    public void requestData() {
        // Products are appended, so calling this twice without clear() would list them twice.
        if (null != solrLive.getProducts() && solrLive.getProducts().size() != 0) {
            adapter.add(solrLive.getProducts());
        }
        // Checks the adapter's total rather than the new products, so items already present keep
        // the empty tip hidden.
        if (adapter.getItemCount() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        }
    }
}
