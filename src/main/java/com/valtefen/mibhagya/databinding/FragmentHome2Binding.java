package com.valtefen.mibhagya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.suke.widget.SwitchButton;

import com.valtefen.mibhagya.R;

/**
 * Base binding for R.layout.fragment_home2. Each field is a view with an id in that layout, and
 * the subclass supplies these views from its bindings array.
 */
public abstract class FragmentHome2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ImageView ivVerified;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlStatus;

  @NonNull
  public final RelativeLayout rlTotalEarning;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final TextView tvAverageTime;

  @NonNull
  public final TextView tvAverageTimeValue;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTotalCall;

  @NonNull
  public final TextView tvTotalCallValue;

  @NonNull
  public final TextView tvTotalEarning;

  @NonNull
  public final TextView tvTotalEarningAmount;

  protected FragmentHome2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivProfile, ImageView ivVerified, RelativeLayout rlRoot, RelativeLayout rlStatus,
      RelativeLayout rlTotalEarning, SwitchButton switchButton, TextView tvAverageTime,
      TextView tvAverageTimeValue, TextView tvName, TextView tvStatus, TextView tvTotalCall,
      TextView tvTotalCallValue, TextView tvTotalEarning, TextView tvTotalEarningAmount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivProfile = ivProfile;
    this.ivVerified = ivVerified;
    this.rlRoot = rlRoot;
    this.rlStatus = rlStatus;
    this.rlTotalEarning = rlTotalEarning;
    this.switchButton = switchButton;
    this.tvAverageTime = tvAverageTime;
    this.tvAverageTimeValue = tvAverageTimeValue;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvTotalCall = tvTotalCall;
    this.tvTotalCallValue = tvTotalCallValue;
    this.tvTotalEarning = tvTotalEarning;
    this.tvTotalEarningAmount = tvTotalEarningAmount;
  }

  @NonNull
  public static FragmentHome2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentHome2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHome2Binding>inflateInternal(inflater, R.layout.fragment_home2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHome2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentHome2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHome2Binding>inflateInternal(inflater, R.layout.fragment_home2, null, false, component);
  }

  public static FragmentHome2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentHome2Binding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_home2, because the binding is looked
    // up by that layout id.
    return (FragmentHome2Binding)bind(component, view, R.layout.fragment_home2);
  }
}
