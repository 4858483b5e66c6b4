/*
 * Shows ProductBean items in a RecyclerView. onCreateViewHolder inflates the item layout and keeps
 * its child views in a ViewHolder1, and onBindViewHolder records the bound position on that
 * holder. Taps and long presses on the sdipi_layout_all view are passed, with that position, to
 * the onRecyclerViewListener inherited from BaseRecyclerAdapter; while that listener is unset,
 * nothing happens.
 */
package w.x.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import custom.library.BaseActivity;

import java.util.LinkedList;

import w.x.R;
import w.x.bean.ProductBean;
import w.x.widget.wraprecyclerview.BaseRecyclerAdapter;

public class ShopDetailsDirectProductProAdapter
        extends BaseRecyclerAdapter<ProductBean, ShopDetailsDirectProductProAdapter.ViewHolder1> {
    private BaseActivity con;
    private boolean isDisHuoYuan;


    /**
     * This constructor leaves con null and isDisHuoYuan false; the other two cast the context to
     * BaseActivity and throw ClassCastException for any other context.
     */
    public ShopDetailsDirectProductProAdapter(Context context) {
        super(context);
    }

    public ShopDetailsDirectProductProAdapter(Context context, LinkedList<ProductBean> list) {
        super(context, list);
        con = (BaseActivity) context;
    }

    public ShopDetailsDirectProductProAdapter(Context context, boolean isDisHuoYuan, LinkedList<ProductBean> list) {
        super(context, list);
        con = (BaseActivity) context;
        this.isDisHuoYuan = isDisHuoYuan;
    }

    @Override
    public ViewHolder1 onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the view the RecyclerView's
        // layout params without adding it to the parent; the RecyclerView adds it itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.shop_details_direct_product_pro_item, parent, false);
        ViewHolder1 holder = new ViewHolder1(view);
        holder.image = (ImageView) view.findViewById(R.id.sdipi_shop_icon);
        holder.name = (TextView) view.findViewById(R.id.sdipi_shops_name);
        holder.type = (TextView) view.findViewById(R.id.sdipi_shops_type);
        holder.price = (TextView) view.findViewById(R.id.sdipi_shops_dist_count);

        holder.huoyuanName = (TextView) view.findViewById(R.id.sdipi_huo_name);
        holder.addLayout = (LinearLayout) view.findViewById(R.id.sdipi_add_layout);
        holder.huoyuan = (LinearLayout) view.findViewById(R.id.sdipi_line_layout);

        holder.isSelect = (ImageView) view.findViewById(R.id.sdipi_is_select);

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder1 holder, final int position) {
        ProductBean item = mItemLists.get(position);


        // Holders are recycled across positions, so the position must be refreshed on every bind
        // for the click handlers to report the right item.
        holder.position = position;
    }

    public class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        ImageView image;
        TextView name;
        TextView type;
        TextView price;
        public ImageView rmsp;//热卖商品
        public ImageView gnzs;//国内直送
        public ImageView gwzs;//国外直送
        public ImageView thsp;//特惠商品
        public ImageView rmqd;//热门渠道

        int position;

        public LinearLayout huoyuan;
        TextView huoyuanName;//货源名称
        public LinearLayout addLayout;
        private View view;

        public ImageView isSelect;


        public ViewHolder1(View view) {
            super(view);
            // The listeners go on the inner sdipi_layout_all view, not on the whole item view, so
            // only touches inside it are reported.
            this.view = view.findViewById(R.id.sdipi_layout_all);

            this.view.setOnClickListener(this);
            this.view.setOnLongClickListener(this);
        }


        @Override
        public void onClick(View v) {
            if (onRecyclerViewListener != null) {
                onRecyclerViewListener.onItemClick(v, position);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Returns the listener's answer; with no listener it returns false, which leaves the
            // long press unconsumed, so Android can still deliver a click on release.
            if (onRecyclerViewListener != null) {
                return onRecyclerViewListener.onItemLongClick(position);
            }
            return false;
        }

    }
}
