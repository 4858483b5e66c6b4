/*
 * Typed handle for the personal_center_activity layout; it exposes one LinearLayout as
 * personalCenterAddLayout and declares no bindable variables. Its inflate overloads fill in the
 * default binding component and, when no root is given, inflate detached. All paths reach
 * ViewDataBinding with R.layout.personal_center_activity, and bind casts the result to this type.
 */
package w.x.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import w.x.R;

public abstract class PersonalCenterActivityBinding extends ViewDataBinding {
  /**
   * Final and non-null; the constructor sets it once from the view that the concrete subclass
   * locates.
   */
  @NonNull
  public final LinearLayout personalCenterAddLayout;

  /**
   * There are no variables, so only the container view is passed up besides the base arguments.
   */
  protected PersonalCenterActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout personalCenterAddLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.personalCenterAddLayout = personalCenterAddLayout;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static PersonalCenterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.personal_center_activity, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static PersonalCenterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PersonalCenterActivityBinding>inflateInternal(inflater, R.layout.personal_center_activity, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller adds the root view, for example
   * through setContentView(binding.getRoot()).
   */
  @NonNull
  public static PersonalCenterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.personal_center_activity, null, false, component)
   */
  @NonNull
  @Deprecated
  public static PersonalCenterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PersonalCenterActivityBinding>inflateInternal(inflater, R.layout.personal_center_activity, null, false, component);
  }

  /**
   * Requires a view inflated from personal_center_activity, because the result is cast to this
   * type.
   */
  public static PersonalCenterActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static PersonalCenterActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (PersonalCenterActivityBinding)bind(component, view, R.layout.personal_center_activity);
  }
}
