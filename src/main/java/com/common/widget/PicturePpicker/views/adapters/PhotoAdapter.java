/*
 * Recycler adapter that inflates select_photo_item inside a data-binding holder for each PicBean.
 * convert writes nothing into the binding, so every row shows only what the item layout defines.
 */
package com.common.widget.PicturePpicker.views.adapters;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.common.R;
import com.common.databinding.SelectPhotoItemBinding;
import com.common.widget.PicturePpicker.beans.PicBean;

public class PhotoAdapter extends BaseQuickAdapter<PicBean, BaseDataBindingHolder<SelectPhotoItemBinding>> {
    public PhotoAdapter() {
        super(R.layout.select_photo_item);
    }

    @Override
    protected void convert(@NonNull BaseDataBindingHolder<SelectPhotoItemBinding> baseDataBindingHolder, PicBean picBean) {

    }
}
