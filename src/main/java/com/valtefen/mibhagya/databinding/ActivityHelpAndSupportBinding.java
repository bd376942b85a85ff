package com.valtefen.mibhagya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtefen.mibhagya.R;

/**
 * Base binding for R.layout.activity_help_and_support. Each field is a view with an id in that
 * layout, and the subclass supplies these views from its bindings array.
 */
public abstract class ActivityHelpAndSupportBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEmailAddress;

  @NonNull
  public final TextView tvIndia;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTime;

  protected ActivityHelpAndSupportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, TextView title, TextView tvEmail, TextView tvEmailAddress, TextView tvIndia,
      TextView tvNote, TextView tvPhone, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.title = title;
    this.tvEmail = tvEmail;
    this.tvEmailAddress = tvEmailAddress;
    this.tvIndia = tvIndia;
    this.tvNote = tvNote;
    this.tvPhone = tvPhone;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ActivityHelpAndSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityHelpAndSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHelpAndSupportBinding>inflateInternal(inflater, R.layout.activity_help_and_support, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHelpAndSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityHelpAndSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHelpAndSupportBinding>inflateInternal(inflater, R.layout.activity_help_and_support, null, false, component);
  }

  public static ActivityHelpAndSupportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityHelpAndSupportBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_help_and_support, because the binding is looked
    // up by that layout id.
    return (ActivityHelpAndSupportBinding)bind(component, view, R.layout.activity_help_and_support);
  }
}
