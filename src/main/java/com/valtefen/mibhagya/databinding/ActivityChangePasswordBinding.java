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
 * Base binding for R.layout.activity_change_password. Each field is a view with an id in that
 * layout, and the subclass supplies these views from its bindings array.
 */
public abstract class ActivityChangePasswordBinding extends ViewDataBinding {
  @NonNull
  public final EditText etChangePassword;

  @NonNull
  public final EditText etnewPassword;

  @NonNull
  public final TextView forgettext;

  @NonNull
  public final EditText four;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final EditText one;

  @NonNull
  public final TextView passtext;

  @NonNull
  public final TextView resendtext;

  @NonNull
  public final EditText three;

  @NonNull
  public final TextView tvConfirmPassword;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvOTP;

  @NonNull
  public final TextView tvOtp;

  @NonNull
  public final EditText two;

  @NonNull
  public final View view;

  protected ActivityChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etChangePassword, EditText etnewPassword, TextView forgettext, EditText four,
      ImageView ivBack, EditText one, TextView passtext, TextView resendtext, EditText three,
      TextView tvConfirmPassword, TextView tvLogin, TextView tvModel, TextView tvOTP,
      TextView tvOtp, EditText two, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etChangePassword = etChangePassword;
    this.etnewPassword = etnewPassword;
    this.forgettext = forgettext;
    this.four = four;
    this.ivBack = ivBack;
    this.one = one;
    this.passtext = passtext;
    this.resendtext = resendtext;
    this.three = three;
    this.tvConfirmPassword = tvConfirmPassword;
    this.tvLogin = tvLogin;
    this.tvModel = tvModel;
    this.tvOTP = tvOTP;
    this.tvOtp = tvOtp;
    this.two = two;
    this.view = view;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChangePasswordBinding>inflateInternal(inflater, R.layout.activity_change_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChangePasswordBinding>inflateInternal(inflater, R.layout.activity_change_password, null, false, component);
  }

  public static ActivityChangePasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityChangePasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_change_password, because the binding is looked
    // up by that layout id.
    return (ActivityChangePasswordBinding)bind(component, view, R.layout.activity_change_password);
  }
}
