/*
 * Lists the cart items passed in the launching intent under the extra "list", without any network
 * request. process shows either the list or an empty notice, and puts the entry count on the title
 * bar's right button. The inner adapter binds each SolrCart to an item row and adds a tax line for
 * one sales type.
 */
package w.x.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import custom.library.BaseActivity;

import java.util.ArrayList;

import w.x.R;
import w.x.bean.SolrCart;
import w.x.widget.BaseViewHolder;
import w.x.widget.DefaultAdapter;

public class ListOfGoodsActivity extends BaseActivity {
    private PullToRefreshListView listView;
    private View emptyLayout;
    private TextView emptyTip;
    private ListOfGoodsAdapter adapter;

    @Override
    protected int initPageLayoutID() {
        return R.layout.list_of_goods;
    }

    @Override
    protected void initPageView() {
        ((TextView) findViewById(R.id.titleTv)).setText(getString(R.string.shangpingqingdan_));

        listView = (PullToRefreshListView) findViewById(R.id.log_listView);
        emptyLayout = findViewById(R.id.emptyLayout);
        emptyTip = (TextView) findViewById(R.id.empty_tip);
        emptyTip.setText(getString(R.string.meiyoushangpshuju));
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
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // A null or empty list shows the empty notice and leaves the adapter unset.
        ArrayList<SolrCart> shopScanCodeProductItems = (ArrayList<SolrCart>) intent.getSerializableExtra("list");
        if (shopScanCodeProductItems == null || shopScanCodeProductItems.size() == 0) {
            listView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            adapter = new ListOfGoodsAdapter(this, R.layout.list_of_goods_item);
            adapter.addData(shopScanCodeProductItems);
            // The right button then shows the number of list entries, not the sum of their
            // quantities: three entries with num 2 each show 3.
            listView.setAdapter(adapter);
            ((TextView) findViewById(R.id.rightBtn)).setText(getString(R.string.gongnjian, shopScanCodeProductItems.size() + ""));
        }
    }

    /**
     * Binds each SolrCart to a list_of_goods_item row, filling the image, attributes, name, price,
     * quantity and tax line.
     */
    private class ListOfGoodsAdapter extends DefaultAdapter<SolrCart> {

        public ListOfGoodsAdapter(Context context, int textViewResourceId) {
            super(context, textViewResourceId);
        }

        @Override
        protected void setHolder(BaseViewHolder holder, SolrCart bean) {
            holder.setUrlImage(R.id.logi_pro_image, bean.getThumbImage(), R.drawable.default_product_image);
            holder.setText(R.id.logi_pro_attri, bean.getAttributeName());
            holder.setText(R.id.logi_pro_name, bean.getProductName());
            // An empty market price leaves the price text blank instead of filling the price
            // template.
            holder.setText(R.id.logi_pro_price, TextUtils.isEmpty(bean.getMarketPrice()) ? "" : getString(R.string.price, bean.getMarketPrice()));

            holder.setText(R.id.logi_pro_num, "x" + bean.getNum());

            TextView guanshui = (TextView) holder.getView(R.id.logi_guanshui);
            // Only items whose sales type is "W" show the tax line. For every other item it is
            // hidden.
            if ("W".equals(bean.getSalesType())) {
                guanshui.setVisibility(View.VISIBLE);
                // An empty or zero tax puts the alternative message into the template. Otherwise
                // the amount is shown with a "¥" prefix, so "12.5" becomes "¥12.5".
                if (TextUtils.isEmpty(bean.getMarketTax()) || Double.parseDouble(bean.getMarketTax()) == 0) {
                    guanshui.setText(getString(R.string.yujijinkoushui, "" + getString(R.string.guaunshuiyouchangshangzhifu)));
                } else {
                    guanshui.setText(getString(R.string.yujijinkoushui, "¥" + bean.getMarketTax()));
                }
            } else {
                guanshui.setVisibility(View.GONE);
            }
        }
    }
}
