/*
 * Concrete banner binding that tracks pending work in a bit mask and loads the bean's URL into the
 * ImageView. setBannerBean stores the bean, sets bit 0x1 and requests a rebind, and invalidateAll
 * sets bit 0x2. executeBindings later reads and clears the mask under the instance lock. When
 * either bit was set, it passes the bean's URL to ImageViewAttrAdapter.loadImage. The lock guards
 * only the mask, while the bean field itself is written outside it.
 */
package com.ixsazo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.base.adapter.ImageViewAttrAdapter;
import com.base.netWork.model.entities.XBizParam;
import com.ixsazo.BR;

public class BannerItemBindingImpl extends BannerItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public BannerItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a one-slot array; with no includes and no id table,
        // slot 0 is the root, which is the ImageView itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private BannerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[0]
            );
        // Clears the tag that inflation left on the view, then setRootTag stores this binding on
        // the root so it can be looked up from the view later.
        this.bannerItem.setTag(null);
        setRootTag(root);
        // The full-refresh bit replaces the all-ones field initializer, so the first pass loads
        // the image even if no bean is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops the bean bit; both bits select the same
                // work in executeBindings, so no update is skipped.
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
        // Only the bannerBean id is accepted; any other id returns false so the caller can tell
        // the variable is not part of this layout.
        if (BR.bannerBean == variableId) {
            setBannerBean((XBizParam) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBannerBean(@Nullable XBizParam BannerBean) {

        this.mBannerBean = BannerBean;
        synchronized(this) {
            // ORs in the bean bit, so a full refresh that is already pending stays set.
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding hear about the bannerBean property before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.bannerBean);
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
            // Snapshot and clear under the lock: a setter call that arrives after this point sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String bannerBeanUrl = null;
        XBizParam bannerBean = mBannerBean;

        // Both tests use 0x3, so any pending bit reloads the image; e.g. after setBannerBean(null)
        // the mask is 0x1, the url stays null and loadImage receives null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (bannerBean != null) {
                    // read bannerBean.url
                    bannerBeanUrl = bannerBean.getUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageViewAttrAdapter.loadImage(this.bannerItem, bannerBeanUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bannerBean
        flag 1 (0x2L): null
    flag mapping end*/
}
