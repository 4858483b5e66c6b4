/*
 * Shows products in a RecyclerView, with brand name, product name, point price or a sold-out
 * label, a level flag and a product-type icon. onCreateViewHolder inflates
 * brand_fan_circle_details_item and wires its views into the holder. onBindViewHolder fills them
 * from mItemLists and stores the position. Clicks and long clicks on the bfcdi_view area are
 * passed, with that stored position, to onRecyclerViewListener.
 */
package w.x.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import w.x.R;
import w.x.bean.SolrProduct;
import w.x.widget.wraprecyclerview.BaseRecyclerAdapter;

public class BrandFanCircleDetailsAdapter extends BaseRecyclerAdapter<SolrProduct, BrandFanCircleDetailsAdapter.ViewHolder> {


    public BrandFanCircleDetailsAdapter(Context context) {
        super(context);
    }

    @Override
    public BrandFanCircleDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.brand_fan_circle_details_item, parent, false);
        BrandFanCircleDetailsAdapter.ViewHolder viewHolder = new BrandFanCircleDetailsAdapter.ViewHolder(view);
        viewHolder.icon = (ImageView) view.findViewById(R.id.bfcdi_icon);
        viewHolder.title = (TextView) view.findViewById(R.id.bfcdi_name);
        viewHolder.tip = (TextView) view.findViewById(R.id.bfcdi_info);
        viewHolder.integral = (TextView) view.findViewById(R.id.bfcdi_integral);
        viewHolder.redCardFlag = (TextView) view.findViewById(R.id.bfcdi_red_card_flag);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BrandFanCircleDetailsAdapter.ViewHolder holder, int position) {
        SolrProduct solrProduct = mItemLists.get(position);
        if (solrProduct != null) {
            holder.title.setText(solrProduct.getBrandNameCn());
            holder.tip.setText(solrProduct.getProductNameCn());
            // A null or empty stock counts as "0", so the item shows yiduihuanwan in the confirm
            // color. Example: "5" shows the price and "0" or "" shows the sold-out label.
            int stock = Integer.parseInt(TextUtils.isEmpty(solrProduct.getStock()) ? "0" : solrProduct.getStock());
            if (stock <= 0) {
                holder.integral.setText(mContext.getString(R.string.yiduihuanwan));
                holder.integral.setTextColor(ContextCompat.getColor(mContext, R.color.button_confirm_color));
            } else {
                // A null market price shows 0. intValue drops any fraction, so 12.9 shows as 12
                // followed by the jifen string.
                holder.integral.setText((solrProduct.getPointPrice().getMarketPrice() == null ? 0 : solrProduct.getPointPrice().getMarketPrice().intValue()) + mContext.getString(R.string.jifen));
                holder.integral.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_block));
            }

            // The flag is shown only for user level "10". Setting GONE in every other case matters
            // because recycled holders keep their last visibility.
            if ("10".equals(solrProduct.getPointPrice().getUserLevel())) {
                holder.redCardFlag.setVisibility(View.VISIBLE);
            } else {
                holder.redCardFlag.setVisibility(View.GONE);
            }

            // Other product types show no icon.
            if ("11".equals(solrProduct.getSkuProductType())) {
                holder.icon.setImageResource(R.drawable.wx184_07);
            } else if ("12".equals(solrProduct.getSkuProductType())) {
                holder.icon.setImageResource(R.drawable.wx184_09);
            } else {
                // Clearing the drawable stops a recycled holder from keeping the previous
                // product's icon.
                holder.icon.setImageDrawable(null);
            }

        }

        // Stored even when the product is null, so a click still reports this index.
        holder.position = position;
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        private TextView title, tip, integral, redCardFlag;

        private ImageView icon;
        private View view;

        private int position;

        /**
         * Listeners are attached only if the layout contains bfcdi_view; without it, the row takes
         * no clicks.
         */
        public ViewHolder(final View itemView) {
            super(itemView);
            view = (View) itemView.findViewById(R.id.bfcdi_view);
            if (view != null) {
                view.setOnClickListener(this);
                view.setOnLongClickListener(this);
            }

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
                onRecyclerViewListener.onItemLongClick(position);
            }

            // Returning false leaves the long press unconsumed, so Android may still deliver a
            // click when the finger lifts.
            return false;
        }
    }
}
