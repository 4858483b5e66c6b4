/*
 * Wires the submit-order-price layout. The constructor maps five views, passes the three with ids
 * to the base class and keeps the root and the list itself. Setting the manager or the adapter
 * stores the value, marks one dirty bit and asks for a rebind; executeBindings then copies only
 * the changed values into the RecyclerView. The dirty bits are 0x1 for the manager, 0x2 for the
 * adapter and 0x4 for a full refresh.
 */
package w.x.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import w.x.R;

public class SubmitOrderPriceBindingImpl extends SubmitOrderPriceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 4 are the views found by id. Slots 0 and 1, the root and the list, are found
        // through their binding tags, which the constructor then clears.
        sViewsWithIds.put(R.id.title_layout, 2);
        sViewsWithIds.put(R.id.sop_bottom_layout, 3);
        sViewsWithIds.put(R.id.sop_plat_form_name, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView1;

    public SubmitOrderPriceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SubmitOrderPriceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // This leaves bit 0x4 set, so the first executeBindings applies both the manager and the
        // adapter, even while they are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Dispatches on variable ids 4 and 1. Any other id returns false, telling the caller that
        // the variable does not belong to this layout.
        boolean variableSet = true;
        // 4: manager
        if (4 == variableId) {
            setManager((androidx.recyclerview.widget.LinearLayoutManager) variable);
        }
        // 1: adapter
        else if (1 == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setManager(@Nullable androidx.recyclerview.widget.LinearLayoutManager Manager) {
        this.mManager = Manager;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that the manager changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.recyclerview.widget.LinearLayoutManager manager = mManager;
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = mAdapter;
        // 0x5 is the manager bit plus the full-refresh bit. After only setAdapter the flags are
        // 0x2, and 0x2 & 0x5 is 0, so the layout manager is not set again.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView1.setLayoutManager(manager);
        }
        // 0x6 is the adapter bit plus the full-refresh bit. After the constructor's 0x4 both tests
        // pass, and the manager is set before the adapter.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView1.setAdapter(adapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): manager
        flag 1 (0x2L): adapter
        flag 2 (0x3L): null
    flag mapping end*/
}
