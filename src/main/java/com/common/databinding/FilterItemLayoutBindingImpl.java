/*
 * Binds an XBizParam to the layout's single TextView: the text comes from the bean's name, and the
 * text color and background come from a test on its type. Changes are tracked in mDirtyFlags. Bit
 * 0x1 marks a new bean from setBean and bit 0x2 a full invalidation from the constructor or
 * invalidateAll. Both request a rebind, and executeBindings consumes the bits and writes the view
 * when either is set.
 */
package com.common.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.base.netWork.model.entities.XBizParam;
import com.base.tools.Tools;
import com.common.BR;
import com.common.R;

public class FilterItemLayoutBindingImpl extends FilterItemLayoutBinding {

    /**
     * Both tables are null because the root TextView is the only bound view, and mapBindings puts
     * it in slot 0 of one.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public FilterItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FilterItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[0]
            );
        this.filterItemCon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped, but the 0x3 mask in
                // executeBindings still rebinds everything from mBean.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so a caller can tell the variable was not applied.
        if (BR.bean == variableId) {
            setBean((XBizParam) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable XBizParam Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // Set under the lock because executeBindings reads and clears the flags under the same
            // lock.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means a setBean that arrives during
            // this pass leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String beanType = null;
        Drawable drawable = null;
        String beanName = null;
        XBizParam bean = mBean;
        boolean isType = false;
        int colorFromResource = 0;

        // When Tools.isEquals0 holds for the type, isType is false and the view gets the
        // pickerview_topbar_title color and the second drawable. Otherwise it gets color_white and
        // the first drawable.
        if ((dirtyFlags & 0x3L) != 0) {

                if (bean != null) {
                    beanName = bean.getName();
                    beanType = bean.getType();
                }

                // selected unless the type equals "0"
                isType = !Tools.isEquals0(beanType);
            if((dirtyFlags & 0x3L) != 0) {
                if(isType) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }

                colorFromResource = isType ? getColorFromResource(filterItemCon, R.color.color_white) : getColorFromResource(filterItemCon, R.color.pickerview_topbar_title);
                drawable = isType ? getDrawableFromResource(filterItemCon, R.drawable.shape_circle_bg7dbdbc_1_framee1e5eb_16radius) : getDrawableFromResource(filterItemCon, R.drawable.shape_circle_bg00000000_1_framee1e5eb_16radius);
        }
        // The view is written only under the same mask, so values are never applied before they
        // are computed above.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.setBackground(this.filterItemCon, drawable);
            TextViewBindingAdapter.setText(this.filterItemCon, beanName);
            this.filterItemCon.setTextColor(colorFromResource);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
