/*
 * Builds the signup binding from an inflated tree. The public constructor has mapBindings fill a
 * 26-slot array using the id-to-slot table, and the private constructor casts each slot and passes
 * it to the base class. With no layout variables, the dirty flag is the only state: invalidateAll
 * sets it, executeBindings clears it, and hasPendingBindings reads it.
 */
package com.valtefen.mibhagya.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valtefen.mibhagya.R;

/**
 * Binding for R.layout.activity_signup, written in the generated style. The layout has no
 * variables or expressions, so binding only records the views.
 */
public class ActivitySignupBindingImpl extends ActivitySignupBinding {

    /**
     * Null since activity_signup has no included layouts to bind as child bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array. Slot 0 is the root (a
        // ScrollView without an id, found by its layout tag), so mapBindings is given 26 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.tvSignIn, 2);
        sViewsWithIds.put(R.id.tvName, 3);
        sViewsWithIds.put(R.id.etName, 4);
        sViewsWithIds.put(R.id.view, 5);
        sViewsWithIds.put(R.id.tvLastName, 6);
        sViewsWithIds.put(R.id.etLastName, 7);
        sViewsWithIds.put(R.id.viewLast, 8);
        sViewsWithIds.put(R.id.tvPhoneNumber, 9);
        sViewsWithIds.put(R.id.etPhoneNumber, 10);
        sViewsWithIds.put(R.id.view2, 11);
        sViewsWithIds.put(R.id.tvEmail, 12);
        sViewsWithIds.put(R.id.etEmail, 13);
        sViewsWithIds.put(R.id.view3, 14);
        sViewsWithIds.put(R.id.tvPassword, 15);
        sViewsWithIds.put(R.id.etPassword, 16);
        sViewsWithIds.put(R.id.view4, 17);
        sViewsWithIds.put(R.id.switchButton, 18);
        sViewsWithIds.put(R.id.tvBySigning, 19);
        sViewsWithIds.put(R.id.tvTerms, 20);
        sViewsWithIds.put(R.id.tvAnd, 21);
        sViewsWithIds.put(R.id.tvPrivacy, 22);
        sViewsWithIds.put(R.id.tvLogin, 23);
        sViewsWithIds.put(R.id.llBottom, 24);
        sViewsWithIds.put(R.id.tvDoNot, 25);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    /**
     * An id absent from the inflated tree leaves its slot null, and that null is then passed on
     * into the matching field.
     */
    public ActivitySignupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    /**
     * For example, etEmail is the base constructor's first parameter and R.id.etEmail maps to slot
     * 13, so bindings[13] comes first; etName is slot 4. A wrong index throws ClassCastException
     * only when the widget types differ.
     */
    private ActivitySignupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[24]
            , (com.suke.widget.SwitchButton) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[20]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[8]
            );
        // Slot 0 is cast to ScrollView, so the layout root must be a ScrollView or this throws
        // ClassCastException.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the layout tag that mapBindings used to find the root.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so a later bind() on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag because there are no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        // Runs after the lock is released, so scheduling never holds this monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // True from construction or invalidateAll until executeBindings runs; the all-ones
                // initial value also counts as pending.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing anything, since there is nothing to set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable fields are ever registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, since there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
