/*
 * Exposes the bottom navigation bar and the home ViewPager of main_activity_layout as fields, and
 * builds instances through static inflate and bind methods. The overloads without a component use
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones. Those call
 * ViewDataBinding.inflateInternal or bind with R.layout.main_activity_layout.
 */
package com.ixvotec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixvotec.R;

public abstract class MainActivityLayoutBinding extends ViewDataBinding {
    @NonNull
    public final BottomNavigationView bottomNavigationView;
    @NonNull
    public final ViewPager homeViewPager;

    /**
     * Subclasses pass the two views in the order declared here; localFieldCount goes to the base
     * class unchanged.
     */
    protected MainActivityLayoutBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull BottomNavigationView bottomNavigationView
        , @NonNull ViewPager homeViewPager
        ) {
        super(bindingComponent, root, localFieldCount);
        this.bottomNavigationView = bottomNavigationView;
        this.homeViewPager = homeViewPager;
    }

    /**
     * root gives layout parameters and, if attachToRoot is true, becomes the parent of the
     * inflated tree.
     */
    @NonNull
    public static MainActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MainActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
         return ViewDataBinding.<MainActivityLayoutBinding>inflateInternal(inflater, R.layout.main_activity_layout, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no container, so the tree is returned detached.
     */
    @NonNull
    public static MainActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MainActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<MainActivityLayoutBinding>inflateInternal(inflater, R.layout.main_activity_layout, null, false, bindingComponent);
    }
    /**
     * For a view already inflated from main_activity_layout; the cast in the overload below relies
     * on that.
     */
    @NonNull
    public static MainActivityLayoutBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MainActivityLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (MainActivityLayoutBinding)bind(bindingComponent, view, R.layout.main_activity_layout);
    }
}
