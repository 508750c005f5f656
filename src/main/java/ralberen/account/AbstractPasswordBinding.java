/*
 * Base binding type for the password screen. It stores the submit button, the code input and the
 * banner image so that a subclass can bind them against the PasswordViewModel given to
 * setViewModel. The constructor receives the layout's remaining views as well but keeps only those
 * three.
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

import ralberen.password.PasswordViewModel;

public abstract class AbstractPasswordBinding extends ViewDataBinding {

    public final Button submitButton;

    public final TextInputEditText codeInput;

    public final ImageView bannerImage;

    public PasswordViewModel viewModel;

    /**
     * Arguments are positional: the first Button, the first TextInputEditText and the first
     * ImageView become the three fields, so callers must pass views in exactly this order.
     */
    public AbstractPasswordBinding(Object obj, View v, int i, Button button, TextInputEditText textInputEditText, LinearLayout linearLayout, RelativeLayout relativeLayout, TextView textView, ProgressBar progressBar, ImageView imageView, ImageView imageView2, TextInputLayout textInputLayout, TextView textView2, TextView textView3, TextView textView4, View view2) {
        super(obj, v, i);
        submitButton = button;
        codeInput = textInputEditText;
        bannerImage = imageView;
    }

    public abstract void setViewModel(PasswordViewModel passwordViewModel);
}
