/*
 * Shows DictBean entries as a selectable list in a RecyclerView, each row titled with the entry's
 * value. The row background shows the selection and is read from each bean's isSelect flag at bind
 * time, so changing a selection means updating the beans and rebinding. Clicks and long presses on
 * the type_item_all view are passed, with the bound position, to the inherited
 * onRecyclerViewListener.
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
import w.x.bean.DictBean;
import w.x.widget.wraprecyclerview.BaseRecyclerAdapter;

public class ShopDetailsDirectProductTypeAdapter
        extends BaseRecyclerAdapter<DictBean, ShopDetailsDirectProductTypeAdapter.ViewHolder1> {
    private BaseActivity con;

    public ShopDetailsDirectProductTypeAdapter(Context context) {
        super(context);
    }

    public ShopDetailsDirectProductTypeAdapter(Context context, LinkedList<DictBean> list) {
        super(context, list);
    }

    @Override
    public ViewHolder1 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.shop_details_direct_product_type_item, parent, false);
        ViewHolder1 holder = new ViewHolder1(view);
        holder.title = (TextView) view.findViewById(R.id.sditi_title);
        holder.background = (LinearLayout) view.findViewById(R.id.sditi_title_layout);

        holder.icon = (ImageView) view.findViewById(R.id.sditi_icon);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder1 holder, int position) {
        DictBean item = mItemLists.get(position);
        // A null entry skips binding, so the recycled holder keeps the title and background it
        // last showed.
        if (item != null) {
            holder.title.setText(item.value);
            if (item.isSelect) {
                // The colours are ARGB ints with full alpha: 0xffffffff is opaque white and
                // 0xffdfdfdf is an opaque light grey.
                holder.background.setBackgroundColor(0xffffffff);
            } else {
                holder.background.setBackgroundColor(0xffdfdfdf);
            }
        }

        // Set on every bind, even for a null entry, because recycled holders move between
        // positions.
        holder.position = position;
    }

    public class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        TextView title;
        View view;
        int position;
        LinearLayout background;
        ImageView icon;

        public ViewHolder1(View view) {
            super(view);
            // Clicks are caught on the inner type_item_all view, so touches outside it within the
            // item are not reported.
            this.view = view.findViewById(R.id.type_item_all);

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
            // Returning false when no listener is set leaves the long press unconsumed.
            if (onRecyclerViewListener != null) {
                return onRecyclerViewListener.onItemLongClick(position);
            }
            return false;
        }
    }
}
