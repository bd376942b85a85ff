package com.valtefen.mibhagya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtefen.mibhagya.R;

/**
 * Base binding for R.layout.activity_forget_password. Each field is a view with an id in that
 * layout, and the subclass supplies these views from its bindings array.
 */
public abstract class ActivityForgetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final TextView desText;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final TextView forgettext;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView passtext;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final View view;

  protected ActivityForgetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView desText, EditText etMobile, TextView forgettext, ImageView ivBack, TextView passtext,
      TextView tvLogin, TextView tvModel, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.desText = desText;
    this.etMobile = etMobile;
    this.forgettext = forgettext;
    this.ivBack = ivBack;
    this.passtext = passtext;
    this.tvLogin = tvLogin;
    this.tvModel = tvModel;
    this.view = view;
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityForgetPasswordBinding>inflateInternal(inflater, R.layout.activity_forget_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityForgetPasswordBinding>inflateInternal(inflater, R.layout.activity_forget_password, null, false, component);
  }

  public static ActivityForgetPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityForgetPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_forget_password, because the binding is looked
    // up by that layout id.
    return (ActivityForgetPasswordBinding)bind(component, view, R.layout.activity_forget_password);
  }
}
