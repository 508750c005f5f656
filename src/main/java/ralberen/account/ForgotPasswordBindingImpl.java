/*
 * Binds the forgot-password layout to a ForgotPassViewModel in both directions. The constructor
 * calls markDirty, so the first executeBindings wires the submit listener and two text watchers,
 * hides the banner and copies the view model's values into the inputs. After that, setViewModel
 * sets dirty bit 1 and requests a rebind, edits flow back through the watchers, and a submit click
 * calls forgotBtnClick. dirtyFlags is read and cleared under the object's lock, so a bit set
 * during a pass waits for the next one.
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
import ralberen.callback.ClickDispatcher;
import ralberen.config.AppConfig;
import ralberen.databinding.BindingComponent;
import ralberen.databinding.InverseBindingListener;
import ralberen.forgotpass.ForgotPassViewModel;
import ralberen.tags.BindingTags;

public class ForgotPasswordBindingImpl extends AbstractForgotPasswordBinding implements ClickDispatcher.ClickCallback {
    
    /**
     * Pairs each view id with its slot in the 16-slot bindings array that the constructor indexes:
     * slots 5 to 15 come from here, while slots 0 to 4 hold the root, banner, code, password and
     * submit views cast there.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    public final View.OnClickListener submitClickListener;

    /**
     * Bit 1 means the view model changed and bit 4 means first bind, set by markDirty;
     * executeBindings takes and clears the whole value in one step.
     */
    public long dirtyFlags;

    public final ScrollView scrollRoot;

    public InverseBindingListener codeWatcher;

    public InverseBindingListener passwordWatcher;

    static {
        VIEW_IDS.put(ViewIds.lytParent, 5);
        VIEW_IDS.put(ViewIds.lytLogos, 6);
        VIEW_IDS.put(ViewIds.refImageClub, 7);
        VIEW_IDS.put(ViewIds.txtAppName, 8);
        VIEW_IDS.put(ViewIds.viewPlaceHolder, 9);
        VIEW_IDS.put(ViewIds.forgotTitle, 10);
        VIEW_IDS.put(ViewIds.tilCode, 11);
        VIEW_IDS.put(ViewIds.tilMobileNumber, 12);
        VIEW_IDS.put(ViewIds.txtPassError, 13);
        VIEW_IDS.put(ViewIds.progressBar, 14);
        VIEW_IDS.put(ViewIds.txtBack, 15);
    }

    public ForgotPasswordBindingImpl(BindingComponent bindingComponent, View v) {
        this(bindingComponent, v, ViewDataBinding.a(bindingComponent, v, 16, VIEW_IDS));
    }

    private ForgotPasswordBindingImpl(BindingComponent bindingComponent, View v, Object[] bindings) {
        super(bindingComponent, v, 0, (Button) bindings[4], (TextInputEditText) bindings[2], (TextInputEditText) bindings[3], (TextView) bindings[10], (LinearLayout) bindings[6], (RelativeLayout) bindings[5], (ProgressBar) bindings[14], (ImageView) bindings[1], (ImageView) bindings[7], (TextInputLayout) bindings[11], (TextInputLayout) bindings[12], (TextView) bindings[8], (TextView) bindings[15], (TextView) bindings[13], (View) bindings[9]);
        
        // Edits in codeInput are stored as the view model's password; text typed before
        // setViewModel is dropped because of the null check.
        this.codeWatcher=new InverseBindingListener() {
            @Override
            public void onChange() {
                String s = TextBindingAdapter.getTextString(ForgotPasswordBindingImpl.this.codeInput);
                ForgotPassViewModel viewModel = ForgotPasswordBindingImpl.this.viewModel;
                if (viewModel != null) {
                    viewModel.setPassword(s);
                }
            }
        };
        // Edits in passwordInput are stored as the view model's email, matching the pairing used
        // in executeBindings.
        this.passwordWatcher=new InverseBindingListener() {
            @Override
            public void onChange() {
                String s = TextBindingAdapter.getTextString(ForgotPasswordBindingImpl.this.passwordInput);
                ForgotPassViewModel viewModel = ForgotPasswordBindingImpl.this.viewModel;
                if (viewModel != null) {
                    viewModel.setEmail(s);
                }
            }
        };
        // Overwritten by markDirty at the end of the constructor, which leaves only the first-bind
        // bit.
        dirtyFlags = -1L;
        submitButton.setTag(null);
        codeInput.setTag(null);
        passwordInput.setTag(null);
        ScrollView obj = (ScrollView) bindings[0];
        scrollRoot = obj;
        obj.setTag(null);
        bannerImage.setTag(null);
        v.setTag(BindingTags.dataBinding, this);
        // Id 1 is handed back to onClick, which ignores it because this is the only listener.
        this.submitClickListener = new ClickDispatcher(this, 1);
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
        ForgotPassViewModel viewModel = this.viewModel;
        long l1 = l & 4;
        if (l1 != 0 && l1 != 0) {
            AppConfig.settings.isBannerEnabled();
            l |= 8;
        }
        // Mask 5 is bits 1 and 4, so the inputs are refreshed on the first bind and whenever a
        // view model is set; with a null view model both inputs receive null.
        long l2 = l & 5;
        if (l2 != 0 && viewModel != null) {
            s = viewModel.getEmail();
            s1 = viewModel.getPassword();
        }
        // Listeners and the banner do not depend on the view model, so they are set up only when
        // the first-bind bit 4 is present.
        if ((l & 4) != 0) {
            this.submitButton.setOnClickListener(this.submitClickListener);
            TextBindingAdapter.setTextWatcher(this.codeInput, null, null, null, this.codeWatcher);
            TextBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, this.passwordWatcher);
            // The result is not used: the banner is always hidden.
            AppConfig.settings.isBannerEnabled();
            this.bannerImage.setVisibility(8);
        }
        if (l2 != 0) {
            // codeInput shows the password property and passwordInput shows the email property,
            // the same pairing the watchers write back to.
            TextBindingAdapter.setText(this.codeInput, s1);
            TextBindingAdapter.setText(this.passwordInput, s);
        }
    }

    @Override
    public final void onClick(int i, View v) {
        // Clicks that arrive before setViewModel do nothing.
        ForgotPassViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.forgotBtnClick();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean z = this.dirtyFlags != 0;
            return z;
        }
    }

    /**
     * Replaces every bit with the first-bind bit and schedules executeBindings, which then
     * reattaches the listeners and rereads the view model.
     */
    public void markDirty() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(ForgotPassViewModel forgotPassViewModel) {
        this.viewModel = forgotPassViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // This binding registers no observable fields, so a field change never causes a rebind.
        return false;
    }

}
