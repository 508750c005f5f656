/*
 * Binds the login layout to a LoginViewModel in both directions and handles no clicks itself. The
 * first executeBindings, requested by markDirty in the constructor, copies the view model's
 * password and username into the two inputs and attaches the two inverse listeners that write
 * edits back. setViewModel sets dirty bit 2 and requests a rebind, which copies the values again.
 * dirtyFlags is swapped to zero under the object's lock, so each pass handles the bits that were
 * set before it started.
 */
package ralberen.account;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ralberen.adapters.TextBindingAdapter;
import ralberen.binding2.ViewIds;
import ralberen.config.AppConfig;
import ralberen.databinding.BindingComponent;
import ralberen.databinding.InverseBindingListener;
import ralberen.login2.LoginViewModel;
import ralberen.tags.BindingTags;

public class LoginBindingImpl extends AbstractLoginBinding {
    
    /**
     * Maps view ids to slots 4 to 17 of the 18-slot array the constructor reads; slots 0 to 3 are
     * the scroll root, banner and two inputs cast there.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    /**
     * Bit 2 means the view model changed and bit 4 means first bind.
     */
    public long dirtyFlags;

    public final ScrollView scrollRoot;

    public InverseBindingListener firstInputListener;

    public InverseBindingListener secondInputListener;

    static {
        VIEW_IDS.put(ViewIds.lytParent, 4);
        VIEW_IDS.put(ViewIds.lytLogos, 5);
        VIEW_IDS.put(ViewIds.refImageClub, 6);
        VIEW_IDS.put(ViewIds.txtAppName, 7);
        VIEW_IDS.put(ViewIds.viewPlaceHolder, 8);
        VIEW_IDS.put(ViewIds.lytLoginBox, 9);
        VIEW_IDS.put(ViewIds.loginTitle, 10);
        VIEW_IDS.put(ViewIds.tilCode, 11);
        VIEW_IDS.put(ViewIds.tilMobileNumber, 12);
        VIEW_IDS.put(ViewIds.txtError, 13);
        VIEW_IDS.put(ViewIds.btnLogin, 14);
        VIEW_IDS.put(ViewIds.btnLoginPass, 15);
        VIEW_IDS.put(ViewIds.progressVerifyMobile, 16);
        VIEW_IDS.put(ViewIds.txtRegister, 17);
    }

    public LoginBindingImpl(BindingComponent bindingComponent, View v) {
        this(bindingComponent, v, ViewDataBinding.a(bindingComponent, v, 18, VIEW_IDS));
    }

    private LoginBindingImpl(BindingComponent bindingComponent, View v, Object[] bindings) {
        super(bindingComponent, v, 0, (Button) bindings[14], (Button) bindings[15], (TextInputEditText) bindings[2], (TextInputEditText) bindings[3], (TextView) bindings[10], (LinearLayout) bindings[9], (LinearLayout) bindings[5], (RelativeLayout) bindings[4], (ProgressBar) bindings[16], (ImageView) bindings[1], (ImageView) bindings[6], (TextInputLayout) bindings[11], (TextInputLayout) bindings[12], (TextView) bindings[7], (TextView) bindings[13], (TextView) bindings[17], (View) bindings[8]);
        firstInputListener = new FirstInputListener();
        secondInputListener = new SecondInputListener();
        // Overwritten by markDirty below, so the first pass sees only bit 4.
        dirtyFlags = -1L;
        firstInput.setTag((Object) null);
        secondInput.setTag((Object) null);
        ScrollView obj = (ScrollView) bindings[0];
        scrollRoot = obj;
        obj.setTag((Object) null);
        bannerImage.setTag((Object) null);
        v.setTag(BindingTags.dataBinding, this);
        markDirty();
    }

    @Override
    public void executeBindings() {
        long l;
        String s1 = null;
        String s = null;
        synchronized (this) {
            l = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LoginViewModel loginViewModel = this.viewModel;
        long l1 = l & 4;
        if (l1 != 0 && l1 != 0) {
            AppConfig.settings.isBannerEnabled();
            l |= 8;
        }
        // Mask 6 is bits 2 and 4, so values are reread on the first bind or after setViewModel;
        // with no view model both inputs receive null.
        long l2 = l & 6;
        if (l2 != 0 && loginViewModel != null) {
            s = loginViewModel.getUsername();
            s1 = loginViewModel.getPassword();
        }
        if (l2 != 0) {
            // firstInput carries the password and secondInput the username, the same pairing the
            // inverse listeners use.
            TextBindingAdapter.setText(this.firstInput, s1);
            TextBindingAdapter.setText(this.secondInput, s);
        }
        // On the first bind the inputs receive their text before these listeners are attached.
        if ((l & 4) != 0) {
            TextBindingAdapter.setTextWatcher(this.firstInput, null, null, null, this.firstInputListener);
            TextBindingAdapter.setTextWatcher(this.secondInput, null, null, null, this.secondInputListener);
            // The result is not used: the banner is always hidden.
            AppConfig.settings.isBannerEnabled();
            this.bannerImage.setVisibility(8);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean z = this.dirtyFlags != 0;
            return z;
        }
    }

    public void markDirty() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(LoginViewModel loginViewModel) {
        this.viewModel = loginViewModel;
        synchronized (this) {
            // This binding uses bit 2 rather than bit 1 for the view model, and mask 6 in
            // executeBindings is what picks it up.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    /**
     * Copies firstInput's text into the view model's password; edits made while viewModel is null
     * are dropped.
     */
    public class FirstInputListener implements InverseBindingListener {
        public FirstInputListener() {
        }

        @Override
        public void onChange() {
            String s = TextBindingAdapter.getTextString(LoginBindingImpl.this.firstInput);
            LoginViewModel loginViewModel = LoginBindingImpl.this.viewModel;
            if (loginViewModel != null) {
                loginViewModel.setPassword(s);
            }
        }
    }

    /**
     * Copies secondInput's text into the view model's username, ignoring edits while viewModel is
     * null.
     */
    public class SecondInputListener implements InverseBindingListener {
        public SecondInputListener() {
        }

        @Override
        public void onChange() {
            String s = TextBindingAdapter.getTextString(LoginBindingImpl.this.secondInput);
            LoginViewModel loginViewModel = LoginBindingImpl.this.viewModel;
            if (loginViewModel != null) {
                loginViewModel.setUsername(s);
            }
        }
    }
}
