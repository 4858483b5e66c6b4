/*
 * Builds RecyclerView rows from a list of SolrCatalog entries, in which each null entry becomes a
 * title row and each non-null entry becomes a row with an icon and a name. getItemViewType maps
 * null to type 1, and onCreateViewHolder uses that type to pick the layout. onBindViewHolder fills
 * the name and the thumbnail through the hosting BaseActivity's imageLoader. Each holder keeps the
 * position it was last bound to and passes clicks and long clicks on cri_all_layout to the
 * adapter's onRecyclerViewListener when one is set.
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
import custom.library.adapter.BaseImageAdapter;

import java.util.LinkedList;

import w.x.R;
import w.x.bean.SolrCatalog;
import w.x.widget.wraprecyclerview.BaseRecyclerAdapter;

/** 分类 右侧的 适配器 */
public class ClassifyRightAdapter extends BaseRecyclerAdapter<SolrCatalog, ClassifyRightAdapter.ViewHolder1> {

    /**
     * Hosting activity whose imageLoader fills the icons; only the constructor that takes an
     * initial list assigns it.
     */
    private BaseActivity con;

    public ClassifyRightAdapter(Context context) {
        super(context);
    }

    public ClassifyRightAdapter(Context context, LinkedList<SolrCatalog> mItemLists) {
        super(context, mItemLists);
        con = (BaseActivity) context;
    }

    @Override
    public ViewHolder1 onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1 marks a null list entry and gets the title layout. Its holder leaves icon
        // and title unset, and this is fine because binding skips null entries.
        if (viewType != 1) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.classify_right_item, parent, false);

            ViewHolder1 holder = new ViewHolder1(v);
            holder.icon = (ImageView) v.findViewById(R.id.cri_icon);
            holder.title = (TextView) v.findViewById(R.id.cri_title);

            return holder;
        } else {
            View v = LayoutInflater.from(mContext).inflate(R.layout.classify_title_item, parent, false);

            ViewHolder1 holder = new ViewHolder1(v);

            return holder;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mItemLists.get(position) == null) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder1 holder, int position) {
        SolrCatalog b = mItemLists.get(position);
        // Null entries are title rows, so only the position is recorded for the click callbacks.
        if (b != null) {
            holder.title.setText(b.getCatalogName());
            con.imageLoader.displayImage(b.getThumbImage(), holder.icon, BaseImageAdapter.getDisplayImageOptions0Time(R.drawable.default_product_image), BaseImageAdapter.getAnimateFirstListener());
        }
        holder.position = position;
    }

    public class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        int position;

        LinearLayout background;

        View view;

        ImageView icon;

        TextView title;

        public ViewHolder1(View itemView) {
            super(itemView);

            // findViewById returns null when the inflated layout has no cri_all_layout. The check
            // lets such rows go without click handling instead of throwing.
            view = itemView.findViewById(R.id.cri_all_layout);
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
                return onRecyclerViewListener.onItemLongClick(position);
            }
            return false;
        }

    }
}
