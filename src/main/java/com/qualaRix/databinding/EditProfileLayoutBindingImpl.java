/*
 * Binds the phone number of an XBizParamAccount into a TextView of the edit-profile layout.
 * setBean stores the bean, raises bit 0x1 and asks for a rebind, and invalidateAll sets bit 0x2.
 * executeBindings later reads and clears the bits and, when either is set, copies getUserPhone()
 * into mboundView1. The picture and submit views are only located here and passed up to the parent
 * class; this class never writes them.
 */
package com.qualaRix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.base.netWork.model.entities.XBizParamAccount;
import com.qualaRix.BR;
import com.qualaRix.R;

/**
 * Dirty bits: 0x1 is bean changed and 0x2 is a full invalidate.
 */
public class EditProfileLayoutBindingImpl extends EditProfileLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 and 3 are keyed by id. Slot 0 is the root and slot 1 is the phone TextView,
        // which has no entry in this table.
        sViewsWithIds.put(R.id.edit_profile_pic, 2);
        sViewsWithIds.put(R.id.edit_profile_submit_btn, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public EditProfileLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the array size, slots 0 through 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private EditProfileLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops any pending 0x1 bit, but 0x2 alone still passes the 0x3 test in
                // executeBindings, so nothing is skipped.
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
        if (BR.bean == variableId) {
            setBean((XBizParamAccount) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable XBizParamAccount Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll. Setting the same bean again still marks
            // the binding dirty and schedules a rebind.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        XBizParamAccount bean = mBean;
        String value0 = null;

        // 0x3 covers both bits. For example, right after construction the flags are 0x2, and 0x2 &
        // 0x3 = 2, so the text is set even though mBean is still null. value0 then stays null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (bean != null) {
                    value0 = bean.getUserPhone();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, value0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
