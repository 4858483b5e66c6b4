/*
 * Binds one product item layout. The constructor maps the inflated view tree into a 20-slot array
 * and passes slots 2 to 19 to the parent's public view fields. It keeps the root and the name
 * TextView for itself, then marks everything dirty. setBean stores the product, sets a dirty bit
 * and schedules a rebind, and executeBindings later copies the product name into the TextView. The
 * dirty flags are shared by these paths and are read or written only while holding the object's
 * lock.
 */
package com.ixvotec.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.base.adapter.ImageViewAttrAdapter;
import com.base.netWork.model.entities.SolrProduct;
import com.ixvotec.BR;
import com.ixvotec.R;

/**
 * Dirty bits: 0x1 is bean changed and 0x2 is a full invalidate.
 */
public class ProductCommonItemBindingImpl extends ProductCommonItemBinding {

    /**
     * Null, so mapBindings resolves no included layouts for this item.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, and mapBindings stores the view
        // with that id at that slot. These numbers must match the casts in the private
        // constructor: for example, the id at slot 8 is cast to ImageView. Slots 0 and 1 are
        // absent because those views are found by their binding tags, not by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pi_activity_icon, 2);
        sViewsWithIds.put(R.id.pi_coupon_count_double, 3);
        sViewsWithIds.put(R.id.pi_coupon_price_count, 4);
        sViewsWithIds.put(R.id.pi_empty, 5);
        sViewsWithIds.put(R.id.pi_fenxiaolirun_layout, 6);
        sViewsWithIds.put(R.id.pi_fenxiaolirun_price, 7);
        sViewsWithIds.put(R.id.pi_image, 8);
        sViewsWithIds.put(R.id.pi_is_integral_goods, 9);
        sViewsWithIds.put(R.id.pi_member_layout, 10);
        sViewsWithIds.put(R.id.pi_peisong_type, 11);
        sViewsWithIds.put(R.id.pi_price, 12);
        sViewsWithIds.put(R.id.pi_price_count_double, 13);
        sViewsWithIds.put(R.id.pi_special_type, 14);
        sViewsWithIds.put(R.id.pi_unlogin_info, 15);
        sViewsWithIds.put(R.id.pi_unlogin_tip, 16);
        sViewsWithIds.put(R.id.pi_xiangou_type, 17);
        sViewsWithIds.put(R.id.pi_xianhuo_type, 18);
        sViewsWithIds.put(R.id.pi_yushou_type, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 1 and the only view this class writes to; it shows the product name.
     */
    @NonNull
    private final android.widget.TextView mboundView1;

    public ProductCommonItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the slot count: the root at 0, the bound TextView at 1 and 18 id'd views at 2 to
        // 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ProductCommonItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[19]
            );
        // Clearing the tag drops the binding marker that mapBindings matched on, which leaves the
        // tag free for other use.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Records this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Starts with a full invalidate so the first pass sets the name view even if no bean was
        // set; with no bean the text is set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x2 alone already triggers every binding
                // through the 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags are zero only after executeBindings has consumed them, so true means a
            // bind pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the bean variable is accepted. Any other id leaves the binding untouched and
        // returns false, so the caller can tell it was ignored.
        if (BR.bean == variableId) {
            setBean((SolrProduct) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable SolrProduct Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // ORs so that a pending full invalidate survives: flags of 0x2 become 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners observing the binding itself that bean changed; this is separate from
        // the view update that requestRebind schedules.
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields (local field count 0), so no field change
        // ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step. A setBean arriving mid-pass then sets a
        // fresh bit and queues another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SolrProduct bean = mBean;
        String beanProductName = null;

        // Either bit means the name must be recomputed. After setBean the flags are 0x1, and 0x1 &
        // 0x3 = 1, so the name is read; a null bean leaves it null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (bean != null) {
                    beanProductName = bean.getProductName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, beanProductName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
