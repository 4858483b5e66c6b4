/*
 * Binds three strings of an XAccount (phone, points and coupon count) into three TextViews of the
 * personal-center layout, and hands the other 25 views to the parent class. setBean stores the
 * bean, sets bit 0x1 and requests a rebind. executeBindings reads and clears the bits and, if 0x1
 * or 0x2 is set, reads all three getters and writes all three views. hasPendingBindings is true
 * from any set bit until that pass runs.
 */
package com.qualaRix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.base.netWork.model.entities.XAccount;
import com.qualaRix.BR;
import com.qualaRix.R;

/**
 * Dirty bits: 0x1 is bean changed and 0x2 is a full invalidate.
 */
public class PersonalCenterFragmentLayoutBindingImpl extends PersonalCenterFragmentLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 4 to 28. Slot 0 is the ScrollView root, and slots 1 to 3 are the bound
        // TextViews, which are not keyed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.personal_center_name, 4);
        sViewsWithIds.put(R.id.personal_center_edit_information_btn, 5);
        sViewsWithIds.put(R.id.personal_center_sns_info_layout, 6);
        sViewsWithIds.put(R.id.personal_center_purchasing_info_layout, 7);
        sViewsWithIds.put(R.id.personal_center_my_contribution, 8);
        sViewsWithIds.put(R.id.mine_member_title, 9);
        sViewsWithIds.put(R.id.mine_deadline, 10);
        sViewsWithIds.put(R.id.mine_red_member_btn, 11);
        sViewsWithIds.put(R.id.mine_reputation_value_layout, 12);
        sViewsWithIds.put(R.id.mine_reputation_value_left_line, 13);
        sViewsWithIds.put(R.id.mine_coupons_value_layout, 14);
        sViewsWithIds.put(R.id.mine_coupons_value_left_line, 15);
        sViewsWithIds.put(R.id.mine_supply_order, 16);
        sViewsWithIds.put(R.id.mine_visitor_address, 17);
        sViewsWithIds.put(R.id.mine_send_info, 18);
        sViewsWithIds.put(R.id.mine_sample_address, 19);
        sViewsWithIds.put(R.id.mine_income, 20);
        sViewsWithIds.put(R.id.mine_firefly, 21);
        sViewsWithIds.put(R.id.mine_brand, 22);
        sViewsWithIds.put(R.id.mine_invite, 23);
        sViewsWithIds.put(R.id.mine_fans, 24);
        sViewsWithIds.put(R.id.mine_setting, 25);
        sViewsWithIds.put(R.id.mine_help, 26);
        sViewsWithIds.put(R.id.mine_follow_service, 27);
        sViewsWithIds.put(R.id.mine_service, 28);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public PersonalCenterFragmentLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the array size, covering slots 0 through 28.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private PersonalCenterFragmentLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4 to 28 go to the parent in the order of its constructor parameters. Each cast
        // must match that view's real type, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.view.View) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.view.View) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the tags on the root and on the three bound TextViews before setRootTag stores
        // this binding on root.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Sets 0x2, so the first executeBindings pass writes all three TextViews, giving them null
        // text while no bean is set.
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
        if (BR.bean == variableId) {
            // A non-null variable that is not an XAccount throws ClassCastException here. Null
            // passes the cast and clears the bean.
            setBean((XAccount) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable XAccount Bean) {
        // The bean is stored before the flag is raised under the lock, so a pass that sees 0x1
        // also sees the new bean.
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of BR.bean are told first. The rebind itself is only scheduled here, not run.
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
        // Reading and clearing under the lock means a bit that setBean sets during a pass is left
        // for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        XAccount bean = mBean;
        String value0 = null;
        String value1 = null;
        String value2 = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null bean, all three values stay null and the views get null text. With a
                // bean, each getter's String goes to its own view: phone to mboundView1, point to
                // mboundView2 and coupons to mboundView3.
                if (bean != null) {
                    value0 = bean.getUserPhone();
                    value1 = bean.getPoint();
                    value2 = bean.getStatCoupons();
                }
        }
        // For example, flags are 0x1 after setBean, and 0x1 & 0x3 = 1, so all three views are
        // written even if only one getter's value changed.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, value0);
            TextViewBindingAdapter.setText(this.mboundView2, value1);
            TextViewBindingAdapter.setText(this.mboundView3, value2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
