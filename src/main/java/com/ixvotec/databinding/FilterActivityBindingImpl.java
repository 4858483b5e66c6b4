/*
 * Implements the filter_activity binding, which has no variables and no expressions, so it only
 * locates the views and keeps the dirty-flag bookkeeping. The constructor fills 11 slots, passes
 * slots 1 to 10 to the parent's fields and keeps slot 0, the ConstraintLayout root, for itself.
 * executeBindings only resets the flags.
 */
package com.ixvotec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvotec.R;

public class FilterActivityBindingImpl extends FilterActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each named view is mapped to a slot from 1 to 10; slot 0 is kept for the root, which is
        // found through its tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.filter_platform_reset, 1);
        sViewsWithIds.put(R.id.filter_platform_filter, 2);
        sViewsWithIds.put(R.id.filter_platform_title, 3);
        sViewsWithIds.put(R.id.filter_platform_recyclerview, 4);
        sViewsWithIds.put(R.id.filter_platform_activity_type_title, 5);
        sViewsWithIds.put(R.id.filter_platform_activity_type_recyclerview, 6);
        sViewsWithIds.put(R.id.filter_platform_example_title, 7);
        sViewsWithIds.put(R.id.filter_platform_example_title_recyclerview, 8);
        sViewsWithIds.put(R.id.filter_platform_cash_title, 9);
        sViewsWithIds.put(R.id.filter_platform_cash_recyclerview, 10);
    }
    /**
     * The root has no id registered above, so it is reached only through the bindings array.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FilterActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the tagged root plus the ten views registered by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FilterActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first, empty pass; hasPendingBindings reports true until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x1 is the single invalidate-all bit for this layout, and setting it
                // replaces the all-ones start value.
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

    /**
     * With no observed fields, there is no change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to write to the views, so the pass only resets the flags, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
