/*
 * Maps the views of image_common_item_layout into the binding's fields and keeps the dirty-flag
 * cycle that ViewDataBinding runs, though with no variables there is nothing to write. The
 * constructor has mapBindings fill three slots: the root at 0 and the ImageViews at the slots
 * named in sViewsWithIds. It then marks the binding dirty, so hasPendingBindings reports true
 * until the first executeBindings clears it.
 */
package com.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.common.R;

public class ImageCommonItemLayoutBindingImpl extends ImageCommonItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps ids to slot numbers. The constructor reads slot 1 as the picture and slot 2 as the
        // delete icon, so the two places must agree.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_item_common, 1);
        sViewsWithIds.put(R.id.image_item_common_delete, 2);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ImageCommonItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ImageCommonItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            );
        // The root ConstraintLayout, kept only so that its tag can be cleared.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags; the adapter sets the views directly.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
