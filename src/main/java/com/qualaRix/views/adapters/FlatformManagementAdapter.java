/*
 * Lists the account's linked platforms with a completeness figure for each. For each row, convert
 * turns the item's fraction into a whole percent, picks one of two end icons for below or at 100,
 * and writes a formatted status text before binding the item to the layout.
 */
package com.qualaRix.views.adapters;

import android.graphics.drawable.Drawable;

import com.base.netWork.model.entities.XAccountSNS;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.qualaRix.R;
import com.qualaRix.databinding.PlatformManagementItemLayoutBinding;

public class FlatformManagementAdapter extends BaseQuickAdapter<XAccountSNS, BaseDataBindingHolder<PlatformManagementItemLayoutBinding>> implements LoadMoreModule {
	public FlatformManagementAdapter() {
		super(R.layout.platform_management_item_layout);
	}

	@Override
	protected void convert(BaseDataBindingHolder<PlatformManagementItemLayoutBinding> dataBindingHolder, XAccountSNS item) {
		// The fraction is scaled and truncated, not rounded: 0.856 gives 85 and 0.999 gives 99, so
		// only a fraction of at least 1.0 reaches the full icon.
		int percent = (int) (item.getSns_percent() * 100.0);
		Drawable drawable = null;
		if (percent < 100) {
			drawable = getContext().getResources().getDrawable(R.drawable.new7_06);
		} else {
			drawable = getContext().getResources().getDrawable(R.drawable.new7_03);
		}
		// setCompoundDrawables draws with the bounds already on the drawable, so without this line
		// the icon would have empty bounds and not appear.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		dataBindingHolder.getDataBinding().platformManagerItemStatus.setCompoundDrawables(null, null, drawable, null);
		// The percent is formatted into the completeness string, and the percent-sign string is
		// then appended, so 85 is followed directly by that sign.
		dataBindingHolder.getDataBinding().platformManagerItemStatus.setText(getContext().
				getString(R.string.completeness_s, percent) + getContext().getString(R.string.percent_sign));
		dataBindingHolder.getDataBinding().setBean(item);
		dataBindingHolder.getDataBinding().executePendingBindings();
	}
}
