/*
 * Concrete item binding that loads the bean's brand special background image into the item's image
 * view. setBean sets bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2.
 * executeBindings copies and clears the mask under the lock; if either bit is set, it reads the
 * image string from the bean and passes it to ImageViewAttrAdapter.loadImage. A null bean leaves
 * the string null, and that null is still passed on.
 */
package w.x.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CooperationBrandsItemBindingImpl extends CooperationBrandsItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no id-only views, because the only view besides the root, the image, carries a
        // binding expression.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CooperationBrandsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at 0 and the image at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CooperationBrandsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.cbiImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask, so the first pass loads the image even before
                // setBean is called.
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
        // 3: bean
        if (3 == variableId) {
            setBean((w.x.bean.SolrBrand) variable);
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
     * Notifies property 3 before the rebind is queued.
     */
    public void setBean(@Nullable w.x.bean.SolrBrand Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanBrandSpecialBackgroundImage = null;
        w.x.bean.SolrBrand bean = mBean;

        // 0x3 covers the bean bit and full invalidation; when the mask is 0, nothing is read or
        // loaded.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean the string stays null, and loadImage still receives it, so the
                // image view is updated even without data.
                if (bean != null) {
                    // read bean.getBrandSpecialBackgroundImage()
                    beanBrandSpecialBackgroundImage = bean.getBrandSpecialBackgroundImage();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Uses the same mask as the read above, so the read and the load always happen
            // together.
            w.x.adapter.ImageViewAttrAdapter.loadImage(this.cbiImage, beanBrandSpecialBackgroundImage);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
    flag mapping end*/
}
