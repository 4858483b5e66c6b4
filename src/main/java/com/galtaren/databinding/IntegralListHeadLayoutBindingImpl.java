/*
 * Concrete binding for the brand header. The constructor maps the inflated views into an array,
 * keeps the four expression-bound views and schedules a first rebind. setBean, or setVariable with
 * BR.bean, stores the bean, sets dirty bit 0x1 and requests a rebind. executeBindings then reads
 * and clears the dirty bits under the lock. If either bit is set, it loads the thumbnail and sets
 * the brand name and the product-count text. Bit 0x2 comes only from invalidateAll, which forces a
 * full bind without a bean change.
 */
package com.galtaren.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.base.adapter.ImageViewAttrAdapter;
import com.base.netWork.model.entities.SolrBrand;
import com.galtaren.BR;
import com.galtaren.R;

public class IntegralListHeadLayoutBindingImpl extends IntegralListHeadLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The id maps to array slot 4; slots 0 to 3 are the root and the three tagged views bound
        // by expressions.
        sViewsWithIds.put(R.id.integral_list_item_head_go_exchange, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public IntegralListHeadLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root, image, two texts and the exchange view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private IntegralListHeadLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags used to find the bound views are cleared once the views are mapped.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the views get the no-bean defaults even if no bean is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending bean bit is replaced; executeBindings
                // still rebinds everything because it tests both bits together.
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
        // Only the bean variable is accepted; any other id returns false and changes nothing, and
        // a value of another type throws ClassCastException.
        if (BR.bean == variableId) {
            setBean((com.base.netWork.model.entities.SolrBrand) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.base.netWork.model.entities.SolrBrand Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // Set under the lock because executeBindings reads and clears mDirtyFlags under the
            // same lock.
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
            // Reading and clearing in one locked step means a setBean during the bind leaves its
            // bit set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanThumbImage = null;
        java.lang.String beanBrandName = null;
        java.lang.String beanStatProducts = null;
        java.lang.String beanStatProductsText = null;
        SolrBrand bean = mBean;

        // 0x3 covers both the bean bit and the invalidateAll bit.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null bean leaves all three strings null. Example: statProducts "12" gives
                // 可兑换商品 12件, and a null bean or null count gives the same text with 0.
                if (bean != null) {
                    // read bean.thumbImage
                    beanThumbImage = bean.getThumbImage();
                    // read bean.brandName
                    beanBrandName = bean.getBrandName();
                    // read bean.statProducts
                    beanStatProducts = bean.getStatProducts();
                }

                // read ("可兑换商品 " + bean.statProducts) + "件"
                beanStatProductsText = (("可兑换商品 ") + (beanStatProducts == null ? "0" : beanStatProducts)) + ("件");
        }
        // The same default drawable resource is passed for both drawable arguments of loadImage.
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            ImageViewAttrAdapter.loadImage(this.mboundView1, beanThumbImage, getDrawableFromResource(this.mboundView1, R.drawable.default_product_image), getDrawableFromResource(this.mboundView1, R.drawable.default_product_image));
            TextViewBindingAdapter.setText(this.mboundView2, beanBrandName);
            TextViewBindingAdapter.setText(this.mboundView3, beanStatProductsText);
        }
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x2, so
     * hasPendingBindings is true from construction.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
