/*
 * Abstract base for RegisterBinding. It receives every view of the registration layout through its
 * constructor and keeps as fields only the ten that the subclass binds, along with the
 * RegisterViewModel those bindings read and write.
 */
package ralberen.account;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ralberen.register.RegisterViewModel;

public abstract class RegisterBindingBase extends ViewDataBinding {

    /**
     * Null until setViewModel runs. The subclass's listeners, a() and onClick each check for null
     * before using it.
     */
    public RegisterViewModel viewModel;

    /**
     * These ten fields are the only views RegisterBinding gives a listener, text or visibility;
     * the other constructor arguments are not kept.
     */
    public final Button buttonRegister;
    public final CheckBox checkMembership;
    public final TextInputEditText editFirstName;
    public final TextInputEditText editLastName;
    public final TextInputEditText editCode;
    public final TextInputEditText editMobile;
    public final TextInputEditText editEmail;
    public final TextInputEditText editLocation;
    public final LinearLayout layoutLogin;
    public final ImageView imageClub;


    /**
     * The parameter order decides which bindings slot fills each view, so RegisterBinding's casts
     * must follow it exactly. Arguments not stored here are discarded once this constructor
     * returns.
     */
    public RegisterBindingBase(Object bindingComponent, View root, int localFieldCount,
            Button buttonRegister,
            CheckBox checkMembership,
            TextInputEditText editFirstName,
            TextInputEditText editLastName,
            TextInputEditText editCode,
            TextInputEditText editMobile,
            TextInputEditText editEmail,
            TextInputEditText editLocation,
            RelativeLayout lytLocation,
            LinearLayout lytLoginBox,
            LinearLayout lytLogos,
            RelativeLayout lytParent,
            LinearLayout layoutLogin,
            ProgressBar progressLocation,
            ProgressBar progressVerifyMobile,
            RecyclerView recLocationList,
            ImageView refImageAppLogo,
            ImageView refImageClub,
            TextView registerTitle,
            TextInputLayout tilCode,
            TextInputLayout tilEmail,
            TextInputLayout tilFirstName,
            TextInputLayout tilLastName,
            TextInputLayout tilMemberships,
            TextInputLayout tilMobileNumber,
            TextView txtAppName,
            TextView txtError,
            TextView txtLocationName,
            TextView txtLogin,
            TextView txtRoleMember,
            TextView txtRoleNonMember,
            View viewLocSeparator,
            View viewPlaceHolder) {
        super(bindingComponent, root, localFieldCount);

        this.buttonRegister = buttonRegister;
        this.checkMembership = checkMembership;
        this.editFirstName = editFirstName;
        this.editLastName = editLastName;
        this.editCode = editCode;
        this.editMobile = editMobile;
        this.editEmail = editEmail;
        this.editLocation = editLocation;
        this.layoutLogin = layoutLogin;
        // imageClub takes the refImageAppLogo argument, which RegisterBinding fills from slot 1;
        // the refImageClub argument (slot 13) is not stored.
        this.imageClub = refImageAppLogo;
    }

    /**
     * RegisterBinding implements this by storing the model and setting update bit 1.
     */
    public abstract void setViewModel(RegisterViewModel viewModel);

}
