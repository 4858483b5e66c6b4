/*
 * Holds the views of the filter_activity layout as public final fields and offers static ways to
 * build them: inflate creates a new view tree, and bind wraps an existing one. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads. Those call ViewDataBinding.inflateInternal or bind with R.layout.filter_activity.
 * Subclasses supply the view instances through the protected constructor.
 */
package com.ixvotec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvotec.R;

public abstract class FilterActivityBinding extends ViewDataBinding {
    /**
     * Each view field is set once in the constructor and annotated NonNull, so callers can use the
     * views without null checks.
     */
    @NonNull
    public final RecyclerView filterPlatformActivityTypeRecyclerview;
    @NonNull
    public final TextView filterPlatformActivityTypeTitle;
    @NonNull
    public final RecyclerView filterPlatformCashRecyclerview;
    @NonNull
    public final TextView filterPlatformCashTitle;
    @NonNull
    public final TextView filterPlatformExampleTitle;
    @NonNull
    public final RecyclerView filterPlatformExampleTitleRecyclerview;
    @NonNull
    public final TextView filterPlatformFilter;
    @NonNull
    public final RecyclerView filterPlatformRecyclerview;
    @NonNull
    public final TextView filterPlatformReset;
    @NonNull
    public final TextView filterPlatformTitle;

    /**
     * localFieldCount goes to the base class unchanged. The views follow in the same order as the
     * field declarations, and subclasses must pass them in that order.
     */
    protected FilterActivityBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull RecyclerView filterPlatformActivityTypeRecyclerview
        , @NonNull TextView filterPlatformActivityTypeTitle
        , @NonNull RecyclerView filterPlatformCashRecyclerview
        , @NonNull TextView filterPlatformCashTitle
        , @NonNull TextView filterPlatformExampleTitle
        , @NonNull RecyclerView filterPlatformExampleTitleRecyclerview
        , @NonNull TextView filterPlatformFilter
        , @NonNull RecyclerView filterPlatformRecyclerview
        , @NonNull TextView filterPlatformReset
        , @NonNull TextView filterPlatformTitle
        ) {
        super(bindingComponent, root, localFieldCount);
        this.filterPlatformActivityTypeRecyclerview = filterPlatformActivityTypeRecyclerview;
        this.filterPlatformActivityTypeTitle = filterPlatformActivityTypeTitle;
        this.filterPlatformCashRecyclerview = filterPlatformCashRecyclerview;
        this.filterPlatformCashTitle = filterPlatformCashTitle;
        this.filterPlatformExampleTitle = filterPlatformExampleTitle;
        this.filterPlatformExampleTitleRecyclerview = filterPlatformExampleTitleRecyclerview;
        this.filterPlatformFilter = filterPlatformFilter;
        this.filterPlatformRecyclerview = filterPlatformRecyclerview;
        this.filterPlatformReset = filterPlatformReset;
        this.filterPlatformTitle = filterPlatformTitle;
    }

    /**
     * root supplies layout parameters and, when attachToRoot is true, becomes the parent of the
     * new tree.
     */
    @NonNull
    public static FilterActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FilterActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
         return ViewDataBinding.<FilterActivityBinding>inflateInternal(inflater, R.layout.filter_activity, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a container, so no parent layout parameters apply and the tree is not
     * attached anywhere.
     */
    @NonNull
    public static FilterActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FilterActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FilterActivityBinding>inflateInternal(inflater, R.layout.filter_activity, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from filter_activity; the cast in the overload below relies on
     * that.
     */
    @NonNull
    public static FilterActivityBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FilterActivityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FilterActivityBinding)bind(bindingComponent, view, R.layout.filter_activity);
    }
}
