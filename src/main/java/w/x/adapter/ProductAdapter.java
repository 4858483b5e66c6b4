/*
 * Binds SolrProduct search results into product_item rows. Each row shows the image, name and
 * brand, a price picked from the market price list, an optional member price, and badges for stock
 * type, purchase limit, points and special type. A distribution mode, set at construction or
 * through setDistribution, swaps the points badge for an agent reward line. Login state from
 * UserInfo decides whether price info or a login tip is shown. Each holder keeps its bound
 * position and passes clicks on productItemId to onRecyclerViewListener.
 */
package w.x.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import custom.library.BaseActivity;
import custom.library.adapter.BaseImageAdapter;

import w.x.R;
import w.x.bean.SolrProduct;
import w.x.hepler.UserInfo;
import w.x.tools.Tools;
import w.x.widget.wraprecyclerview.BaseRecyclerAdapter;

/** 产品列表 适配器 */
public class ProductAdapter extends BaseRecyclerAdapter<SolrProduct, ProductAdapter.ViewHolder1> {

    private BaseActivity activity;

    /**
     * When true, rows hide the points badge and show the agent reward; it is read only during
     * binding.
     */
    private boolean isDistribution;

    public ProductAdapter(Context context) {
        super(context);
        activity = (BaseActivity) context;
    }

    public ProductAdapter(Context context, boolean isDistribution) {
        super(context);
        activity = (BaseActivity) context;
        this.isDistribution = isDistribution;
    }

    @Override
    public ViewHolder1 onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type uses the same layout, so each holder has the same set of views.
        View v = LayoutInflater.from(mContext).inflate(R.layout.product_item, parent, false);

        ViewHolder1 holder = new ViewHolder1(v);
        holder.image = (ImageView) v.findViewById(R.id.pi_image);
        holder.peisong = (ImageView) v.findViewById(R.id.pi_peisong_type);
        holder.xiangou = (ImageView) v.findViewById(R.id.pi_xiangou_type);
        holder.yushou = (ImageView) v.findViewById(R.id.pi_yushou_type);
        holder.xianhuo = (ImageView) v.findViewById(R.id.pi_xianhuo_type);
        holder.empty = (ImageView) v.findViewById(R.id.pi_empty);
        holder.name = (TextView) v.findViewById(R.id.pi_name);
        holder.brand = (TextView) v.findViewById(R.id.pi_brand);
        holder.price = (TextView) v.findViewById(R.id.pi_price);
        holder.priceDouble = (TextView) v.findViewById(R.id.pi_price_count_double);
        holder.activityIcon = (ImageView) v.findViewById(R.id.pi_activityIcon);
        holder.memberIcon = (ImageView) v.findViewById(R.id.pi_memberIcon);
        holder.memberLayout = (LinearLayout) v.findViewById(R.id.pi_member_layout);
        holder.memberPrice = (TextView) v.findViewById(R.id.pi_coupon_price_count);
        holder.memberPriceDouble = (TextView) v.findViewById(R.id.pi_coupon_count_double);
        holder.unloginTip = (TextView) v.findViewById(R.id.pi_unlogin_tip);
        holder.unloginInfo = (LinearLayout) v.findViewById(R.id.pi_unlogin_info);
        holder.integralGoods = (ImageView) v.findViewById(R.id.pi_is_integral_goods);
        holder.distributionLayout = (LinearLayout) v.findViewById(R.id.pi_fenxiaolirun_layout);
        holder.distributionPrice = (TextView) v.findViewById(R.id.pi_fenxiaolirun_price);
        holder.specialType = (ImageView) v.findViewById(R.id.pi_special_type);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder1 holder, int position) {
        SolrProduct b = mItemLists.get(position);
        if (b != null) {
            activity.imageLoader.displayImage(b.getThumbImage(), holder.image, BaseImageAdapter.getDisplayImageOptions0Time(R.drawable.default_product_image), BaseImageAdapter.getAnimateFirstListener());
            holder.name.setText(b.getProductNameCn());
            holder.brand.setText(b.getBrandNameCn());

            // Only "0" and "1" change the badge; any other value leaves whatever visibility the
            // view already had.
            if ("0".equals(b.getSpecialType())) {
                holder.specialType.setVisibility(View.GONE);
            } else if ("1".equals(b.getSpecialType())) {
                holder.specialType.setVisibility(View.VISIBLE);
            }

            // 价格类型 30：活动价
            if (b.getMarketPrices().get(0).getPriceType().intValue() == 30) {
                // Only the first market price is used here, and the member price row is hidden.
                Tools.initPrice(holder.price, holder.priceDouble, Tools.getValue(b.getMarketPrices().get(0).getMarketPrice().doubleValue(), 2));
                holder.memberLayout.setVisibility(View.GONE);
                holder.activityIcon.setVisibility(View.VISIBLE);
            } else {
                holder.activityIcon.setVisibility(View.GONE);
                // The first market price with order type 0 fills the main price; if there is none,
                // the price views keep their earlier text.
                for (int i = 0; i < b.getMarketPrices().size(); i++) {
                    if (b.getMarketPrices().get(i).getOrderType().intValue() == 0) {
                        Tools.initPrice(holder.price, holder.priceDouble, Tools.getValue(b.getMarketPrices().get(i).getMarketPrice().doubleValue(), 2));
                        break;
                    }
                }
                // The member price comes from the first entry, and the row is hidden when the list
                // is null or empty.
                if (b.getMemberPrices() != null && b.getMemberPrices().size() != 0) {
                    holder.memberLayout.setVisibility(View.VISIBLE);
                    Tools.initPrice(holder.memberPrice, holder.memberPriceDouble, Tools.getValue(b.getMemberPrices().get(0).getMarketPrice().doubleValue(), 2));
                } else {
                    holder.memberLayout.setVisibility(View.GONE);
                }
            }

            // The distribution branch below hides the points badge, so that branch must come after
            // this one.
            if (!TextUtils.isEmpty(b.getRewardPoint())) {
                holder.integralGoods.setVisibility(View.VISIBLE);
            } else {
                holder.integralGoods.setVisibility(View.GONE);
            }

            if (isDistribution) {
                holder.integralGoods.setVisibility(View.GONE);
                holder.distributionLayout.setVisibility(View.VISIBLE);
                // An empty agent reward is shown as "0.0" through the R.string.price format.
                String price = TextUtils.isEmpty(b.getAgentReward()) ? "0.0" : b.getAgentReward();
                holder.distributionPrice.setText(activity.getString(R.string.price, price));
            } else {
                holder.distributionLayout.setVisibility(View.GONE);
            }

            // The delivery badge is hidden on every bind.
            holder.peisong.setVisibility(View.GONE);
            // The limit badge shows only for a limit strictly between 0 and 999999. For example,
            // "5" shows it, while "0" and "999999" hide it. parseDouble throws on a null or
            // non-numeric value.
            if (Double.parseDouble(b.getLimitQuantity()) > 0 && Double.parseDouble(b.getLimitQuantity()) < 999999) {
                holder.xiangou.setVisibility(View.VISIBLE);
            } else {
                holder.xiangou.setVisibility(View.GONE);
            }

            if ("X".equals(b.getStockType())) {
                holder.yushou.setVisibility(View.VISIBLE);
            } else {
                holder.yushou.setVisibility(View.GONE);
            }

            // These reset steps undo a previous "D" bind, because only "D" dims the image to 0.3
            // and shows the empty overlay.
            holder.image.setAlpha(1.0f);
            holder.empty.setVisibility(View.GONE);
            holder.xianhuo.setVisibility(View.VISIBLE);

            if ("P".equals(b.getStockType())) {
                holder.xianhuo.setImageResource(R.drawable.wx14_05);
            } else if ("W".equals(b.getStockType())) {
                holder.xianhuo.setImageResource(R.drawable.wx5_09);
            } else if ("X".equals(b.getStockType())) {
                holder.xianhuo.setImageResource(R.drawable.wx14_14);
            } else if ("D".equals(b.getStockType())) {
                holder.xianhuo.setImageResource(R.drawable.wx14_13);
                holder.empty.setVisibility(View.VISIBLE);
                holder.image.setAlpha(0.3f);
            } else {
                holder.xianhuo.setVisibility(View.GONE);
            }

            // Logged-in users see the price info block; otherwise only the login tip shows.
            if (UserInfo.isLogin(activity)) {
                holder.unloginInfo.setVisibility(View.VISIBLE);
                holder.unloginTip.setVisibility(View.GONE);
            } else {
                holder.unloginInfo.setVisibility(View.GONE);
                holder.unloginTip.setVisibility(View.VISIBLE);
            }

        }
        holder.position = position;
    }

    public boolean isDistribution() {
        return isDistribution;
    }

    /**
     * Only stores the flag; rows that are already bound change on their next bind.
     */
    public void setDistribution(boolean isDistribution) {
        this.isDistribution = isDistribution;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each position its own view type, so a pooled holder is
        // reused only for the same position.
        return position;
    }

    public class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        int position;

        ImageView image;

        TextView name;

        TextView brand;

        TextView price;

        TextView priceDouble;

        ImageView peisong;

        ImageView xiangou;

        ImageView yushou;

        ImageView xianhuo;

        ImageView empty;

        ImageView activityIcon;

        ImageView memberIcon;

        LinearLayout memberLayout;

        TextView memberPrice;

        TextView memberPriceDouble;

        TextView unloginTip;

        LinearLayout unloginInfo;

        ImageView integralGoods;

        LinearLayout distributionLayout;

        TextView distributionPrice;

        ImageView specialType;

        public View view;

        public ViewHolder1(View itemView) {
            super(itemView);

            // product_item must contain productItemId, or this constructor throws.
            view = itemView.findViewById(R.id.productItemId);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onRecyclerViewListener != null) {
                onRecyclerViewListener.onItemClick(v, position);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (onRecyclerViewListener != null) {
                return onRecyclerViewListener.onItemLongClick(position);
            }
            return false;
        }

    }
}
