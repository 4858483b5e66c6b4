/*
 * Binds each SolrAdvert to one row of a paged RecyclerView list. For every row, convert decides
 * whether the status badge shows and chooses between a countdown view and a styled advert-status
 * label. It then rebuilds the row of tags from scratch and finally hands the item to data binding
 * for the remaining fields. LoadMoreModule lets the owning list attach a load-more footer to this
 * adapter.
 */
package com.ixsazo.views.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.netWork.model.entities.SolrAdvert;
import com.base.singletons.ImageLoaderUtils;
import com.ixsazo.R;
import com.ixsazo.databinding.IxsaZoListItemBinding;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

public class IxsaZoAdapter extends BaseQuickAdapter<SolrAdvert, BaseDataBindingHolder<IxsaZoListItemBinding>> implements LoadMoreModule {

    public IxsaZoAdapter() {
        super(R.layout.brand_benefits_list_item);
    }

    @Override
    protected void convert(BaseDataBindingHolder<IxsaZoListItemBinding> helper, SolrAdvert item) {
        // The badge shows only when status is non-empty, parses to a number above zero and is not
        // equal to the advert status: status "80" with advert status "0" shows it, while status
        // "0", or "80" matching an advert status of "80", hides it.
        if (!TextUtils.isEmpty(item.getStatus()) && Integer.parseInt(item.getStatus()) > 0 && !item.getStatus().equals(item.getAdvertStatus())) {
            helper.getDataBinding().ixsaZoListItemStatus.setVisibility(View.VISIBLE);
        } else {
            helper.getDataBinding().ixsaZoListItemStatus.setVisibility(View.GONE);
        }
        // A positive deadline shows the countdown view in place of the status label; a deadline of
        // zero or less shows the label, styled by the switch below.
        if (item.getDeadline() > 0) {
            helper.getDataBinding().ixsaZoListItemAdvertStatus.setVisibility(View.GONE);
            helper.getDataBinding().ixsaZoListItemDowcountTime.setVisibility(View.VISIBLE);
        } else {
            helper.getDataBinding().ixsaZoListItemAdvertStatus.setVisibility(View.VISIBLE);
            helper.getDataBinding().ixsaZoListItemDowcountTime.setVisibility(View.GONE);
            // Only "0", "80" and "100" set the label. Any other value, or none, hides the label.
            switch (String.valueOf(item.getAdvertStatus())) {
                case "0":
                    helper.getDataBinding().ixsaZoListItemAdvertStatus.setText("招募中");
                    helper.getDataBinding().ixsaZoListItemAdvertStatus.setTextColor(0xff6dc37a);
                    helper.getDataBinding().ixsaZoListItemAdvertStatus.setBackgroundResource(R.drawable.shape_circle_effff2_no_frame_4radius);
                    break;
                case "80":
                case "100":
                    helper.getDataBinding().ixsaZoListItemAdvertStatus.setText("报名已结束");
                    helper.getDataBinding().ixsaZoListItemAdvertStatus.setTextColor(0xff7e7e7e);
                    helper.getDataBinding().ixsaZoListItemAdvertStatus.setBackgroundResource(R.drawable.shape_circle_e4e4e4_no_frame_4radius);
                    break;
                default:
                    helper.getDataBinding().ixsaZoListItemAdvertStatus.setVisibility(View.GONE);
                    break;
            }
        }
        // Holders are reused between rows, so the tags added for an earlier item are cleared here;
        // without this each rebind would append another set.
        helper.getDataBinding().ixsaZoListItemTagLayout.removeAllViews();

        //平台标签
        if (!TextUtils.isEmpty(item.getPlatforms().get(0).getUrl())) {
            // Inflating with a null parent means the tag root's own layout attributes are not
            // applied; the container's defaults size it.
            View imageView = ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(R.layout.tag_image_layout, null);
            ImageView tagImage = (ImageView) imageView.findViewById(R.id.tag_image);
            ImageLoaderUtils.getInstance().loadImageView(getContext(), item.getPlatforms().get(0).getUrl(), tagImage);
            helper.getDataBinding().ixsaZoListItemTagLayout.addView(imageView);
        }
        //类型标签
        if (!TextUtils.isEmpty(item.getTypeName())) {
            View imageView = ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(R.layout.tag_text_layout, null);
            TextView tagText = (TextView) imageView.findViewById(R.id.tag_text);
            tagText.setText(item.getTypeName());
            tagText.setBackgroundResource(R.drawable.shape_circle_fff3d0_no_frame_4radius);
            tagText.setTextColor(0xffdfa31e);
            helper.getDataBinding().ixsaZoListItemTagLayout.addView(imageView);
        }
        //样品标签
        if (!TextUtils.isEmpty(item.getFlagSample()) && "1".equals(item.getFlagSample())) {
            View imageView = ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(R.layout.tag_text_layout, null);
            TextView tagText = (TextView) imageView.findViewById(R.id.tag_text);
            tagText.setText("有样品");
            tagText.setBackgroundResource(R.drawable.shape_circle_b8ddef_no_frame_4radius);
            tagText.setTextColor(0xff8199a5);
            helper.getDataBinding().ixsaZoListItemTagLayout.addView(imageView);
        }
        //现金奖励标签
        if (!TextUtils.isEmpty(item.getFlagReward())) {
            View imageView = ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(R.layout.tag_text_layout, null);
            TextView tagText = (TextView) imageView.findViewById(R.id.tag_text);
            tagText.setText("有现金奖励");
            tagText.setBackgroundResource(R.drawable.shape_circle_ffdfe0_no_frame_4radius);
            tagText.setTextColor(0xffffa1a1);
            helper.getDataBinding().ixsaZoListItemTagLayout.addView(imageView);
        }
        // setBean supplies the item to the layout's binding expressions, and
        // executePendingBindings applies them at once so a recycled row does not show the previous
        // item's values for a frame.
        helper.getDataBinding().setBean(item);
        helper.getDataBinding().executePendingBindings();
    }
}
