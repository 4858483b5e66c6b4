/*
 * Shows a list of image addresses, one picture per row, with load-more support taken from the base
 * adapter.
 */
package com.ixsazo.views.adapters;

import com.base.singletons.ImageLoaderUtils;
import com.ixsazo.R;
import com.ixsazo.databinding.DeliveryMaterialPicItemLayoutBinding;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

public class IxsaZoDetailsDeliveryMaterialPicAdapter extends BaseQuickAdapter<String, BaseDataBindingHolder<DeliveryMaterialPicItemLayoutBinding>> implements LoadMoreModule {
    public IxsaZoDetailsDeliveryMaterialPicAdapter() {
        super(R.layout.delivery_material_pic_item_layout);
    }

    @Override
    protected void convert(BaseDataBindingHolder<DeliveryMaterialPicItemLayoutBinding> helper, String item) {
        // Each string is used directly as the image address, and the default product drawable is
        // passed for both fallback image arguments.
        ImageLoaderUtils.getInstance().loadImageViewLoding(getContext(), item, helper.getDataBinding().deliveryMaterialPic, R.drawable.default_product_image, R.drawable.default_product_image);
        helper.getDataBinding().executePendingBindings();
    }
}
