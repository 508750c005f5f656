/*
 * Turns a layout id and its root view into the matching data-binding object, or returns null for
 * layouts it does not handle. A static table maps six layout ids to slots 1 to 6. getDataBinder
 * looks up the slot, requires the view's tag to equal the string expected for that layout, and
 * only then constructs the binding, so a tag mismatch throws instead of binding the wrong class.
 * collectDependencies hands back two further mappers.
 */
package ralberen.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import ralberen.account.ForgotPasswordBinding;
import ralberen.account.ForgotPasswordBindingImpl;
import ralberen.account.LoginBindingImpl;
import ralberen.account.NewPasswordBinding;
import ralberen.account.OtpBindingImpl;
import ralberen.account.RegisterBinding;
import ralberen.databinding.BindingComponent;
import ralberen.databinding.DataBinderMapper;
import ralberen.feature.FeatureDataBinderMapper;
import ralberen.util.Strings;
import ralberen.viewids.CoreDataBinderMapper;

public class LayoutBindingMapper extends DataBinderMapper {
    /**
     * SparseIntArray.get returns 0 for a key that is absent, which is why the slots start at 1: a
     * result of 0 means the layout is not handled here.
     */
    public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(6);

    // Maps each layout resource id to its 1-based binding index used in getDataBinder.
    static {
        LAYOUT_IDS.put(LayoutIds.login_activity, 1);
        LAYOUT_IDS.put(LayoutIds.login_forgot_pass_activity, 2);
        LAYOUT_IDS.put(LayoutIds.login_otp_activity, 3);
        LAYOUT_IDS.put(LayoutIds.login_password_activity, 4);
        LAYOUT_IDS.put(LayoutIds.login_set_password_activity, 5);
        LAYOUT_IDS.put(LayoutIds.register_activity, 6);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Each call builds a new list holding a new instance of each of the two mappers, in this
        // order.
        ArrayList<DataBinderMapper> result = new ArrayList<>(2);
        result.add(new FeatureDataBinderMapper());
        result.add(new CoreDataBinderMapper());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(BindingComponent component, View view, int layoutId) {
        // Example: login_otp_activity stores slot 3, so i becomes 2 and case 2 checks for
        // "layout/login_otp_activity_0". An unknown id gets 0 and falls through to the final null.
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A missing tag throws before any tag comparison or constructor runs.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            int i = localizedLayoutId - 1;
            switch (i) {
                case 0:
                    // equals is called on the literal, so a tag that is not a String fails the
                    // comparison and reaches the IllegalArgumentException rather than throwing a
                    // cast error.
                    if ("layout/login_activity_0".equals(tag)) {
                        return new LoginBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Strings.concat("The tag for login_activity is invalid. Received: ", tag));
                case 1:
                    if ("layout/login_forgot_pass_activity_0".equals(tag)) {
                        return new ForgotPasswordBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Strings.concat("The tag for login_forgot_pass_activity is invalid. Received: ", tag));
                case 2:
                    if ("layout/login_otp_activity_0".equals(tag)) {
                        return new OtpBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(Strings.concat("The tag for login_otp_activity is invalid. Received: ", tag));
                case 3:
                    if ("layout/login_password_activity_0".equals(tag)) {
                        return new ForgotPasswordBinding(component, view);
                    }
                    throw new IllegalArgumentException(Strings.concat("The tag for login_password_activity is invalid. Received: ", tag));
                case 4:
                    if ("layout/login_set_password_activity_0".equals(tag)) {
                        return new NewPasswordBinding(component, view);
                    }
                    throw new IllegalArgumentException(Strings.concat("The tag for login_set_password_activity is invalid. Received: ", tag));
                case 5:
                    if ("layout/register_activity_0".equals(tag)) {
                        return new RegisterBinding(component, view);
                    }
                    throw new IllegalArgumentException(Strings.concat("The tag for register_activity is invalid. Received: ", tag));
                // The table stores only slots 1 to 6, so i is always 0 to 5 here; this branch
                // returns null for any other value.
                default:
                    return null;
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(BindingComponent component, View[] views, int layoutId) {
        // This overload never builds a binding. It returns null for a null or empty array, an
        // unknown layout, or a first view that has a tag, and throws only when a known layout's
        // first view has no tag. Only views[0] is inspected.
        if (views == null || views.length == 0 || LAYOUT_IDS.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }
}
