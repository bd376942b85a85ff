/*
 * Binds the views of fragment_home2. The public constructor walks the inflated tree once with
 * mapBindings, collecting views into an array by the id table below, and the private one casts
 * each slot into its base-class field. The layout has no variables or observables, so the
 * dirty-flag cycle only marks and clears: invalidateAll sets a flag and asks for a rebind, and
 * executeBindings clears it.
 */
package com.valtefen.mibhagya.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valtefen.mibhagya.R;

/**
 * Binding for R.layout.fragment_home2, written in the generated style. The layout has no variables
 * or expressions, so binding only records the views.
 */
public class FragmentHome2BindingImpl extends FragmentHome2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array. Slot 0 is the root (a
        // ScrollView without an id, found by its layout tag), so mapBindings is given 15 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlRoot, 1);
        sViewsWithIds.put(R.id.ivProfile, 2);
        sViewsWithIds.put(R.id.ivVerified, 3);
        sViewsWithIds.put(R.id.tvName, 4);
        sViewsWithIds.put(R.id.rlStatus, 5);
        sViewsWithIds.put(R.id.tvStatus, 6);
        sViewsWithIds.put(R.id.switchButton, 7);
        sViewsWithIds.put(R.id.rlTotalEarning, 8);
        sViewsWithIds.put(R.id.tvTotalEarning, 9);
        sViewsWithIds.put(R.id.tvTotalEarningAmount, 10);
        sViewsWithIds.put(R.id.tvTotalCall, 11);
        sViewsWithIds.put(R.id.tvTotalCallValue, 12);
        sViewsWithIds.put(R.id.tvAverageTime, 13);
        sViewsWithIds.put(R.id.tvAverageTimeValue, 14);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentHome2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentHome2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing observable is bound. Arguments follow the
        // base constructor's parameter order, not slot order: ivProfile takes slot 2 and rlRoot
        // slot 1. A layout change must update both the id table and these casts.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.suke.widget.SwitchButton) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the tag that let mapBindings find the untagged root as slot 0.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks the binding dirty so the first scheduled pass runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts as all ones and invalidateAll sets it to 1, so this stays true
            // until executeBindings resets it to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports any variable id as set and stores nothing, since the layout declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to views; clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
