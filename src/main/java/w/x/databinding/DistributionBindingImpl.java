/*
 * Concrete distribution binding that shows the user's sales number and sales reward from the form
 * in two text views. setSolrForm stores the form, sets bit 0x1, notifies property 6 and requests a
 * rebind, while invalidateAll sets bit 0x2. When either bit is set, executeBindings, after copying
 * and clearing the mask under the lock, walks from the form to its user to the two strings. It
 * tolerates a null at each step and then writes both texts. The other five views are only located
 * and never bound.
 */
package w.x.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import w.x.R;

public class DistributionBindingImpl extends DistributionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The five id-only views take slots 3 to 7; slots 1 and 2 hold the commission and agent
        // number texts, which have binding expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.distribution_bg, 3);
        sViewsWithIds.put(R.id.imageView2, 4);
        sViewsWithIds.put(R.id.d_brands_layout, 5);
        sViewsWithIds.put(R.id.d_check_details, 6);
        sViewsWithIds.put(R.id.linearLayout, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DistributionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus seven views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DistributionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            );
        // Only the views with expressions were found through tags, so only their tags and the
        // root's are cleared.
        this.distributionAgentNumber.setTag(null);
        this.distributionCommission.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask, so the first pass writes both texts.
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
        // Only id 6, solrForm, is accepted; any other id returns false.
        boolean variableSet = true;
        // 6: solrForm
        if (6 == variableId) {
            setSolrForm((w.x.bean.SolrForm) variable);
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
     * Bit 0x1 marks the form dirty, and the notification lets observers of property 6 react before
     * the rebind.
     */
    public void setSolrForm(@Nullable w.x.bean.SolrForm SolrForm) {
        this.mSolrForm = SolrForm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the mask under the lock means a setSolrForm call made during this pass sets
            // a new bit and schedules another pass.
            mDirtyFlags = 0;
        }
        w.x.bean.SolrForm solrForm = mSolrForm;
        java.lang.String solrFormUserStatSalesNumber = null;
        java.lang.String solrFormUserStatSalesReward = null;
        w.x.bean.XAccount solrFormUser = null;

        // For example, after only setSolrForm the mask is 0x1, and 0x1 & 0x3 = 0x1, so both
        // strings are recomputed.
        if ((dirtyFlags & 0x3L) != 0) {


                // A null form, or a form whose user is null, leaves both strings null.
                if (solrForm != null) {
                    // read solrForm.getUser()
                    solrFormUser = solrForm.getUser();
                }


                if (solrFormUser != null) {
                    // read solrForm.user.getStatSalesNumber()
                    solrFormUserStatSalesNumber = solrFormUser.getStatSalesNumber();
                    // read solrForm.user.getStatSalesReward()
                    solrFormUserStatSalesReward = solrFormUser.getStatSalesReward();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText compares the new text with the current text and only
            // updates the view when they differ, so repeated passes with the same values do not
            // reset it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.distributionAgentNumber, solrFormUserStatSalesNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.distributionCommission, solrFormUserStatSalesReward);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): solrForm
    flag mapping end*/
}
