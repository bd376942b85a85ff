/*
 * Wraps the call-screen action layout (three check boxes, two image views and their LinearLayout
 * container) in a data binding object whose view references are fixed at construction. The static
 * inflate and bind overloads all resolve to layout include_call_screen_action through the data
 * binding runtime. The overloads without a component argument fill in DataBindingUtil's default
 * component and then delegate to the deprecated Object-typed overloads.
 */
package com.valtefen.mibhagya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtefen.mibhagya.R;

public abstract class IncludeCallScreenActionBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox audio;

  @NonNull
  public final ImageView ivEnd;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final LinearLayout llControl;

  @NonNull
  public final CheckBox speaker;

  @NonNull
  public final CheckBox video;

  /**
   * Called only by a subclass that has already located the views; each field is assigned exactly
   * once here and never changes afterwards.
   */
  protected IncludeCallScreenActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox audio, ImageView ivEnd, ImageView ivPlus, LinearLayout llControl, CheckBox speaker,
      CheckBox video) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audio = audio;
    this.ivEnd = ivEnd;
    this.ivPlus = ivPlus;
    this.llControl = llControl;
    this.speaker = speaker;
    this.video = video;
  }

  @NonNull
  public static IncludeCallScreenActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component so callers need no component of their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static IncludeCallScreenActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<IncludeCallScreenActionBinding>inflateInternal(inflater, R.layout.include_call_screen_action, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeCallScreenActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static IncludeCallScreenActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<IncludeCallScreenActionBinding>inflateInternal(inflater, R.layout.include_call_screen_action, null, false, component);
  }

  public static IncludeCallScreenActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static IncludeCallScreenActionBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime checks the view against this layout id before building or returning a binding,
    // and the result is cast to this type.
    return (IncludeCallScreenActionBinding)bind(component, view, R.layout.include_call_screen_action);
  }
}
