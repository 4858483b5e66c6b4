/*
 * Shows one image per SolrActivity for the head of the fan circle, in a RecyclerView.
 * AdapterMeasureHelper receives each new row view with its parent, and the position and item count
 * at bind time. The image is loaded through the host BaseActivity's imageLoader, and taps on it
 * are passed to onRecyclerViewListener with the bound position.
 */
package w.x.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import custom.library.BaseActivity;
import custom.library.adapter.BaseImageAdapter;

import w.x.R;
import w.x.bean.SolrActivity;
import w.x.hepler.AdapterMeasureHelper;
import w.x.widget.wraprecyclerview.BaseRecyclerAdapter;

/**
 * 粉丝圈头部
 */
public class BrandFandomHeadAdapter extends BaseRecyclerAdapter<SolrActivity, BrandFandomHeadAdapter.ViewHolder> {
    /**
     * The context is cast to BaseActivity in the constructor, so it must be one; its imageLoader
     * loads every image.
     */
    private BaseActivity mCon;
    /**
     * One helper serves all rows; it is called once when a row is created and again on every bind.
     */
    private AdapterMeasureHelper mCardAdapterHelper = new AdapterMeasureHelper();

    public BrandFandomHeadAdapter(Context context) {
        super(context);
        mCon = (BaseActivity) context;
    }

    @Override
    public BrandFandomHeadAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pic_view, parent, false);

        mCardAdapterHelper.onCreateViewHolder(parent, view);
        return new BrandFandomHeadAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BrandFandomHeadAdapter.ViewHolder holder, final int position) {

        final SolrActivity solrActivity = mItemLists.get(position);
        if (null != solrActivity) {
            mCardAdapterHelper.onBindViewHolder(holder.itemView, position, getItemCount());

            // Falls back to default_product_image as the placeholder and uses the shared
            // first-display animation listener.
            mCon.imageLoader.displayImage(solrActivity.getThumbImage(), holder.iv_big, BaseImageAdapter.getDisplayImageOptions(R.drawable.default_product_image), BaseImageAdapter.getAnimateFirstListener());

        }
        // Saved on the holder so onClick can report which item was tapped.
        holder.position = position;
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private int position;
        private ImageView iv_big; // 大图;

        public ViewHolder(final View itemView) {
            super(itemView);
            iv_big = (ImageView) itemView.findViewById(R.id.pv_image_id); // 大图ImageView

            iv_big.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Only taps on pv_image_id are forwarded, the only view this holder registers.
            if (null != onRecyclerViewListener && v.getId() == R.id.pv_image_id) {
                onRecyclerViewListener.onItemClick(v, position);
            }
        }
    }
}
