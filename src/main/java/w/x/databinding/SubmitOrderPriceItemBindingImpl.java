/*
 * Fills one price-list row from a SolrCart. setProBean stores the entry, marks dirty bit 0x1 and
 * asks for a rebind; executeBindings later reads the thumbnail, product name, attribute name and
 * sell price and writes them into the four views. Bit 0x2 is a full refresh set by invalidateAll,
 * and either bit triggers the same update of every view. No view has an id, so all five are found
 * through their binding tags.
 */
package w.x.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SubmitOrderPriceItemBindingImpl extends SubmitOrderPriceItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SubmitOrderPriceItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 the root, 1 the image, 2 the name, 3 the attribute label and 4 the price
        // field, as the casts below show.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SubmitOrderPriceItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The binding tags have served their purpose once mapBindings has placed the views, so
        // they are cleared.
        this.sopiAttri.setTag(null);
        this.sopiImage.setTag(null);
        this.sopiName.setTag(null);
        this.sopiPrice.setTag(null);
        setRootTag(root);
        // Sets 0x2 so that the first pass fills every view even if setProBean is never called,
        // which leaves empty labels and an empty price.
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
        // 5: proBean
        if (5 == variableId) {
            // The cast throws ClassCastException if variable id 5 carries anything but a SolrCart
            // or null.
            setProBean((w.x.bean.SolrCart) variable);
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

    public void setProBean(@Nullable w.x.bean.SolrCart ProBean) {
        this.mProBean = ProBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String proBeanThumbImage = null;
        java.lang.String proBeanProductName = null;
        java.lang.String proBeanAttributeName = null;
        java.lang.Double proBeanSellPrice = null;
        boolean proBeanSellPriceJavaLangObjectNull = false;
        java.lang.String proBeanSellPriceJavaLangObjectNullJavaLangStringStringValueOfProBeanSellPrice = null;
        w.x.bean.SolrCart proBean = mProBean;

        // 0x3 covers both the proBean bit and the full-refresh bit; with neither set, nothing is
        // read or written.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null proBean every value stays null, so the labels and image are fed null
                // and the price falls to the empty string.
                if (proBean != null) {
                    // read proBean.thumbImage
                    proBeanThumbImage = proBean.getThumbImage();
                    // read proBean.productName
                    proBeanProductName = proBean.getProductName();
                    // read proBean.attributeName
                    proBeanAttributeName = proBean.getAttributeName();
                    // read proBean.sellPrice
                    proBeanSellPrice = proBean.getSellPrice();
                }


                // read proBean.sellPrice == null
                proBeanSellPriceJavaLangObjectNull = (proBeanSellPrice) == (null);
                // read proBean.sellPrice == null ? "" : String.valueOf(proBean.sellPrice)
                proBeanSellPriceJavaLangObjectNullJavaLangStringStringValueOfProBeanSellPrice = ((proBeanSellPriceJavaLangObjectNull) ? ("") : (java.lang.String.valueOf(proBeanSellPrice)));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sopiAttri, proBeanAttributeName);
            // ImageViewAttrAdapter.loadImage receives the thumbnail string as read, null included
            // when there is no entry.
            w.x.adapter.ImageViewAttrAdapter.loadImage(this.sopiImage, proBeanThumbImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sopiName, proBeanProductName);
            // A null sellPrice shows as an empty field. Otherwise String.valueOf prints the Double
            // as is, so 12.5 shows "12.5" and 12 shows "12.0", with no currency and no fixed
            // decimals.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sopiPrice, proBeanSellPriceJavaLangObjectNullJavaLangStringStringValueOfProBeanSellPrice);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): proBean
        flag 1 (0x2L): null
    flag mapping end*/
}
