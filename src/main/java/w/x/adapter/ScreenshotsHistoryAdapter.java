/*
 * Shows screenshot history entries, each with an upload time and a nested five-column grid of its
 * image URLs. onBindViewHolder builds a new inner ImageAdapter from the entry's URL list, attaches
 * it to the row's RecyclerView, and makes any image tap open ImagePagerActivity with the whole
 * list. The outer rows and the inner images both store their positions and pass clicks to their
 * own adapter's onRecyclerViewListener. The hosting BaseActivity provides the image loader and
 * starts the viewer.
 */
package w.x.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import custom.library.BaseActivity;
import custom.library.adapter.BaseImageAdapter;

import java.util.ArrayList;

import w.x.R;
import w.x.activity.ImagePagerActivity;
import w.x.bean.SolrBrand;
import w.x.tools.DividerGridItemDecorationCustom;
import w.x.widget.wraprecyclerview.BaseRecyclerAdapter;

/** 截屏 历史记录 列表适配器 */
public class ScreenshotsHistoryAdapter extends BaseRecyclerAdapter<SolrBrand, ScreenshotsHistoryAdapter.ViewHolder1> {

    /**
     * Hosting activity that is used both as the nested grid's context and to start the image
     * viewer.
     */
    private BaseActivity con;

    public ScreenshotsHistoryAdapter(Context context) {
        super(context);
        con = (BaseActivity) context;
    }

    @Override
    public ViewHolder1 onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.history_screenshots_layout, parent, false);
        ViewHolder1 holder = new ViewHolder1(v);
        holder.time = (TextView) v.findViewById(R.id.history_add_time);
        holder.addLayout = (RecyclerView) v.findViewById(R.id.history_add_image_layout);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder1 holder, int position) {
        final SolrBrand item = mItemLists.get(position);

        if (item != null) {
            // The upload time is built from the shangchuanshijian format string filled with the
            // entry's ctime.
            holder.time.setText(mContext.getString(R.string.shangchuanshijian, item.getCtime()));
            // A new adapter is created on each bind, so the grid always shows the current entry's
            // URLs.
            ImageAdapter adapter = new ImageAdapter(con);
            adapter.add(item.getUrls());
            holder.addLayout.setLayoutManager(new GridLayoutManager(con, 5));
            // The holder's nested RecyclerView is reused across binds, so the divider is added
            // once; adding it on every bind would stack the spacing.
            if (holder.addLayout.getItemDecorationCount() == 0) {
                holder.addLayout.addItemDecoration(new DividerGridItemDecorationCustom(con, 10, 0, false));
            }
            holder.addLayout.setAdapter(adapter);

            adapter.setOnRecyclerViewListener(new BaseRecyclerAdapter.OnRecyclerViewListener() {

                // Whichever image is tapped, the viewer receives the full URL list and no
                // position.
                @Override
                public void onItemClick(View view, int position) {
                    /** 打开 图片查看器 */
                    Intent intent = new Intent();
                    intent.setClass(con, ImagePagerActivity.class);
                    // getUrls must return an ArrayList at runtime, or this cast throws.
                    intent.putExtra("urls", (ArrayList<String>) item.getUrls());
                    con.startActivity(intent);
                }

                @Override
                public boolean onItemLongClick(int position) {
                    return false;
                }
            });
        }

        // Recorded even for null entries, so row clicks still report a position.
        holder.position = position;
    }

    public class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        int position;

        View view;

        TextView time; // 时间

        RecyclerView addLayout; // 图片列表

        public ViewHolder1(View itemView) {
            super(itemView);

            // history_screenshots_layout must contain history_layout, or this constructor throws.
            view = itemView.findViewById(R.id.history_layout);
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

    /**
     * Inner adapter for one entry's image URLs; it uses the outer activity's imageLoader, so it
     * needs an enclosing ScreenshotsHistoryAdapter.
     */
    public class ImageAdapter extends BaseRecyclerAdapter<String, RecyclerView.ViewHolder> {

        public ImageAdapter(Context c) {
            super(c);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.image_draft, parent, false);

            ViewHolderTemp holder = new ViewHolderTemp(v);
            holder.item = (ImageView) v.findViewById(R.id.id_image);

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Reads through getItemLists, which holds the URLs added in the outer bind.
            String url = getItemLists().get(position);

            con.imageLoader.displayImage(url, ((ViewHolderTemp) holder).item, BaseImageAdapter.getDisplayImageOptions(R.drawable.default_product_image), BaseImageAdapter.getAnimateFirstListener());

            ((ViewHolderTemp) holder).position = position;
        }

        public class ViewHolderTemp extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

            int position;

            public View view;

            ImageView item;

            public ViewHolderTemp(View itemView) {
                super(itemView);

                // image_draft must contain id_view, or this constructor throws; its clicks go to
                // the listener set in the outer bind.
                view = itemView.findViewById(R.id.id_view);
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

}
