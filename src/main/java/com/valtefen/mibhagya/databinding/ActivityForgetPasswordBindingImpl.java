/*
 * Binds the forget-password screen's views. mapBindings fills a 9-element array from the
 * id-to-slot table, and the private constructor casts each slot to the type of the matching base
 * field. Rebind state is a single dirty flag guarded by the instance lock: invalidateAll raises it
 * and queues a rebind, and executeBindings only clears it.
 */
package com.valtefen.mibhagya.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valtefen.mibhagya.R;

/**
 * Binding for R.layout.activity_forget_password, written in the generated style. The layout has no
 * variables or expressions, so binding only records the views.
 */
public class ActivityForgetPasswordBindingImpl extends ActivityForgetPasswordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array. Slot 0 is the root (a
        // ScrollView without an id, found by its layout tag), so mapBindings is given 9 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.forgettext, 2);
        sViewsWithIds.put(R.id.passtext, 3);
        sViewsWithIds.put(R.id.desText, 4);
        sViewsWithIds.put(R.id.tvModel, 5);
        sViewsWithIds.put(R.id.etMobile, 6);
        sViewsWithIds.put(R.id.view, 7);
        sViewsWithIds.put(R.id.tvLogin, 8);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityForgetPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The mapBindings array is built before delegation because it supplies the views that the
        // base constructor needs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityForgetPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes its views in its own parameter order. For example, desText comes first
        // and reads slot 4, where R.id.desText was put, while etMobile reads slot 6. A swapped
        // index makes a cast fail or binds the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[7]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Drops the plain tag used to find the root, then setRootTag records this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with one bit, so hasPendingBindings stays
                // true until the queued pass runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
            // Clearing the flag is the whole pass, because the layout has nothing to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
