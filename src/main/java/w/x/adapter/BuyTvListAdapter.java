/*
 * Lists SolrLive entries in a RecyclerView, with name, count, two time texts, type, address, a
 * rounded image and a play icon. The host context must be a BaseActivity, whose imageLoader loads
 * the images. Each row is bound from mItemLists and its position is stored on the holder. Taps on
 * the btli_id area are passed to onRecyclerViewListener, and the long-click result comes from that
 * listener.
 */
package w.x.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import custom.library.BaseActivity;
import custom.library.adapter.BaseImageAdapter;

import w.x.R;
import w.x.bean.SolrLive;
import w.x.widget.wraprecyclerview.BaseRecyclerAdapter;

public class BuyTvListAdapter extends BaseRecyclerAdapter<SolrLive, BuyTvListAdapter.ViewHolder1> {

    private BaseActivity activity;

    public BuyTvListAdapter(Context context) {
        super(context);
        activity = (BaseActivity) context;
    }

    @Override
    public BuyTvListAdapter.ViewHolder1 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.buy_tv_list_item, parent, false);
        BuyTvListAdapter.ViewHolder1 viewHolder = new BuyTvListAdapter.ViewHolder1(view);
        viewHolder.name = (TextView) view.findViewById(R.id.btli_name);
        viewHolder.count = (TextView) view.findViewById(R.id.btli_count);
        viewHolder.time = (TextView) view.findViewById(R.id.btli_time);
        viewHolder.time2 = (TextView) view.findViewById(R.id.btli_time2);
        viewHolder.type = (TextView) view.findViewById(R.id.btli_type);
        viewHolder.image = (ImageView) view.findViewById(R.id.byli_image);
        viewHolder.address = (TextView) view.findViewById(R.id.btli_phone);
        viewHolder.playIcon = (ImageView) view.findViewById(R.id.byli_image_play);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BuyTvListAdapter.ViewHolder1 holder, int position) {
        SolrLive solrLive = mItemLists.get(position);
        if (null != solrLive) {
            holder.name.setText(solrLive.getLiveName());
            holder.count.setText(solrLive.getNum());
            // The first time view shows getLiveTime2 and the second shows getLiveTime.
            holder.time.setText(solrLive.getLiveTime2());
            holder.time2.setText(solrLive.getLiveTime());
            holder.type.setText(solrLive.getTypeName());
            holder.address.setText(solrLive.getAddress());
            // Rounded corners of radius 30, with default_product_image as the placeholder.
            activity.imageLoader.displayImage(solrLive.getImageIdxUrl(), holder.image, BaseImageAdapter.getDisplayImageOptionsFillet(R.drawable.default_product_image, 30), BaseImageAdapter.getAnimateFirstListener());

            // Only status "20" hides the play icon; any other value, null included, shows it. Both
            // branches set visibility because holders are recycled.
            if ("20".equals(solrLive.getStatus())) {
                holder.playIcon.setVisibility(View.GONE);
            } else {
                holder.playIcon.setVisibility(View.VISIBLE);
            }
        }

        holder.position = position;
    }

    public class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        TextView name, count, time, time2, type, address;
        ImageView image, playIcon;

        private View view;
        int position;

        /**
         * Listeners are attached only if btli_id exists in the row.
         */
        public ViewHolder1(final View itemView) {
            super(itemView);
            view = (View) itemView.findViewById(R.id.btli_id);
            if (view != null) {
                view.setOnClickListener(this);
                view.setOnLongClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            if (null != onRecyclerViewListener) {
                onRecyclerViewListener.onItemClick(v, position);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (null != onRecyclerViewListener) {
                // The listener's result decides whether the long press is consumed; without a
                // listener it is not.
                return onRecyclerViewListener.onItemLongClick(position);
            }
            return false;
        }
    }

    /**
     * Every position gets its own view type. RecyclerView reuses a holder only for the same type,
     * so each position gets its own holder, created on first display. onCreateViewHolder ignores
     * the type.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
