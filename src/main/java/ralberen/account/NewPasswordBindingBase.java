/*
 * Abstract base that takes every view of the set-new-password layout in its constructor. It keeps
 * only the four views that NewPasswordBinding binds, plus the SetPasswordViewModel they read and
 * write.
 */
package ralberen.account;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ralberen.password.SetPasswordViewModel;

public abstract class NewPasswordBindingBase extends ViewDataBinding {

    /**
     * Set by the subclass's setViewModel. It can be null, which the subclass's listeners, a() and
     * onClick each check before use.
     */
    public SetPasswordViewModel viewModel;

    public final Button buttonSubmit;
    public final TextInputEditText editPassword;
    public final TextInputEditText editConfirmPassword;
    public final ImageView imageToggle;


    /**
     * The parameter order decides which bindings slot fills each view, so the subclass's casts
     * must follow it. Only four arguments are stored; the rest are accepted and then discarded.
     */
    public NewPasswordBindingBase(Object bindingComponent, View root, int localFieldCount,
            Button buttonSubmit,
            TextInputEditText editPassword,
            TextInputEditText editConfirmPassword,
            LinearLayout lytLogos,
            RelativeLayout lytParent,
            TextView passTitle,
            ProgressBar progressBar,
            ImageView imageToggle,
            ImageView refImageClub,
            TextInputLayout tilConfirmPass,
            TextInputLayout tilNewPass,
            TextView txtAppName,
            TextView txtNote,
            TextView txtPassError,
            View viewPlaceHolder) {
        super(bindingComponent, root, localFieldCount);

        this.buttonSubmit = buttonSubmit;
        this.editPassword = editPassword;
        this.editConfirmPassword = editConfirmPassword;
        this.imageToggle = imageToggle;
    }

    /**
     * NewPasswordBinding implements this by storing the model and setting update bit 2.
     */
    public abstract void setViewModel(SetPasswordViewModel viewModel);

}
