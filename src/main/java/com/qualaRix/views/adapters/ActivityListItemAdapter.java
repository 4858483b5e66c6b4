/*
 * Renders one list row per joined advert, and supports paging through the adapter library's
 * load-more module. For each bound item, convert rebuilds the row's platform tag strip from
 * scratch, picks the status badge colours from the status code, and then hands the item to the
 * data binding. The badge is styled in code, while the other fields come from the layout binding
 * through setBean.
 */
package com.qualaRix.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.base.netWork.model.entities.SolrAdvert;
import com.base.singletons.ImageLoaderUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.qualaRix.R;
import com.qualaRix.databinding.ActivityListItemLayoutBinding;

public class ActivityListItemAdapter extends BaseQuickAdapter<SolrAdvert, BaseDataBindingHolder<ActivityListItemLayoutBinding>> implements LoadMoreModule {
	public ActivityListItemAdapter() {
		super(R.layout.activity_list_item_layout);
	}

	@Override
	protected void convert(BaseDataBindingHolder<ActivityListItemLayoutBinding> dataBindingHolder, SolrAdvert item) {

		// Rows are recycled, so the tag strip still holds the previous item's tags; without
		// clearing it, tags from earlier items would pile up.
		dataBindingHolder.getDataBinding().activityListItemTagLayout.removeAllViews();
		/** One tag image per platform */
		if (null != item.getPlatforms()) {
			for (int i = 0; i < item.getPlatforms().size(); i++) {
				LayoutInflater mInflater = (LayoutInflater) getContext().
						getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// Each platform gets its own freshly inflated tag view whose image is loaded from
				// that platform's URL, so an item with three platforms shows three tags in list
				// order.
				View view = mInflater.inflate(R.layout.tag_image_layout, null);

				ImageView tagImage = view.findViewById(R.id.tag_image);
				ImageLoaderUtils.getInstance().loadImageView(getContext(),
						item.getPlatforms().get(i).getUrl(), tagImage);

				dataBindingHolder.getDataBinding().activityListItemTagLayout.addView(view);
			}

		}


		// Only codes "99" and "2" get their own background and text colour; any other status
		// string falls through to the default style below.
		switch (item.getStatus()) {
			case "99":
				dataBindingHolder.getDataBinding().activityListItemStatusName.setBackgroundResource(R.drawable.shape_circle_fad7d7_no_frame_4radius);
				dataBindingHolder.getDataBinding().activityListItemStatusName.setTextColor(0xFFC33C3C);
				break;
			case "2":
				dataBindingHolder.getDataBinding().activityListItemStatusName.setBackgroundResource(R.drawable.shape_circle_e1fafa_no_frame_4radius);
				dataBindingHolder.getDataBinding().activityListItemStatusName.setTextColor(0xFF698C41);
				break;
			default:
				dataBindingHolder.getDataBinding().activityListItemStatusName.setBackgroundResource(R.drawable.shape_circle_dcf0f0_no_frame_4radius);
				dataBindingHolder.getDataBinding().activityListItemStatusName.setTextColor(0xFF557878);
				break;
		}

		// Binding is run at once rather than on the next frame, so a recycled row never briefly
		// shows the previous item's values.
		dataBindingHolder.getDataBinding().setBean(item);
		dataBindingHolder.getDataBinding().executePendingBindings();
	}
}
