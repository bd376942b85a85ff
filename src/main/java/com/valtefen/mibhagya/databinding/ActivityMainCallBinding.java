package com.valtefen.mibhagya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telretia.sdk.view.TelretiaVideoView;

import com.valtefen.mibhagya.R;

/**
 * Base binding for R.layout.activity_main_call. Each field is a view with an id in that layout,
 * and the subclass supplies these views from its bindings array.
 */
public abstract class ActivityMainCallBinding extends ViewDataBinding {
  @NonNull
  public final Chronometer chronometer;

  @NonNull
  public final IncludeCallScreenActionBinding incControl;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvChromoter;

  @NonNull
  public final TelretiaVideoView videoViewLocal;

  @NonNull
  public final TelretiaVideoView videoViewRemote;

  protected ActivityMainCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Chronometer chronometer, IncludeCallScreenActionBinding incControl, Toolbar toolbar,
      TextView tvChromoter, TelretiaVideoView videoViewLocal, TelretiaVideoView videoViewRemote) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chronometer = chronometer;
    this.incControl = incControl;
    this.toolbar = toolbar;
    this.tvChromoter = tvChromoter;
    this.videoViewLocal = videoViewLocal;
    this.videoViewRemote = videoViewRemote;
  }

  @NonNull
  public static ActivityMainCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityMainCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainCallBinding>inflateInternal(inflater, R.layout.activity_main_call, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityMainCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainCallBinding>inflateInternal(inflater, R.layout.activity_main_call, null, false, component);
  }

  public static ActivityMainCallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityMainCallBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_main_call, because the binding is looked
    // up by that layout id.
    return (ActivityMainCallBinding)bind(component, view, R.layout.activity_main_call);
  }
}
