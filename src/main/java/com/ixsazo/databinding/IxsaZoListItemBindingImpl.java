/*
 * Binds an advert entity onto a list row. The image URL goes to an ImageView via
 * ImageViewAttrAdapter.loadImage, the advert name and time go to two TextViews without ids, and
 * the status name goes to the id-bearing status TextView. setBean stores the bean and ORs bit 0x1
 * into the dirty word; invalidateAll overwrites the word with 0x2; both then request a rebind.
 * executeBindings takes and clears the word under the lock and rewrites all four views whenever
 * either bit is set.
 */
package com.ixsazo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.base.adapter.ImageViewAttrAdapter;
import com.base.netWork.model.entities.SolrAdvert;
import com.ixsazo.BR;
import com.ixsazo.R;

/**
 * Dirty bits: 0x1 is bean changed and 0x2 is a full invalidate.
 */
public class IxsaZoListItemBindingImpl extends IxsaZoListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id-bearing views sit at indices 4 to 7; indices 0 to 3 have no id and are found by their
        // binding tags.
        sViewsWithIds.put(R.id.ixsa_zo_list_item_advert_status, 4);
        sViewsWithIds.put(R.id.ixsa_zo_list_item_dowcount_time, 5);
        sViewsWithIds.put(R.id.ixsa_zo_list_item_status, 6);
        sViewsWithIds.put(R.id.ixsa_zo_list_item_tag_layout, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public IxsaZoListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots for indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private IxsaZoListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Bindings 4 to 7 fill the superclass fields in parameter order, advert status first.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // The first pass runs with a null bean, so every bound view receives null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites, so a pending 0x1 is dropped; both bits trigger the same full
                // refresh, so nothing is skipped.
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
        // Only BR.bean is handled and other ids return false; a value that is not a SolrAdvert
        // fails at the cast with ClassCastException.
        if (BR.bean == variableId) {
            setBean((SolrAdvert) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable SolrAdvert Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // ORing keeps a pending 0x2.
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
            // Clearing inside the lock means a setBean during this pass sets a fresh bit and
            // triggers another pass.
            mDirtyFlags = 0;
        }
        SolrAdvert bean = mBean;
        String beanImageIndexUrl = null;
        String beanAdvertName = null;
        String beanAdvertTime = null;
        String beanStatusName = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null bean leaves all four strings null, so the text views get null rather than
                // keeping old values.
                if (bean != null) {
                    beanImageIndexUrl = bean.getImage_index_url();
                    beanAdvertName = bean.getAdvert_name();
                    beanAdvertTime = bean.getAdvert_time();
                    beanStatusName = bean.getStatusName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageViewAttrAdapter.loadImage(this.mboundView1, beanImageIndexUrl);
            TextViewBindingAdapter.setText(this.mboundView2, beanAdvertName);
            TextViewBindingAdapter.setText(this.mboundView3, beanAdvertTime);
            // Status text goes to the superclass field, not a local view; for example, dirtyFlags
            // 0x2 & 0x3 = 0x2, so this also runs on a full invalidate.
            TextViewBindingAdapter.setText(this.ixsaZoListItemStatus, beanStatusName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
