/*
 * Base binding type for the forgot-password screen. A subclass builds it from the layout's views
 * and then receives a ForgotPassViewModel through setViewModel, which it stores in viewModel and
 * binds to the views. The constructor takes every view of the layout but keeps only the submit
 * button, the two text inputs and the banner image as fields.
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

import ralberen.forgotpass.ForgotPassViewModel;

public abstract class AbstractForgotPasswordBinding extends ViewDataBinding {

    public final Button submitButton;

    public final TextInputEditText codeInput;

    public final TextInputEditText passwordInput;

    public final ImageView bannerImage;

    /**
     * Set by the subclass's setViewModel and null until then, so subclasses check for null before
     * calling it.
     */
    public ForgotPassViewModel viewModel;

    public AbstractForgotPasswordBinding(Object obj, View v, int i, Button submitButton, TextInputEditText codeInput, TextInputEditText passwordInput, TextView forgotTitle, LinearLayout lytLogos, RelativeLayout lytParent, ProgressBar progressBar, ImageView bannerImage, ImageView refImageClub, TextInputLayout tilCode, TextInputLayout tilMobileNumber, TextView txtAppName, TextView txtBack, TextView txtPassError, View viewPlaceHolder) {
        super(obj, v, i);
        this.submitButton = submitButton;
        this.codeInput = codeInput;
        this.passwordInput = passwordInput;
        this.bannerImage = bannerImage;
    }

    public abstract void setViewModel(ForgotPassViewModel forgotPassViewModel);
}
