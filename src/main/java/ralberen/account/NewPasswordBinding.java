/*
 * Connects a set-new-password screen to a SetPasswordViewModel in both directions. a() copies the
 * model's new and confirm passwords into editPassword and editConfirmPassword, and a separate
 * inverse listener for each field writes its edits back. Clicks on buttonSubmit pass through
 * clickHandler to onClick, which calls submit. In dirtyFlags, bit 4 (set by invalidateAll) asks
 * for a full pass that also attaches the handler and watchers and hides imageToggle, while bit 2
 * (set by setViewModel) only refreshes the two texts. a() copies and clears these bits under the
 * object lock before acting on them.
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
import ralberen.password.SetPasswordViewModel;
import ralberen.tags.BindingTags;
import ralberen.text.TextBindings;
import ralberen.binding2.ViewIds;

public class NewPasswordBinding
        extends NewPasswordBindingBase
        implements ClickDispatcher.ClickCallback {

    /**
     * Maps layout view ids to slots 5–15 of the bindings array; slots 0–4 hold the views whose
     * tags the constructor clears.
     */
    public static final SparseIntArray viewIdsMap = new SparseIntArray();
    public final ScrollView scrollView;
    public final View.OnClickListener clickHandler;

    /**
     * Sends editPassword's text to setNewPassword, and ignores the edit while no view model is
     * set.
     */
    public InverseBindingListener newPasswordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextBindings.getTextString(editPassword);
            SetPasswordViewModel viewModel = NewPasswordBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setNewPassword(text);
            }
        }
    };
    /**
     * Does the same for editConfirmPassword through setConfirmPassword, so each field's text only
     * reaches its own setter.
     */
    public InverseBindingListener confirmPasswordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextBindings.getTextString(editConfirmPassword);
            SetPasswordViewModel viewModel = NewPasswordBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setConfirmPassword(text);
            }
        }
    };

    static {
        viewIdsMap.put(ViewIds.lytParent, 5);
        viewIdsMap.put(ViewIds.lytLogos, 6);
        viewIdsMap.put(ViewIds.refImageClub, 7);
        viewIdsMap.put(ViewIds.txtAppName, 8);
        viewIdsMap.put(ViewIds.viewPlaceHolder, 9);
        viewIdsMap.put(ViewIds.passTitle, 10);
        viewIdsMap.put(ViewIds.tilNewPass, 11);
        viewIdsMap.put(ViewIds.tilConfirmPass, 12);
        viewIdsMap.put(ViewIds.txtNote, 13);
        viewIdsMap.put(ViewIds.txtPassError, 14);
        viewIdsMap.put(ViewIds.progressBar, 15);
    }

    /**
     * Update bits: 4 asks for a full rebind and 2 marks a new view model. The starting value of -1
     * is replaced by 4 in the constructor.
     */
    public long dirtyFlags = -1;

    public NewPasswordBinding(BindingComponent bindingComponent, View view) {
        // 16 is the array size, covering slots 0–15.
        this(bindingComponent, view, ViewDataBinding.a(bindingComponent, view, 16, viewIdsMap));
    }

    private NewPasswordBinding(BindingComponent bindingComponent, View view, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order: editPassword
        // comes from slot 3 and editConfirmPassword from slot 2, so reordering either side swaps
        // the fields.
        super(bindingComponent, view, 0,
                (Button) bindings[4],
                (TextInputEditText) bindings[3],
                (TextInputEditText) bindings[2],
                (LinearLayout) bindings[6],
                (RelativeLayout) bindings[5],
                (TextView) bindings[10],
                (ProgressBar) bindings[15],
                (ImageView) bindings[1],
                (ImageView) bindings[7],
                (TextInputLayout) bindings[12],
                (TextInputLayout) bindings[11],
                (TextView) bindings[8],
                (TextView) bindings[13],
                (TextView) bindings[14],
                (View) bindings[9]
        );
        this.buttonSubmit.setTag(null);
        this.editPassword.setTag(null);
        this.editConfirmPassword.setTag(null);

        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);

        this.imageToggle.setTag(null);
        view.setTag(BindingTags.dataBinding, this);
        clickHandler = new ClickDispatcher(this, 1);
        // Runs last, so the first a() pass (bit 4) works on fully assigned views and listeners.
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
        // The bits are copied and cleared under the lock, so bits set while this pass runs are not
        // lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        SetPasswordViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 4) != 0) {
            // the flag's result is not used; the visibility below is fixed
            AppConfig.INSTANCE.isByClubApp();
            dirtyFlags |= 0x8L;
        }

        String oldNewPassword = null;
        String oldConfirmPassword = null;

        // Both passwords are read together. Example: after setViewModel the bits are 2, so 2 & 6 ≠
        // 0 and both values are read. With no view model, both stay null and both fields are given
        // null.
        if (((dirtyFlags & 6) != 0) && viewModel != null) {
            oldNewPassword = viewModel.getNewPassword();
            oldConfirmPassword = viewModel.getConfirmPassword();
        }

        // Only on bit 4: for a view-model change alone (2 & 4 = 0) the watchers and click handler
        // are not attached again.
        if ((dirtyFlags & 4) != 0) {
            buttonSubmit.setOnClickListener(clickHandler);
            TextBindings.setTextWatcher(editPassword, null, null, null, newPasswordListener);
            TextBindings.setTextWatcher(editConfirmPassword, null, null, null, confirmPasswordListener);

            AppConfig.INSTANCE.isByClubApp();
            imageToggle.setVisibility(View.GONE);
        }

        if ((dirtyFlags & 6) != 0) {
            // Both fields are rewritten even when only one model value changed.
            TextBindings.setText(editPassword, oldNewPassword);
            TextBindings.setText(editConfirmPassword, oldConfirmPassword);
        }
    }

    @Override
    public final void onClick(int sourceId, View v) {
        // sourceId is not checked, and a null view model makes the click a no-op.
        SetPasswordViewModel viewModel = this.viewModel;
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
    public void setViewModel(SetPasswordViewModel viewModel) {
        // Assigned before the bit is set, so the next a() pass reads the new model.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        a(9);
        super.d();
    }

    @Override
    public boolean a(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable fields are tracked (the local field count is 0).
        return false;
    }
}
