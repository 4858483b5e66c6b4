/*
 * Fills a product-type row from its XCouponCustom bean: the coupon title goes into the first
 * TextView and a fixed mark into the second when the bean is selected. setBean, or setVariable
 * with BR.bean, stores the bean, sets dirty bit 0x1 and asks for a rebind. executeBindings later
 * takes and clears the flags under the lock and writes both texts when either bit of 0x3 is set.
 */
package com.qualaRix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.base.netWork.model.entities.XCouponCustom;
import com.qualaRix.BR;
import com.qualaRix.R;

/**
 * Dirty bits: 0x1 is bean changed and 0x2 is a full invalidate.
 */
public class SelectProductTypeItemBindingImpl extends SelectProductTypeItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both null: no included layouts and no id table, so mapBindings finds the three views
        // without ids.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public SelectProductTypeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root LinearLayout and the two TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SelectProductTypeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets the full-invalidate bit so the first rebind writes the texts even before any bean
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only BR.bean is accepted; any other id leaves the row untouched and returns false, and a
        // value that is not an XCouponCustom fails the cast.
        if (BR.bean == variableId) {
            setBean((XCouponCustom) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable XCouponCustom Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // ORed in, so a pending 0x2 from invalidateAll survives until the next
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that bean changed; requestRebind then schedules
        // executeBindings.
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
            dirtyFlags = mDirtyFlags;
            // The flags are swapped out under the lock, so a setBean arriving while the texts are
            // written marks a fresh rebind instead of being lost.
            mDirtyFlags = 0;
        }
        XCouponCustom bean = mBean;
        String value0 = null;
        String value1 = null;

        // 0x3 covers both bits: after setBean alone dirtyFlags is 0x1, after invalidateAll it is
        // 0x2, and either one writes the texts.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null bean leaves both values null, so both TextViews are given null text.
                if (bean != null) {
                    value0 = bean.getCouponTitle();
                    // An unselected bean gives null, which leaves the second TextView without
                    // text.
                    value1 = bean.isSelect() ? "已选" : null;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, value0);
            TextViewBindingAdapter.setText(this.mboundView2, value1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
