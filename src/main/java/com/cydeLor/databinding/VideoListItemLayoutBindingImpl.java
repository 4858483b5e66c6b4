/*
 * Fills a list item's views from a SolrLive record. setBean stores the record, sets dirty bit 0x1
 * and requests a rebind, and invalidateAll sets 0x2. When executeBindings runs, either bit reads
 * the record's fields once and writes all text, the image and two icon visibilities together. The
 * status string decides visibility: the live icon shows when Tools.isEquals(status, 10) holds, and
 * the play icon hides when the status is empty or Tools.isEquals(status, 20) holds. Dirty bits are
 * read and cleared under synchronized(this), so a setBean during binding schedules another pass.
 */
package com.cydeLor.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.base.adapter.ImageViewAttrAdapter;
import com.base.netWork.model.entities.SolrLive;
import com.base.tools.Tools;
import com.cydeLor.BR;
import com.cydeLor.R;

public class VideoListItemLayoutBindingImpl extends VideoListItemLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These three id-only views get slots 10 to 12; mapBindings fills slots 0 to 9 with the
        // views that carry expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.byli_image_layout, 10);
        sViewsWithIds.put(R.id.btli_layout_title_layout1, 11);
        sViewsWithIds.put(R.id.btli_layout_title_layout2, 12);
    }

    public VideoListItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots, indexed 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private VideoListItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order; for example btliCount
        // is slot 5 and btliPhone is slot 9.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        // Tags are cleared on the ten views with expressions; the three id-only views keep theirs.
        this.btliCount.setTag(null);
        this.btliId.setTag(null);
        this.btliName.setTag(null);
        this.btliPhone.setTag(null);
        this.btliTime.setTag(null);
        this.btliTime2.setTag(null);
        this.btliType.setTag(null);
        this.byliImage.setTag(null);
        this.byliImagePlay.setTag(null);
        this.byliLiveIng.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 together with setBean's 0x1 makes up the 0x3 mask that executeBindings
                // tests, so either one forces a full rebind.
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
        // Only BR.bean (3) is accepted and any other id returns false; a non-SolrLive value fails
        // the cast with ClassCastException.
        if (BR.bean == variableId) {
            setBean((com.base.netWork.model.entities.SolrLive) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.base.netWork.model.entities.SolrLive Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // The bit is OR-ed in rather than assigned, so a pending 0x2 from invalidateAll is
            // kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes made inside the stored SolrLive reach the
        // views only after setBean or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshotting the flags and zeroing them under the lock means a setBean during this pass
        // sets a new bit and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String byliImageImageUrl = null;
        java.lang.String stringValueOfBeanLiveTime2 = null;
        java.lang.String btliNameBeanLiveName = null;
        java.lang.String beanNum = null;
        java.lang.String beanAddress = null;
        java.lang.String beanTypeName = null;
        java.lang.String stringValueOfBeanStatus = null;
        java.lang.String beanLiveTime = null;
        boolean toolsIsEqualsBeanStatusInt10 = false;
        boolean textUtilsIsEmptyBeanStatus = false;
        boolean beanStatusEmptyOrInt20 = false;
        int byliLiveIngVisibility = 0;
        int byliImagePlayVisibility = 0;
        // mBean is read once, so every value in this pass comes from the same record even if
        // setBean runs concurrently.
        SolrLive bean = mBean;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null bean every string stays null; TextUtils.isEmpty(null) is true, so
                // the play icon is hidden.
                if (bean != null) {
                    // read bean.liveTime2
                    stringValueOfBeanLiveTime2 = bean.getLive_time2();
                    // read bean.liveName
                    btliNameBeanLiveName = bean.getLive_name();
                    // read bean.num
                    beanNum = bean.getNum();
                    // read bean.address
                    beanAddress = bean.getLive_address();
                    // read bean.typeName
                    beanTypeName = bean.getTypeName();
                    // read bean.status
                    stringValueOfBeanStatus = bean.getStatus();
                    // read bean.liveTime
                    beanLiveTime = bean.getLive_time();
                    // read bean.imageIndexUrl
                    byliImageImageUrl = bean.getImage_index_url();
                }

                // read Tools.isEquals(bean.status,10)
                toolsIsEqualsBeanStatusInt10 = Tools.isEquals(stringValueOfBeanStatus,10);
                // read TextUtils.isEmpty(bean.status)
                textUtilsIsEmptyBeanStatus = TextUtils.isEmpty(stringValueOfBeanStatus);
            // Bits 0x10/0x20 and 0x40/0x80 record which branch each condition took in this local
            // copy; only 0x40 is read below.
            if((dirtyFlags & 0x3L) != 0) {
                if(toolsIsEqualsBeanStatusInt10) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(textUtilsIsEmptyBeanStatus) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read Tools.isEquals(bean.status,10) ? View.VISIBLE : View.GONE
                byliLiveIngVisibility = ((toolsIsEqualsBeanStatusInt10) ? (View.VISIBLE) : (View.GONE));
        }
        // Bit 0x40 means the status is not empty, so the check against 20 runs only then,
        // short-circuiting the OR.
        if ((dirtyFlags & 0x40L) != 0) {

                // read Tools.isEquals(bean.status,20)
                beanStatusEmptyOrInt20 = Tools.isEquals(stringValueOfBeanStatus,20);
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // an empty status hides the play icon as well
                if(textUtilsIsEmptyBeanStatus) {
                    // Empty status forces the flag true. For example, status "" sets 0x80 rather
                    // than 0x40, skips the check against 20, sets 0x8, and the play icon becomes
                    // GONE.
                    beanStatusEmptyOrInt20 = true;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(beanStatusEmptyOrInt20) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read (TextUtils.isEmpty(bean.status) || Tools.isEquals(bean.status,20)) ? View.GONE : View.VISIBLE
                byliImagePlayVisibility = ((beanStatusEmptyOrInt20) ? (View.GONE) : (View.VISIBLE));
        }
        // All ten views are written together whenever bit 0x1 or 0x2 was set; the higher bits
        // never trigger writes on their own.
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.btliCount, beanNum);
            TextViewBindingAdapter.setText(this.btliName, btliNameBeanLiveName);
            TextViewBindingAdapter.setText(this.btliPhone, beanAddress);
            TextViewBindingAdapter.setText(this.btliTime, stringValueOfBeanLiveTime2);
            TextViewBindingAdapter.setText(this.btliTime2, beanLiveTime);
            TextViewBindingAdapter.setText(this.btliType, beanTypeName);
            // Both fallback drawables are looked up from resources on every bind; the URL is null
            // when the bean is null.
            ImageViewAttrAdapter.loadImageRadius(this.byliImage, byliImageImageUrl, getDrawableFromResource(this.byliImage, R.drawable.default_product_image), getDrawableFromResource(this.byliImage, R.drawable.default_product_image),30);
            this.byliImagePlay.setVisibility(byliImagePlayVisibility);
            this.byliLiveIng.setVisibility(byliLiveIngVisibility);
        }
    }
    /**
     * All bits start set, so the first executeBindings sees 0x3 and fills every view even before
     * setBean.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
        flag 2 (0x4L): (TextUtils.isEmpty(bean.status) || Tools.isEquals(bean.status,20)) ? View.GONE : View.VISIBLE
        flag 3 (0x8L): (TextUtils.isEmpty(bean.status) || Tools.isEquals(bean.status,20)) ? View.GONE : View.VISIBLE
        flag 4 (0x10L): Tools.isEquals(bean.status,10) ? View.VISIBLE : View.GONE
        flag 5 (0x20L): Tools.isEquals(bean.status,10) ? View.VISIBLE : View.GONE
        flag 6 (0x40L): TextUtils.isEmpty(bean.status) ? true : Tools.isEquals(bean.status,20)
        flag 7 (0x80L): TextUtils.isEmpty(bean.status) ? true : Tools.isEquals(bean.status,20)
    flag mapping end*/
}
