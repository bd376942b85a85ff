/*
 * Maps the app's binding layouts to their hand-written binding classes, in both directions the
 * data binding runtime asks for. getLayoutId turns the tag on a binding layout's root view into
 * that layout's id. getDataBinder then builds the matching binding from the single root view. An
 * unknown tag gives 0 and an unknown layout id gives null, so a layout listed in one method must
 * also be listed in the other.
 */
package androidx.databinding;

import android.view.View;

import com.valtefen.mibhagya.R;
import com.valtefen.mibhagya.databinding.ActivityChangePasswordBindingImpl;
import com.valtefen.mibhagya.databinding.ActivityForgetPasswordBindingImpl;
import com.valtefen.mibhagya.databinding.ActivityHelpAndSupportBindingImpl;
import com.valtefen.mibhagya.databinding.ActivityMainCallBindingImpl;
import com.valtefen.mibhagya.databinding.ActivitySignupBindingImpl;
import com.valtefen.mibhagya.databinding.FragmentHome2BindingImpl;
import com.valtefen.mibhagya.databinding.IncludeCallScreenActionBindingImpl;

/**
 * DataBindingUtil instantiates androidx.databinding.DataBinderMapperImpl; the runtime AAR does not ship it.
 * Maps each of the app's binding layouts to its hand-written binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_change_password) return new ActivityChangePasswordBindingImpl(component, view);
        if (layoutId == R.layout.activity_forget_password) return new ActivityForgetPasswordBindingImpl(component, view);
        if (layoutId == R.layout.activity_help_and_support) return new ActivityHelpAndSupportBindingImpl(component, view);
        if (layoutId == R.layout.activity_main_call) return new ActivityMainCallBindingImpl(component, view);
        if (layoutId == R.layout.activity_signup) return new ActivitySignupBindingImpl(component, view);
        if (layoutId == R.layout.fragment_home2) return new FragmentHome2BindingImpl(component, view);
        if (layoutId == R.layout.include_call_screen_action) return new IncludeCallScreenActionBindingImpl(component, view);
        // Any other layout id, such as a plain layout without data binding, has no binding here,
        // and null tells the caller so.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No binding layout has a <merge> root, so there are no multi-root bindings.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A view with no tag is not a binding root, so it maps to 0, which is no layout.
        if (tag == null) return 0;
        // Each tag is "layout/" plus the layout name plus "_0"; e.g. "layout/fragment_home2_0"
        // gives R.layout.fragment_home2, while a tag for any other layout falls to the default.
        switch (tag) {
            case "layout/activity_change_password_0": return R.layout.activity_change_password;
            case "layout/activity_forget_password_0": return R.layout.activity_forget_password;
            case "layout/activity_help_and_support_0": return R.layout.activity_help_and_support;
            case "layout/activity_main_call_0": return R.layout.activity_main_call;
            case "layout/activity_signup_0": return R.layout.activity_signup;
            case "layout/fragment_home2_0": return R.layout.fragment_home2;
            case "layout/include_call_screen_action_0": return R.layout.include_call_screen_action;
            default: return 0;
        }
    }

    /**
     * Id 0 is the name "_all", the binding id that stands for every property; these bindings
     * declare no variables, so any other id has no name and gives null.
     */
    @Override
    public String convertBrIdToString(int id) { return id == 0 ? "_all" : null; }
}
