/*
 * Exposes typed handles to the five views of edit_profile_item_layout: a title, a select text, an
 * input field, an arrow image and an upload RecyclerView. The class declares no variable setters,
 * so it only holds view references, set once by a concrete subclass through the protected
 * constructor, and offers static factories. The inflate overloads end in inflateInternal with this
 * layout id, using DataBindingUtil's default component when none is given. bind wraps a view
 * already inflated from the layout.
 */
package com.qualaRix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qualaRix.R;

/**
 * Typed view holder for edit_profile_item_layout.
 */
public abstract class EditProfileItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView editProfileItemTitle;

  @NonNull
  public final android.widget.TextView editProfileItemSelect;

  @NonNull
  public final android.widget.EditText editProfileItemInput;

  @NonNull
  public final android.widget.ImageView editProfileItemArrow;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView editProfileItemUploadRecyclerview;

  /**
   * The subclass must pass the views in this order. Title and select are both TextView, so
   * swapping them would still compile but would bind the wrong views.
   */
  protected EditProfileItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView editProfileItemTitle,
      android.widget.TextView editProfileItemSelect,
      android.widget.EditText editProfileItemInput,
      android.widget.ImageView editProfileItemArrow,
      androidx.recyclerview.widget.RecyclerView editProfileItemUploadRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editProfileItemTitle = editProfileItemTitle;
    this.editProfileItemSelect = editProfileItemSelect;
    this.editProfileItemInput = editProfileItemInput;
    this.editProfileItemArrow = editProfileItemArrow;
    this.editProfileItemUploadRecyclerview = editProfileItemUploadRecyclerview;
  }

  @NonNull
  public static EditProfileItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters; with attachToRoot true the inflated view is also added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditProfileItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated; the three-argument form reaches here with the default component.
    return ViewDataBinding.<EditProfileItemLayoutBinding>inflateInternal(inflater, R.layout.edit_profile_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static EditProfileItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the view is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditProfileItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view gets no layout parameters from a container.
    return ViewDataBinding.<EditProfileItemLayoutBinding>inflateInternal(inflater, R.layout.edit_profile_item_layout, null, false, component);
  }

  public static EditProfileItemLayoutBinding bind(@NonNull View view) {
    // Uses the default component; the view should be the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditProfileItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id selecting this binding type for the view.
    return (EditProfileItemLayoutBinding)bind(component, view, R.layout.edit_profile_item_layout);
  }
}
