/*
 * Shows the left-hand catalog list of ClassifyActivity in a RecyclerView. The row at the
 * activity's selectLeftPosition shows the catalog's big image and every other row shows the
 * thumbnail, both loaded through the activity's imageLoader. Taps and long presses on the
 * cli_all_layout area go to onRecyclerViewListener with the position stored at bind time.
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

import custom.library.adapter.BaseImageAdapter;

import java.util.LinkedList;

import w.x.R;
import w.x.activity.ClassifyActivity;
import w.x.bean.SolrCatalog;
import w.x.widget.wraprecyclerview.BaseRecyclerAdapter;

public class ClassifyLeftAdapter extends BaseRecyclerAdapter<SolrCatalog, ClassifyLeftAdapter.ViewHolder1> {
    /**
     * Set only by the two-argument constructor. onBindViewHolder reads both selectLeftPosition and
     * imageLoader from it.
     */
    private ClassifyActivity con;

    public ClassifyLeftAdapter(Context context) {
        super(context);
    }

    /**
     * The context must be a ClassifyActivity, or the cast throws ClassCastException.
     */
    public ClassifyLeftAdapter(Context context, LinkedList<SolrCatalog> mItemLists) {
        super(context, mItemLists);
        con = (ClassifyActivity) context;
    }

    @Override
    public ClassifyLeftAdapter.ViewHolder1 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.classify_left_item, parent, false);
        ClassifyLeftAdapter.ViewHolder1 viewHolder = new ClassifyLeftAdapter.ViewHolder1(view);

        viewHolder.ranking = (TextView) view.findViewById(R.id.cli_ranking);
        viewHolder.nameCh = (TextView) view.findViewById(R.id.cli_name_china);
        viewHolder.nameJp = (TextView) view.findViewById(R.id.cli_name_jp);
        viewHolder.icon = (ImageView) view.findViewById(R.id.cli_icon);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ClassifyLeftAdapter.ViewHolder1 holder, int position) {

        SolrCatalog solrCatalog = mItemLists.get(position);

        if (solrCatalog != null) {
            // Only binding reads the selection, so when the activity changes selectLeftPosition,
            // the affected rows must be bound again before the icons update.
            if (con.selectLeftPosition == position) {
                // Placeholder default_product_image with the 0Time display options and the shared
                // first-display listener. Both branches use the same options and differ only in
                // which image URL is loaded.
                con.imageLoader.displayImage(solrCatalog.getBigImage(), holder.icon, BaseImageAdapter.getDisplayImageOptions0Time(R.drawable.default_product_image), BaseImageAdapter.getAnimateFirstListener());
            } else {
                con.imageLoader.displayImage(solrCatalog.getThumbImage(), holder.icon, BaseImageAdapter.getDisplayImageOptions0Time(R.drawable.default_product_image), BaseImageAdapter.getAnimateFirstListener());
            }

        }

        // The click handlers report this stored index, which changes only when the row is bound
        // again.
        holder.position = position;
    }


    public class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        TextView ranking;
        TextView nameCh;
        TextView nameJp;
        ImageView icon;
        LinearLayout background;

        private View view;

        int position;

        /**
         * No null check here, so every inflated row must contain cli_all_layout or the constructor
         * throws NullPointerException.
         */
        public ViewHolder1(final View itemView) {
            super(itemView);
            view = (View) itemView.findViewById(R.id.cli_all_layout);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (null != onRecyclerViewListener) {
                onRecyclerViewListener.onItemClick(v, position);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // The listener decides whether the long press is consumed; with no listener it returns
            // false.
            if (null != onRecyclerViewListener) {
                return onRecyclerViewListener.onItemLongClick(position);
            }
            return false;
        }
    }
}
