/*
 * Gives typed access to the save button and the upload config container in the
 * upload_draft_and_contribute layout. It also lets callers get that binding either by inflating
 * the layout or by binding a view that was already inflated from it. Each overload without a
 * component argument passes DataBindingUtil.getDefaultComponent() to its sibling that takes one.
 * Those siblings pass the layout id to ViewDataBinding's inflateInternal or bind helpers, which
 * return the binding object for that layout. The two view fields are assigned once, in the
 * constructor, and never change afterwards.
 */
package com.ixsazo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixsazo.R;

public abstract class UploadDraftAndContributeBinding extends ViewDataBinding {
  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final LinearLayout uploadConfigLayout;

  /**
   * Receives views that a subclass has already found in the inflated hierarchy; _localFieldCount
   * is the number of observable fields the parent class should track for this binding.
   */
  protected UploadDraftAndContributeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView saveBtn, LinearLayout uploadConfigLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saveBtn = saveBtn;
    this.uploadConfigLayout = uploadConfigLayout;
  }

  /**
   * Follows LayoutInflater's rules: root supplies layout params for the inflated root view, and
   * with attachToRoot false the caller must add the view to a parent itself.
   */
  @NonNull
  public static UploadDraftAndContributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static UploadDraftAndContributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets the generic helper return this binding type without a cast;
    // the layout id is what ties the result to upload_draft_and_contribute.
    return ViewDataBinding.<UploadDraftAndContributeBinding>inflateInternal(inflater, R.layout.upload_draft_and_contribute, root, attachToRoot, component);
  }

  @NonNull
  public static UploadDraftAndContributeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method is deprecated. Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static UploadDraftAndContributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so layout attributes on the XML root are not resolved against any
    // container and the view is left unattached.
    return ViewDataBinding.<UploadDraftAndContributeBinding>inflateInternal(inflater, R.layout.upload_draft_and_contribute, null, false, component);
  }

  public static UploadDraftAndContributeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method is deprecated. Use {@link #bind(View)}
   */
  @Deprecated
  public static UploadDraftAndContributeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind helper works from the layout id, and its result is cast to this type, so the
    // view passed in should come from upload_draft_and_contribute.
    return (UploadDraftAndContributeBinding)bind(component, view, R.layout.upload_draft_and_contribute);
  }
}
