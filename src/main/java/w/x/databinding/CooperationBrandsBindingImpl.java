/*
 * Concrete binding for cooperation_brands that tracks changes in a dirty-bit mask and applies the
 * manager and adapter to the list view when a rebind runs. Each setter stores its value, sets its
 * own bit, notifies property observers and requests a rebind. executeBindings then copies and
 * clears the mask under the lock and re-applies only what the bits select. invalidateAll sets a
 * separate bit, 0x4, that both checks include, so the first pass applies both values even if
 * neither setter has been called.
 */
package w.x.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import w.x.R;

public class CooperationBrandsBindingImpl extends CooperationBrandsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views that have an id but no binding expression; each value is that view's slot in
        // the bindings array, after the root at 0 and the list at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cb_bottom_image, 2);
        sViewsWithIds.put(R.id.cb_top_image, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CooperationBrandsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots (root, list, bottom image, top image); mapBindings walks the root view and
        // fills them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CooperationBrandsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (w.x.widget.wraprecyclerview.RefreshRecyclerView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            );
        // Clears the tags that were used to find the bound views during mapping, which leaves each
        // tag free for the app.
        this.cbRecyclerview.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings call applies both variables.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 belongs to no variable; it matches both the 0x5 and the 0x6 masks in
                // executeBindings, so both assignments run.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A binding is pending while any bit is set, and executeBindings resets the mask to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 4 is manager and id 1 is adapter; any other id returns false, which tells the caller
        // the variable does not belong to this layout.
        boolean variableSet = true;
        // 4: manager
        if (4 == variableId) {
            setManager((androidx.recyclerview.widget.LinearLayoutManager) variable);
        }
        // 1: adapter
        else if (1 == variableId) {
            setAdapter((w.x.activity.CooperationBrands.CooperationBrandsAdapter) variable);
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

    /**
     * Sets bit 0x1, then notifies property 4 so that observers see the change before the rebind is
     * queued.
     */
    public void setManager(@Nullable androidx.recyclerview.widget.LinearLayoutManager Manager) {
        this.mManager = Manager;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Sets bit 0x2 and notifies property 1, the adapter.
     */
    public void setAdapter(@Nullable w.x.activity.CooperationBrands.CooperationBrandsAdapter Adapter) {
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
            // The mask is copied and cleared inside the lock, so a setter that runs during the
            // rest of the pass sets fresh bits and triggers another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.recyclerview.widget.LinearLayoutManager manager = mManager;
        w.x.activity.CooperationBrands.CooperationBrandsAdapter adapter = mAdapter;
        // 0x5 covers the manager bit and full invalidation; for example, a mask of 0x2 after only
        // setAdapter skips this step and leaves the layout manager untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            this.cbRecyclerview.setLayoutManager(manager);
        }
        // 0x6 covers the adapter bit and full invalidation; a mask of 0x1 after only setManager
        // leaves the adapter as it was.
        if ((dirtyFlags & 0x6L) != 0) {
            this.cbRecyclerview.setAdapter(adapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): manager
        flag 1 (0x2L): adapter
    flag mapping end*/
}
