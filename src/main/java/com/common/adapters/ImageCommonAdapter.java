/*
 * Keeps a list of image paths that ends in an empty-string "add" placeholder and holds at most
 * selectMax real entries. Each constructor stores its limit and cell size, then appends the
 * placeholder through the overridden addData, so the cap applies from the start. Both addData
 * overloads drop the last item once the list reaches selectMax + 1, and removeAt puts the
 * placeholder back when a full list shrinks. convert draws the placeholder as an add icon and
 * draws every other entry as a loaded picture with a delete icon.
 */
package com.common.adapters;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.base.singletons.ImageLoaderUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.common.R;
import com.common.databinding.ImageCommonItemLayoutBinding;

import java.util.Iterator;

public class ImageCommonAdapter extends BaseQuickAdapter<String,BaseDataBindingHolder<ImageCommonItemLayoutBinding>> implements LoadMoreModule{
    /**
     * Cap on real entries. With 0, the first placeholder makes the list 1 = 0 + 1 long and is
     * removed at once, leaving an empty list.
     */
    private int selectMax = 9;
    /**
     * When false, convert never makes the delete icon visible on a picture entry, so it keeps
     * whatever visibility the layout or an earlier placeholder bind gave it.
     */
    private boolean isNeedAddIcon = true;
    private int width,height;

    /**
     * Checked before isImage in convert, so when both flags are set the video add icon wins.
     */
    private boolean isVideo;

    public boolean isImage() {
        return isImage;
    }

    public void setImage(boolean image) {
        isImage = image;
    }

    private boolean isImage;

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public ImageCommonAdapter(int selectMax) {
        super(R.layout.image_common_item_layout);
        // Registers the delete icon for the library's child-click callback; nothing in this class
        // removes an entry on that click.
        this.addChildClickViewIds(R.id.image_item_common_delete);
        this.selectMax = selectMax;

        addData("");
    }

    /**
     * Leaves selectMax at its default of 9.
     */
    public ImageCommonAdapter(int width,int height) {
        super(R.layout.image_common_item_layout);
        this.addChildClickViewIds(R.id.image_item_common_delete);
        this.width = width;
        this.height = height;
        addData("");
    }

    public ImageCommonAdapter(int selectMax,int width,int height) {
        super(R.layout.image_common_item_layout);
        this.addChildClickViewIds(R.id.image_item_common_delete);
        this.selectMax = selectMax;
        this.width = width;
        this.height = height;
        addData("");
    }

    public ImageCommonAdapter(int selectMax,int width,int height,boolean isNeedAddIcon) {
        super(R.layout.image_common_item_layout);
        this.addChildClickViewIds(R.id.image_item_common_delete);
        this.selectMax = selectMax;
        this.width = width;
        this.height = height;
        this.isNeedAddIcon = isNeedAddIcon;
        addData("");
    }


    @Override
    protected void convert(BaseDataBindingHolder<ImageCommonItemLayoutBinding> holder, String s) {
        // Every cell is forced to the width and height given to the constructor, when any were given.
        if(this.width != 0 || this.height != 0) {
            // Both dimensions are written together, so a size of (200, 0) also sets the cell
            // height to 0.
            ViewGroup.LayoutParams layoutParams = holder.getDataBinding().imageItemCommon.getLayoutParams();
            layoutParams.width = this.width;
            layoutParams.height = this.height;
            holder.getDataBinding().imageItemCommon.setLayoutParams(layoutParams);
        }

        // an empty entry is the "add" placeholder
        if(TextUtils.isEmpty(s)){
            holder.getDataBinding().imageItemCommonDelete.setVisibility(View.GONE);
            if(isVideo){
                holder.getDataBinding().imageItemCommon.setImageResource(R.drawable.draft_video_add_icon);
            }else {
                if(isImage){
                    holder.getDataBinding().imageItemCommon.setImageResource(R.drawable.draft_pic_add_icon);
                }else {
                    holder.getDataBinding().imageItemCommon.setImageResource(R.drawable.add_image);
                }
            }
        }else {
            if(isNeedAddIcon) {
                holder.getDataBinding().imageItemCommonDelete.setVisibility(View.VISIBLE);
            }
            ImageLoaderUtils.getInstance().loadImageViewLoding(getContext(),s,holder.getDataBinding().imageItemCommon, R.drawable.default_product_image, R.drawable.default_product_image);
        }
        // The item binding has no variables, so this only clears its pending flags.
        holder.getDataBinding().executePendingBindings();
    }

    @Override
    public void addData(String s) {
        super.addData(s);
        // Example with selectMax 9: eight paths plus the placeholder make 9 items. Appending a
        // path makes 10, and the last item, which is the new path itself, is dropped.
        if(getData().size() == selectMax + 1){
            removeAt(getData().size()-1);
        }
    }

    @Override
    public void addData(int position, String s) {
        // Inserting at position 8 into that same 9-item list makes 10 and drops the placeholder,
        // leaving nine paths and no add cell.
        super.addData(position, s);
        if(getData().size() == selectMax + 1){
            removeAt(getData().size()-1);
        }
    }

    @Override
    public void removeAt(int position) {
        // when the list is full the placeholder is gone, so put it back after removing
        if(getData().size() == selectMax && !TextUtils.isEmpty(getData().get(getData().size()-1))){
            // Example: 9 paths, remove one to get 8, then re-add "" to get 9. That is below
            // selectMax + 1, so the overridden addData keeps it.
            super.removeAt(position);
            addData("");
        }else {
            super.removeAt(position);
        }
    }

    /**
     * Counts entries before the first empty string, e.g. ["a","b",""] gives 2. A full list with no
     * placeholder counts all of its paths.
     */
    public int getDataCount(){
        int i = 0;
        Iterator<String> iterator = getData().iterator();
        while (iterator.hasNext()){
           if(TextUtils.isEmpty(iterator.next()))break;
           i++;
        }
        return i;
    }
}
