/*
 * Base binding type for the one-time-code screen. It stores the submit button, the code input, the
 * banner image and the resend label so that a subclass can bind them to the OtpViewModel given to
 * setViewModel. The other views passed to the constructor are not kept as fields.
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

import ralberen.otp.OtpViewModel;

public abstract class AbstractOtpBinding extends ViewDataBinding {

    public final Button submitButton;

    public final TextInputEditText codeInput;

    public final ImageView bannerImage;

    /**
     * A TextView that acts as a button: OtpBindingImpl sets its click listener, enabled state,
     * text and colour.
     */
    public final TextView resendButton;

    public OtpViewModel viewModel;

    public AbstractOtpBinding(Object obj, View v, int i, Button submitButton, TextInputEditText codeInput, LinearLayout lytLogos, RelativeLayout lytParent, TextView otpTitle, ProgressBar progressBar, ProgressBar progressResend, ImageView bannerImage, ImageView refImageClub, TextInputLayout tilOTP, TextView txtAppName, TextView txtError, TextView resendButton, View viewPlaceHolder) {
        super(obj, v, i);
        this.submitButton = submitButton;
        this.codeInput = codeInput;
        this.bannerImage = bannerImage;
        this.resendButton = resendButton;
    }

    public abstract void setViewModel(OtpViewModel otpViewModel);
}
