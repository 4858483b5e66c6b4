/*
 * Binds each selectable catalog entry to its row layout, leaving the selected state and text
 * entirely to the data binding.
 */
package com.qualaRix.views.adapters;

import com.base.netWork.model.entities.XCouponCustom;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.qualaRix.R;
import com.qualaRix.databinding.SelectProductTypeItemBinding;

public class SelectProductTypeAdapter extends BaseQuickAdapter<XCouponCustom, BaseDataBindingHolder<SelectProductTypeItemBinding>> {
	public SelectProductTypeAdapter() {
		super(R.layout.select_product_type_item);
	}

	@Override
	protected void convert(BaseDataBindingHolder<SelectProductTypeItemBinding> baseDataBindingHolder, XCouponCustom item) {
		// The binding is flushed at once, so a row redrawn after notifyItemChanged shows its new
		// selected state straight away.
		baseDataBindingHolder.getDataBinding().setBean(item);
		baseDataBindingHolder.getDataBinding().executePendingBindings();
	}
}
