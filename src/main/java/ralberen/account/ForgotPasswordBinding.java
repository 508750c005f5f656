/*
 * Connects a password-entry screen to a PasswordViewModel in both directions. a() copies the
 * model's password into codeInput, and passwordListener writes each edit back through setPassword.
 * submitButton is given clickHandler, a ClickDispatcher built around this binding, and onClick
 * forwards clicks to submit. Pending work is kept as bits in dirtyFlags: invalidateAll sets bit 4,
 * which asks a() for a full pass that also attaches listeners and sets visibility, and
 * setViewModel sets bit 2, which only refreshes the text.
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

import ralberen.click.ClickDispatcher;
import ralberen.config.AppConfig;
import ralberen.databinding.BindingComponent;
import ralberen.databinding.InverseBindingListener;
import ralberen.password.PasswordViewModel;
import ralberen.tags.BindingTags;
import ralberen.text.TextBindings;
import ralberen.binding2.ViewIds;

/**
 * Binds the password layout to a PasswordViewModel. The view model's password is pushed
 * into codeInput, typed text is written back, and submit clicks go to the view model.
 */
public class ForgotPasswordBinding
        extends AbstractPasswordBinding
        implements ClickDispatcher.ClickCallback {

    /**
     * Maps layout view ids to slots 4–13 of the bindings array that the constructor unpacks; slots
     * 0–3 hold the views whose tags the constructor clears.
     */
    public static final SparseIntArray viewIdsMap = new SparseIntArray();
    public final ScrollView scrollView;
    public final View.OnClickListener clickHandler;

    /**
     * Inverse side of the codeInput binding: it reads the current text and stores it with
     * setPassword, and drops the edit while no view model is set. a() attaches it only during a
     * full pass.
     */
    public InverseBindingListener passwordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextBindings.getTextString(codeInput);
            PasswordViewModel viewModel = ForgotPasswordBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setPassword(text);
            }
        }
    };

    static {
        viewIdsMap.put(ViewIds.lytParent, 4);
        viewIdsMap.put(ViewIds.lytLogos, 5);
        viewIdsMap.put(ViewIds.refImageClub, 6);
        viewIdsMap.put(ViewIds.txtAppName, 7);
        viewIdsMap.put(ViewIds.viewPlaceHolder, 8);
        viewIdsMap.put(ViewIds.passTitle, 9);
        viewIdsMap.put(ViewIds.tilPass, 10);
        viewIdsMap.put(ViewIds.txtPassError, 11);
        viewIdsMap.put(ViewIds.progressBar, 12);
        viewIdsMap.put(ViewIds.txtForgotPass, 13);
    }

    /**
     * Update bits: 4 asks for a full rebind and 2 marks a replaced view model. The field starts at
     * -1 (every bit set) until the constructor's invalidateAll narrows it to 4.
     */
    public long dirtyFlags = -1;

    public ForgotPasswordBinding(BindingComponent bindingComponent, View view) {
        // 14 is the size of the bindings array, one more than the highest slot (13) cast below.
        this(bindingComponent, view, ViewDataBinding.a(bindingComponent, view, 14, viewIdsMap));
    }

    private ForgotPasswordBinding(BindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0,
                (Button) bindings[3],
                (TextInputEditText) bindings[2],
                (LinearLayout) bindings[5],
                (RelativeLayout) bindings[4],
                (TextView) bindings[9],
                (ProgressBar) bindings[12],
                (ImageView) bindings[1],
                (ImageView) bindings[6],
                (TextInputLayout) bindings[10],
                (TextView) bindings[7],
                (TextView) bindings[13],
                (TextView) bindings[11],
                (View) bindings[8]
        );
        // Clears the tags of the views at slots 0–3, which viewIdsMap does not cover.
        this.submitButton.setTag(null);
        this.codeInput.setTag(null);

        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);

        this.bannerImage.setTag(null);
        // Stores this binding on the root view under the BindingTags.dataBinding key.
        view.setTag(BindingTags.dataBinding, this);
        // One handler is shared by every click; onClick ignores the source id, so each delivered
        // click calls submit.
        clickHandler = new ClickDispatcher(this, 1);
        // Runs last, after every field is assigned, so that the first a() pass sees bit 4 and can
        // use all the views and listeners.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        d();
    }

    @Override
    public void a() {
        long dirtyFlags = 0;
        // The bits are copied and cleared in one locked step, so bits set while this pass runs
        // (for example by setViewModel on another thread) are kept for the next pass and not
        // wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        PasswordViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 4) != 0) {
            // the flag's result is not used; the visibility below is fixed
            AppConfig.INSTANCE.isByClubApp();
            dirtyFlags |= 0x8L;
        }

        // Mask 6 covers bits 2 and 4. Example: after setViewModel the bits are 2, so 2 & 6 = 2 and
        // the password is read; with no view model the value stays null.
        String oldResetCode = ((dirtyFlags & 6) == 0 || viewModel == null) ? null : viewModel.getPassword();

        // A view-model change alone (bits = 2, and 2 & 4 = 0) skips this block, so the click
        // handler and watcher are not attached again.
        if (((dirtyFlags & 4) != 0)) {
            // Submit Event
            this.submitButton.setOnClickListener(clickHandler);
            TextBindings.setTextWatcher(codeInput, null, null, null, passwordListener);

            AppConfig.INSTANCE.isByClubApp();
            bannerImage.setVisibility(View.GONE);
        }

        if ((dirtyFlags & 6) != 0) {
            TextBindings.setText(codeInput, oldResetCode);
        }
    }

    @Override
    public final void onClick(int sourceId, View v) {
        // A null view model turns the click into a no-op.
        PasswordViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.submit();
        }
    }

    @Override
    public boolean c() {
        // True while any update bits are still waiting for a().
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void setViewModel(PasswordViewModel viewModel) {
        // Assigned before the bit is set, so the next a() pass reads the new model.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        a(6);
        super.d();
    }

    @Override
    public boolean a(int localFieldId, Object object, int fieldId) {
        // Always false: no observable fields are tracked here, which matches the local field count
        // of 0 passed to the superclass.
        return false;
    }
}
