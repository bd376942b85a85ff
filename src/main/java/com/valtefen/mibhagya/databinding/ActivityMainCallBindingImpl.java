package com.valtefen.mibhagya.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.valtefen.mibhagya.R;

/**
 * Binding for R.layout.activity_main_call, written in the generated style. The layout has no
 * variables or expressions, so binding only records the views.
 */
public class ActivityMainCallBindingImpl extends ActivityMainCallBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array. Slot 0 is the root (a
        // RelativeLayout without an id, found by its layout tag), so mapBindings is given 7 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_view_remote, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.video_view_local, 3);
        sViewsWithIds.put(R.id.tvChromoter, 4);
        sViewsWithIds.put(R.id.chronometer, 5);
        sViewsWithIds.put(R.id.inc_control, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityMainCallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityMainCallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The included layout is bound from its own root view, which carries the include's id.
        super(bindingComponent, root, 0
            , (android.widget.Chronometer) bindings[5]
            , IncludeCallScreenActionBinding.bind((View) bindings[6])
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (com.telretia.sdk.view.TelretiaVideoView) bindings[3]
            , (com.telretia.sdk.view.TelretiaVideoView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find the root.
        this.mboundView0.setTag(null);
        setContainedBinding(this.incControl);
        // Stores this binding on the root so a later bind() on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        incControl.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (incControl.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        incControl.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(incControl);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
