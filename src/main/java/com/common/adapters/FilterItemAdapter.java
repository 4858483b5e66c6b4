package com.common.adapters;

import com.base.netWork.model.entities.XBizParam;
import com.base.tools.Tools;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.common.R;
import com.common.databinding.FilterItemLayoutBinding;

/**
 * Binds each XBizParam to one filter chip. The four colour and background values are optional
 * overrides, and 0 means "not set".
 */
public class FilterItemAdapter extends BaseQuickAdapter<XBizParam,BaseDataBindingHolder<FilterItemLayoutBinding>> {
    private int texNormalColor;
    private int texSelectedColor;

    private int normalBackground;
    private int selectedBackground;
    public FilterItemAdapter() {
        super(R.layout.filter_item_layout);
    }

    /**
     * Expects colour ints for the text and drawable resource ids for the backgrounds. A 0 in any
     * slot leaves that property as the binding sets it.
     */
    public FilterItemAdapter(int texNormalColor,int texSelectedColor,int normalBackground,int selectedBackground) {
        super(R.layout.filter_item_layout);
        this.texNormalColor = texNormalColor;
        this.texSelectedColor = texSelectedColor;
        this.normalBackground = normalBackground;
        this.selectedBackground =selectedBackground;
    }

    @Override
    protected void convert(BaseDataBindingHolder<FilterItemLayoutBinding> holder, XBizParam s) {
        holder.getDataBinding().setBean(s);
        // Runs the binding now rather than on the next frame, so a recycled row never shows the
        // previous item's name, and before the overrides, which it would otherwise paint over.
        holder.getDataBinding().executePendingBindings();
        // Each override runs only when non-zero: the normal pair for an unselected item (type
        // "0"), the selected pair otherwise, as the binding chooses its own.
        boolean selected = !Tools.isEquals0(s.getType());
        if(texNormalColor != 0 && !selected){
            holder.getDataBinding().filterItemCon.setTextColor(texNormalColor);
        }
        if(texSelectedColor != 0 && selected){
            holder.getDataBinding().filterItemCon.setTextColor(texSelectedColor);
        }
        if(normalBackground != 0 && !selected){
            holder.getDataBinding().filterItemCon.setBackgroundResource(normalBackground);
        }
        if(selectedBackground != 0 && selected){
            holder.getDataBinding().filterItemCon.setBackgroundResource(selectedBackground);
        }
    }
}
