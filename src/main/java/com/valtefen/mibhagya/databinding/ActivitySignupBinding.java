/*
 * Holds typed references to the views of the signup layout and offers static factories that either
 * inflate activity_signup or attach to an existing view tree. The public inflate and bind
 * overloads pass the default component to their deprecated Object-typed twins, which hand the
 * layout id to ViewDataBinding. The concrete subclass then passes each view from its bindings
 * array to the protected constructor. Every field is final and set once there.
 */
package com.valtefen.mibhagya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.suke.widget.SwitchButton;

import com.valtefen.mibhagya.R;

/**
 * Base binding for R.layout.activity_signup. Each field is a view with an id in that layout, and
 * the subclass supplies these views from its bindings array.
 */
public abstract class ActivitySignupBinding extends ViewDataBinding {
  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etLastName;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * Comes from the com.suke.widget library, not the platform, so its API is that library's.
   */
  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final TextView tvAnd;

  @NonNull
  public final TextView tvBySigning;

  @NonNull
  public final TextView tvDoNot;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvLastName;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvSignIn;

  @NonNull
  public final TextView tvTerms;

  /**
   * Typed only as View, so callers must cast before using any widget-specific method.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View viewLast;

  /**
   * Parameters follow the alphabetical order of the field names, not the layout's order, so the
   * subclass must map each bindings slot to the right position. Two swapped arguments of the same
   * type, such as two EditTexts, still compile but bind the wrong views.
   */
  protected ActivitySignupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etEmail, EditText etLastName, EditText etName, EditText etPassword,
      EditText etPhoneNumber, ImageView ivBack, LinearLayout llBottom, SwitchButton switchButton,
      TextView tvAnd, TextView tvBySigning, TextView tvDoNot, TextView tvEmail, TextView tvLastName,
      TextView tvLogin, TextView tvName, TextView tvPassword, TextView tvPhoneNumber,
      TextView tvPrivacy, TextView tvSignIn, TextView tvTerms, View view, View view2, View view3,
      View view4, View viewLast) {
    // The subclass passes 0 as _localFieldCount because this layout observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.etEmail = etEmail;
    this.etLastName = etLastName;
    this.etName = etName;
    this.etPassword = etPassword;
    this.etPhoneNumber = etPhoneNumber;
    this.ivBack = ivBack;
    this.llBottom = llBottom;
    this.switchButton = switchButton;
    this.tvAnd = tvAnd;
    this.tvBySigning = tvBySigning;
    this.tvDoNot = tvDoNot;
    this.tvEmail = tvEmail;
    this.tvLastName = tvLastName;
    this.tvLogin = tvLogin;
    this.tvName = tvName;
    this.tvPassword = tvPassword;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvPrivacy = tvPrivacy;
    this.tvSignIn = tvSignIn;
    this.tvTerms = tvTerms;
    this.view = view;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.viewLast = viewLast;
  }

  /**
   * Takes whatever component DataBindingUtil currently holds as its default.
   */
  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the new tree is added to root and root's layout params apply to
    // it.
    return ViewDataBinding.<ActivitySignupBinding>inflateInternal(inflater, R.layout.activity_signup, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the XML root's layout params are not applied until the caller adds
   * the view somewhere.
   */
  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySignupBinding>inflateInternal(inflater, R.layout.activity_signup, null, false, component);
  }

  public static ActivitySignupBinding bind(@NonNull View view) {
    // Uses the default component, so only the deprecated overload reaches ViewDataBinding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivitySignupBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_signup, because the binding is looked
    // up by that layout id.
    return (ActivitySignupBinding)bind(component, view, R.layout.activity_signup);
  }
}
