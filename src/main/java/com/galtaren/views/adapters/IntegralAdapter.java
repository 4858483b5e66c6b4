/*
 * Binds each points product to a grid cell and supports paging through the load-more module.
 * convert sets the bound bean, then sets the price text, red-card flag and type icon by hand
 * before flushing the binding at once.
 */
package com.galtaren.views.adapters;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.base.netWork.model.entities.SolrProduct;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.galtaren.R;
import com.galtaren.databinding.IntegralListItemLayoutBinding;

public class IntegralAdapter extends BaseQuickAdapter<SolrProduct, BaseDataBindingHolder<IntegralListItemLayoutBinding>> implements LoadMoreModule {

    public IntegralAdapter() {
        super(R.layout.integral_list_item_layout);
    }

    @Override
    protected void convert(BaseDataBindingHolder<IntegralListItemLayoutBinding> helper, SolrProduct item) {


        helper.getDataBinding().setBean(item);

        // A blank stock counts as zero, so an item with no stock value shows the red fixed text
        // instead of a price.
        if ((TextUtils.isEmpty(item.getStock())?0:Integer.parseInt(item.getStock())) <= 0){
            helper.getDataBinding().bfcdiIntegral.setText("已兑换完");
            helper.getDataBinding().bfcdiIntegral.setTextColor(Color.rgb(245,68,88));
        }else {
            // A missing market price shows as 0 points, and any fraction is cut off by intValue.
            helper.getDataBinding().bfcdiIntegral.setText((item.getPointPrice().getMarketPrice()==null?0:item.getPointPrice().getMarketPrice().intValue()) +"积分");
            helper.getDataBinding().bfcdiIntegral.setTextColor(Color.BLACK);
        }

        if ("10".equals(item.getPointPrice().getUserLevel())){
            helper.getDataBinding().bfcdiRedCardFlag.setVisibility(View.VISIBLE);
        }else {
            helper.getDataBinding().bfcdiRedCardFlag.setVisibility(View.GONE);
        }

        // Types other than these two clear the icon, since a recycled cell may still hold an image
        // from an earlier item.
        if ("11".equals(item.getSkuProductType())){
            helper.getDataBinding().bfcdiIcon.setImageResource(R.drawable.wx184_07);
        }else if ("12".equals(item.getSkuProductType())){
            helper.getDataBinding().bfcdiIcon.setImageResource(R.drawable.wx184_09);
        }else {
            helper.getDataBinding().bfcdiIcon.setImageDrawable(null);
        }

        helper.getDataBinding().executePendingBindings();


    }
}
