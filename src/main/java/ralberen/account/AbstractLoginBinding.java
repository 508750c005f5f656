/*
 * Base binding type for the login screen. It holds the two text inputs and the banner image that
 * the subclass binds, plus the LoginViewModel set through setViewModel. Of the many views the
 * constructor receives, only those three are stored.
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

import ralberen.login2.LoginViewModel;

public abstract class AbstractLoginBinding extends ViewDataBinding {

    public final TextInputEditText firstInput;

    public final TextInputEditText secondInput;

    public final ImageView bannerImage;

    public LoginViewModel viewModel;

    public AbstractLoginBinding(Object obj, View v, int i, Button button, Button button2, TextInputEditText textInputEditText, TextInputEditText textInputEditText2, TextView textView, LinearLayout linearLayout, LinearLayout linearLayout2, RelativeLayout relativeLayout, ProgressBar progressBar, ImageView imageView, ImageView imageView2, TextInputLayout textInputLayout, TextInputLayout textInputLayout2, TextView textView2, TextView textView3, TextView textView4, View view2) {
        super(obj, v, i);
        // In LoginBindingImpl the first edit text is bound to the password and the second to the
        // username, so the argument order here decides which input carries which property.
        firstInput = textInputEditText;
        secondInput = textInputEditText2;
        bannerImage = imageView;
    }

    public abstract void setViewModel(LoginViewModel loginViewModel);
}
