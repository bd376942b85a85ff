/*
 * Binds the change-password screen's views. The public constructor has mapBindings walk the
 * inflated tree once into a 17-element array, using the id-to-slot table from the static block,
 * and the private constructor hands those slots to the base class in the base's own parameter
 * order. One dirty flag, read and written under the instance lock, tracks rebinding: invalidateAll
 * raises it and queues a rebind, and executeBindings clears it.
 */
package com.valtefen.mibhagya.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valtefen.mibhagya.R;

/**
 * Binding for R.layout.activity_change_password, written in the generated style. The layout has no
 * variables or expressions, so binding only records the views.
 */
public class ActivityChangePasswordBindingImpl extends ActivityChangePasswordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array. Slot 0 is the root (a
        // ScrollView without an id, found by its layout tag), so mapBindings is given 17 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.forgettext, 2);
        sViewsWithIds.put(R.id.passtext, 3);
        sViewsWithIds.put(R.id.tvModel, 4);
        sViewsWithIds.put(R.id.etnewPassword, 5);
        sViewsWithIds.put(R.id.view, 6);
        sViewsWithIds.put(R.id.tvConfirmPassword, 7);
        sViewsWithIds.put(R.id.etChangePassword, 8);
        sViewsWithIds.put(R.id.tvOTP, 9);
        sViewsWithIds.put(R.id.tvOtp, 10);
        sViewsWithIds.put(R.id.one, 11);
        sViewsWithIds.put(R.id.two, 12);
        sViewsWithIds.put(R.id.three, 13);
        sViewsWithIds.put(R.id.four, 14);
        sViewsWithIds.put(R.id.resendtext, 15);
        sViewsWithIds.put(R.id.tvLogin, 16);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityChangePasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings has to run before this object exists, so it is called inside the this(...)
        // argument list and its array is passed on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityChangePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // etChangePassword comes first and reads slot 8 because R.id.etChangePassword was put at
        // 8. A wrong index here gives a ClassCastException or a field holding the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[14]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.EditText) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.EditText) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.EditText) bindings[12]
            , (android.view.View) bindings[6]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root's plain tag, which mapBindings matched, before setRootTag stores this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializers have already run by this point, so this swaps the all-ones start
        // value for the single bit and queues the first pass.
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
            // Any nonzero value, including the all-ones start value, counts as pending until
            // executeBindings resets it to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag, since there are no expressions to apply.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
