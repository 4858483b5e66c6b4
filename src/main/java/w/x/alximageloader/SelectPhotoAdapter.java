/*
 * Shows each entity's file path through Universal Image Loader and marks a cell when its entity is
 * in selectPhotos. A tap toggles that entity in or out of the list, up to maxCount. Entities are
 * compared by path, so one path counts as one selection. After each change the listener gets the
 * new count. A tap refused at the limit reports onSelectFull and changes nothing.
 */
package w.x.alximageloader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

import custom.library.adapter.BaseImageAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import w.x.R;
import w.x.widget.wraprecyclerview.BaseRecyclerAdapter;

/**
 * Grid of the device's photos for SelectPhotoActivity. A tap selects or unselects a photo; no more
 * than maxCount photos can be selected at once.
 */
public class SelectPhotoAdapter extends BaseRecyclerAdapter<SelectPhotoAdapter.SelectPhotoEntity, SelectPhotoAdapter.ViewHolder> {
    private final int maxCount;
    /**
     * Holds the chosen entities in tap order. getSelectPhotos returns this same live list, not a
     * copy.
     */
    private final List<SelectPhotoEntity> selectPhotos = new ArrayList<>();
    private OnSelectChangeListener onSelectChangeListener;

    public SelectPhotoAdapter(Context context, List<SelectPhotoEntity> itemLists, int maxCount) {
        super(context, itemLists);
        this.maxCount = maxCount;
    }

    public void setOnSelectChangeListener(OnSelectChangeListener onSelectChangeListener) {
        this.onSelectChangeListener = onSelectChangeListener;
    }

    public List<SelectPhotoEntity> getSelectPhotos() {
        return selectPhotos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.alx_select_photo_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SelectPhotoEntity entity = mItemLists.get(position);
        ImageLoader.getInstance().displayImage("file://" + entity.url, holder.image,
                BaseImageAdapter.getDisplayImageOptions(R.drawable.default_product_image));
        // contains uses SelectPhotoEntity.equals, so the check mark follows the path even when an
        // entity object is new.
        holder.check.setSelected(selectPhotos.contains(entity));
        // The bound position is stored so the holder's click handler knows which item it shows.
        holder.position = position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView image, check;
        private int position;

        public ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.asp_image);
            check = (ImageView) itemView.findViewById(R.id.asp_check);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Uses the position saved at the last bind.
            SelectPhotoEntity entity = mItemLists.get(position);
            if (selectPhotos.contains(entity)) {
                selectPhotos.remove(entity);
            } else if (selectPhotos.size() < maxCount) {
                selectPhotos.add(entity);
            } else {
                if (onSelectChangeListener != null) {
                    onSelectChangeListener.onSelectFull(maxCount);
                }
                return;
            }
            // Only this cell is rebound, which is enough to update its check mark.
            notifyItemChanged(position);
            if (onSelectChangeListener != null) {
                onSelectChangeListener.onSelectChange(selectPhotos.size());
            }
        }
    }

    public interface OnSelectChangeListener {
        void onSelectChange(int count);

        void onSelectFull(int maxCount);
    }

    /**
     * One photo on the device: url is its file path.
     */
    public static class SelectPhotoEntity implements Serializable {
        public String url;

        @Override
        public boolean equals(Object o) {
            // Equality is by file path only, and it needs a non-null url on this side.
            return o instanceof SelectPhotoEntity && url != null && url.equals(((SelectPhotoEntity) o).url);
        }

        @Override
        public int hashCode() {
            // The hash is also taken from url alone, so it agrees with equals in the list and in
            // any hashed collection.
            return url == null ? 0 : url.hashCode();
        }
    }
}
