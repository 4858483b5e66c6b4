/*
 * Binds SolrProduct items into product_common_item rows through data binding, with load-more
 * support from LoadMoreModule. convert sets the bound bean, then sets each badge and price view
 * from the product's fields: special type, market and member prices, reward points, distribution
 * profit, purchase limit and stock type. It also uses the login state from UserInfo. The
 * isDistribution flag, set by the constructor or by setDistribution, switches the row between the
 * reward-point badge and the distribution-profit layout.
 */
package com.ixvotec.views.adapters;

import android.text.TextUtils;
import android.view.View;

import com.base.netWork.model.entities.SolrMarketPrice;
import com.base.netWork.model.entities.SolrProduct;
import com.base.sharedPreferencess.UserInfo;
import com.base.tools.Tools;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.ixvotec.R;
import com.ixvotec.databinding.ProductCommonItemBinding;

public class ProductAdapter extends BaseQuickAdapter<SolrProduct, BaseDataBindingHolder<ProductCommonItemBinding>> implements LoadMoreModule {

    /**
     * This is false unless set. A change affects only rows bound afterwards, because the setter
     * does not notify the adapter.
     */
    private boolean isDistribution;//是否是分销模式

    public ProductAdapter() {
        super(R.layout.product_common_item);

    }

    public ProductAdapter(boolean isDistribution) {
        super(R.layout.product_common_item);
        this.isDistribution = isDistribution;
    }

    @Override
    protected void convert(BaseDataBindingHolder<ProductCommonItemBinding> holder, SolrProduct item) {

        if (item != null) {
            holder.getDataBinding().setBean(item);

            if ("0".equals(item.getSpecialType())) {//0:非海淘商品, 1:海淘商品
                holder.getDataBinding().piSpecialType.setVisibility(View.GONE);
            } else if ("1".equals(item.getSpecialType())) {//0:非海淘商品, 1:海淘商品
                holder.getDataBinding().piSpecialType.setVisibility(View.VISIBLE);
            }
            // Only the first market price is checked for price type 30, so the market price list
            // must not be empty. With type 30 that price is shown, the member row is hidden and
            // the activity icon appears. Otherwise the shown price is the first entry with order
            // type 0, and if no entry has order type 0, no price is written.
            if (((SolrMarketPrice) item.getMarketPrices().get(0)).getPriceType().intValue() == 30) {
                com.base.tools.Tools.initPrice(holder.getDataBinding().piPrice, holder.getDataBinding().piPriceCountDouble, com.base.tools.Tools.getValue(((SolrMarketPrice) item.getMarketPrices().get(0)).getMarketPrice(), 2));//商品原价
                holder.getDataBinding().piMemberLayout.setVisibility(View.GONE);
                holder.getDataBinding().piActivityIcon.setVisibility(View.VISIBLE);
            } else {
                holder.getDataBinding().piActivityIcon.setVisibility(View.GONE);
                for (int i = 0; i < item.getMarketPrices().size(); i++) {
                    if (((SolrMarketPrice) item.getMarketPrices().get(i)).getOrderType().intValue() == 0) {
                        com.base.tools.Tools.initPrice(holder.getDataBinding().piPrice, holder.getDataBinding().piPriceCountDouble, com.base.tools.Tools.getValue(((SolrMarketPrice) item.getMarketPrices().get(i)).getMarketPrice(), 2));//商品原价
                        break;
                    }
                }
                if (item.getMemberPrices() != null && item.getMemberPrices().size() != 0) {
                    holder.getDataBinding().piMemberLayout.setVisibility(View.VISIBLE);
                    // The member price shown is always the first member price, passed through
                    // Tools.getValue with 2 like the market price.
                    Tools.initPrice(holder.getDataBinding().piCouponPriceCount, holder.getDataBinding().piCouponCountDouble, Tools.getValue(((SolrMarketPrice) item.getMemberPrices().get(0)).getMarketPrice(), 2));//会员到手价
                } else {
                    holder.getDataBinding().piMemberLayout.setVisibility(View.GONE);
                }

            }


            if (!TextUtils.isEmpty(item.getRewardPoint())) {
                holder.getDataBinding().piIsIntegralGoods.setVisibility(View.VISIBLE);
            } else {
                holder.getDataBinding().piIsIntegralGoods.setVisibility(View.GONE);
            }

            // Distribution mode hides the reward-point badge even when the product has reward
            // points. It shows the agent reward through money_mark_str, using "0.0" when the
            // reward is empty.
            if (isDistribution) {
                holder.getDataBinding().piIsIntegralGoods.setVisibility(View.GONE);
                holder.getDataBinding().piFenxiaolirunLayout.setVisibility(View.VISIBLE);
                //分销利润
                holder.getDataBinding().piFenxiaolirunPrice.setText(getContext().getString(R.string.money_mark_str,
                        TextUtils.isEmpty(item.getAgentReward()) ? "0.0" : item.getAgentReward()));
            } else {
                holder.getDataBinding().piFenxiaolirunLayout.setVisibility(View.GONE);
            }

            //是否配送, 目前不用
            holder.getDataBinding().piPeisongType.setVisibility(View.GONE);

            //是否限购
            if (Double.parseDouble(item.getLimitQuantity()) > 0 && Double.parseDouble(item.getLimitQuantity()) < 999999) {
                holder.getDataBinding().piXiangouType.setVisibility(View.VISIBLE);
            } else {
                holder.getDataBinding().piXiangouType.setVisibility(View.GONE);
            }

            //是否预售
            if (item.getStockType().equals("X")) {
                holder.getDataBinding().piYushouType.setVisibility(View.VISIBLE);
            } else {
                holder.getDataBinding().piYushouType.setVisibility(View.GONE);
            }

            //是否是现货
            holder.getDataBinding().piImage.setAlpha(1f);
            holder.getDataBinding().piEmpty.setVisibility(View.GONE);
            holder.getDataBinding().piXianhuoType.setVisibility(View.VISIBLE);
            if ("P".equals(item.getStockType())) {
                holder.getDataBinding().piXianhuoType.setImageResource(R.drawable.wx14_05);
            } else if ("W".equals(item.getStockType())) {
                holder.getDataBinding().piXianhuoType.setImageResource(R.drawable.wx5_09);
            } else if ("X".equals(item.getStockType())) {
                holder.getDataBinding().piXianhuoType.setImageResource(R.drawable.wx14_14);
            } else if ("D".equals(item.getStockType())) {
                holder.getDataBinding().piXianhuoType.setImageResource(R.drawable.wx14_13);
                holder.getDataBinding().piEmpty.setVisibility(View.VISIBLE);
                holder.getDataBinding().piImage.setAlpha(0.3f);
            } else {
                holder.getDataBinding().piXianhuoType.setVisibility(View.GONE);
            }

            // Logged-in users see the product info block; other users see the login tip instead.
            if (UserInfo.isLogin(getContext())) {
                holder.getDataBinding().piUnloginInfo.setVisibility(View.VISIBLE);
                holder.getDataBinding().piUnloginTip.setVisibility(View.GONE);
            } else {
                holder.getDataBinding().piUnloginInfo.setVisibility(View.GONE);
                holder.getDataBinding().piUnloginTip.setVisibility(View.VISIBLE);
            }
        }
        // Runs even for a null item, so pending binding changes are applied now rather than on the
        // next frame while the row is already on screen.
        holder.getDataBinding().executePendingBindings();
    }

    public boolean isDistribution() {
        return isDistribution;
    }

    public void setDistribution(boolean distribution) {
        isDistribution = distribution;
    }
}
