/*
 * Connects a registration form to a RegisterViewModel in both directions. a() copies six model
 * values (first name, last name, code, mobile, email, location) into their edit fields, and one
 * inverse listener per field writes each edit back. Clicks on buttonRegister pass through
 * clickHandler to onClick, which calls register(false). In dirtyFlags, bit 4 (set by
 * invalidateAll) asks for a full pass that also attaches listeners and sets fixed visibilities,
 * and bit 1 (set by setViewModel) refreshes only the texts, so the text mask here is 5. a() copies
 * and clears the bits under the object lock before acting on them.
 */
package ralberen.account;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ralberen.click.ClickDispatcher;
import ralberen.config.AppConfig;
import ralberen.databinding.BindingComponent;
import ralberen.databinding.InverseBindingListener;
import ralberen.register.RegisterViewModel;
import ralberen.tags.BindingTags;
import ralberen.text.TextBindings;
import ralberen.binding2.ViewIds;

public class RegisterBinding
        extends RegisterBindingBase
        implements ClickDispatcher.ClickCallback {

    /**
     * Maps layout view ids to slots 11–33 of the bindings array; slots 0–10 hold the views whose
     * tags the constructor clears.
     */
    public static final SparseIntArray viewIdsMap = new SparseIntArray();
    public final ScrollView scrollView;
    public final View.OnClickListener clickHandler;

    /**
     * Each of the six listeners reads one edit field and hands its text to the matching setter.
     * Every one of them drops the edit while no view model is set.
     */
    public InverseBindingListener firstNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextBindings.getTextString(editFirstName);
            RegisterViewModel viewModel = RegisterBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setFirstName(text);
            }
        }
    };
    public InverseBindingListener lastNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextBindings.getTextString(editLastName);
            RegisterViewModel viewModel = RegisterBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setLastName(text);
            }
        }
    };
    public InverseBindingListener codeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextBindings.getTextString(editCode);
            RegisterViewModel viewModel = RegisterBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setCode(text);
            }
        }
    };
    public InverseBindingListener mobileListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextBindings.getTextString(editMobile);
            RegisterViewModel viewModel = RegisterBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setMobile(text);
            }
        }
    };
    public InverseBindingListener emailListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextBindings.getTextString(editEmail);
            RegisterViewModel viewModel = RegisterBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setEmail(text);
            }
        }
    };
    public InverseBindingListener locationListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextBindings.getTextString(editLocation);
            RegisterViewModel viewModel = RegisterBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setLocation(text);
            }
        }
    };

    static {
        viewIdsMap.put(ViewIds.lytParent, 11);
        viewIdsMap.put(ViewIds.lytLogos, 12);
        viewIdsMap.put(ViewIds.refImageClub, 13);
        viewIdsMap.put(ViewIds.txtAppName, 14);
        viewIdsMap.put(ViewIds.viewPlaceHolder, 15);
        viewIdsMap.put(ViewIds.lytLoginBox, 16);
        viewIdsMap.put(ViewIds.registerTitle, 17);
        viewIdsMap.put(ViewIds.txtRoleNonMember, 18);
        viewIdsMap.put(ViewIds.txtRoleMember, 19);
        viewIdsMap.put(ViewIds.lytLocation, 20);
        viewIdsMap.put(ViewIds.txtLocationName, 21);
        viewIdsMap.put(ViewIds.progressLocation, 22);
        viewIdsMap.put(ViewIds.viewLocSeparator, 23);
        viewIdsMap.put(ViewIds.recLocationList, 24);
        viewIdsMap.put(ViewIds.tilMembership, 25);
        viewIdsMap.put(ViewIds.tilFirstName, 26);
        viewIdsMap.put(ViewIds.tilLastName, 27);
        viewIdsMap.put(ViewIds.tilCode, 28);
        viewIdsMap.put(ViewIds.tilMobileNumber, 29);
        viewIdsMap.put(ViewIds.tilEmail, 30);
        viewIdsMap.put(ViewIds.txtError, 31);
        viewIdsMap.put(ViewIds.progressVerifyMobile, 32);
        viewIdsMap.put(ViewIds.txtLogin, 33);
    }

    /**
     * Update bits: 4 asks for a full rebind and 1 marks a new view model. The field starts at -1
     * until invalidateAll sets it to 4.
     */
    public long dirtyFlags = -1;

    public RegisterBinding(BindingComponent bindingComponent, View view) {
        // 34 is the array size, covering slots 0–33.
        this(bindingComponent, view, ViewDataBinding.a(bindingComponent, view, 34, viewIdsMap));
    }

    private RegisterBinding(BindingComponent bindingComponent, View view, Object[] bindings) {
        // The casts follow RegisterBindingBase's parameter order, not slot order. For example,
        // editFirstName is slot 6, editEmail slot 3, layoutLogin slot 2, and slot 1 goes to the
        // refImageAppLogo parameter, which becomes imageClub.
        super(bindingComponent, view, 0,
                (Button) bindings[10],
                (CheckBox) bindings[9],
                (TextInputEditText) bindings[6],
                (TextInputEditText) bindings[8],
                (TextInputEditText) bindings[4],
                (TextInputEditText) bindings[5],
                (TextInputEditText) bindings[3],
                (TextInputEditText) bindings[7],
                (RelativeLayout) bindings[20],
                (LinearLayout) bindings[16],
                (LinearLayout) bindings[12],
                (RelativeLayout) bindings[11],
                (LinearLayout) bindings[2],
                (ProgressBar) bindings[22],
                (ProgressBar) bindings[32],
                (RecyclerView) bindings[24],
                (ImageView) bindings[1],
                (ImageView) bindings[13],
                (TextView) bindings[17],
                (TextInputLayout) bindings[28],
                (TextInputLayout) bindings[30],
                (TextInputLayout) bindings[26],
                (TextInputLayout) bindings[27],
                (TextInputLayout) bindings[25],
                (TextInputLayout) bindings[29],
                (TextView) bindings[14],
                (TextView) bindings[31],
                (TextView) bindings[21],
                (TextView) bindings[33],
                (TextView) bindings[19],
                (TextView) bindings[18],
                (View) bindings[23],
                (View) bindings[15]
        );
        // Clears the tags of the views at slots 0–10; scrollView and imageClub are handled just
        // below.
        this.buttonRegister.setTag(null);
        this.checkMembership.setTag(null);
        this.editFirstName.setTag(null);
        this.editLastName.setTag(null);
        this.editCode.setTag(null);
        this.editMobile.setTag(null);
        this.editEmail.setTag(null);
        this.editLocation.setTag(null);
        this.layoutLogin.setTag(null);

        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);

        this.imageClub.setTag(null);
        // Stores this binding on the root view under the BindingTags.dataBinding key.
        view.setTag(BindingTags.dataBinding, this);
        // The only click handler, given to buttonRegister. onClick ignores the source id.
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
        // The bits are copied and cleared under the lock, so bits set by setViewModel while this
        // pass runs survive for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        RegisterViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 4) != 0) {
            // the flags' results are not used; the visibilities below are fixed
            AppConfig.INSTANCE.isByClubApp();
            dirtyFlags |= 0x80L;
            AppConfig.INSTANCE.isMemberApp();
            dirtyFlags |= 0x40L;
            AppConfig.INSTANCE.isLoginEnabled();
            dirtyFlags |= 0x8L;
        }

        String oldRegisterViewModelFirstName = null;
        String oldRegisterViewModelLastName = null;
        String oldRegisterViewModelCode = null;
        String oldRegisterViewModelMobile = null;
        String oldRegisterViewModelEmail = null;
        String oldRegisterViewModelLocation = null;

        // Mask 5 covers bits 1 and 4. Example: after setViewModel the bits are 1, so 1 & 5 = 1 and
        // all six values are read, while 1 & 4 = 0 skips the block below. With no view model,
        // every value stays null.
        if (((dirtyFlags & 5) != 0) && viewModel != null) {
            oldRegisterViewModelMobile = viewModel.getMobile();
            oldRegisterViewModelLastName = viewModel.getLastName();
            oldRegisterViewModelCode = viewModel.getCode();
            oldRegisterViewModelFirstName = viewModel.getFirstName();
            oldRegisterViewModelLocation = viewModel.getLocation();
            oldRegisterViewModelEmail = viewModel.getEmail();
        }

        // Only on bit 4, so a view-model swap alone does not attach the click handler or the six
        // watchers again.
        if ((dirtyFlags & 4) != 0) {
            buttonRegister.setOnClickListener(clickHandler);
            AppConfig.INSTANCE.isMemberApp();
            // On every full pass, checkMembership is made VISIBLE here, and layoutLogin and
            // imageClub are set to GONE below.
            checkMembership.setVisibility(View.VISIBLE);
            TextBindings.setTextWatcher(editFirstName, null, null, null, firstNameListener);
            TextBindings.setTextWatcher(editLastName, null, null, null, lastNameListener);
            TextBindings.setTextWatcher(editCode, null, null, null, codeListener);
            TextBindings.setTextWatcher(editMobile, null, null, null, mobileListener);
            TextBindings.setTextWatcher(editEmail, null, null, null, emailListener);
            TextBindings.setTextWatcher(editLocation, null, null, null, locationListener);

            AppConfig.INSTANCE.isLoginEnabled();
            layoutLogin.setVisibility(View.GONE);

            AppConfig.INSTANCE.isByClubApp();
            imageClub.setVisibility(View.GONE);
        }

        if ((dirtyFlags & 5) != 0) {
            // All six fields are rewritten together, even when only one model value changed.
            TextBindings.setText(editFirstName, oldRegisterViewModelFirstName);
            TextBindings.setText(editLastName, oldRegisterViewModelLastName);
            TextBindings.setText(editCode, oldRegisterViewModelCode);
            TextBindings.setText(editMobile, oldRegisterViewModelMobile);
            TextBindings.setText(editEmail, oldRegisterViewModelEmail);
            TextBindings.setText(editLocation, oldRegisterViewModelLocation);
        }
    }

    @Override
    public final void onClick(int sourceId, View v) {
        // register always gets false here, and a null view model makes the click a no-op.
        RegisterViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.register(false);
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
    public void setViewModel(RegisterViewModel viewModel) {
        // Assigned before the bit is set, so the next a() pass reads the new model.
        this.viewModel = viewModel;
        synchronized (this) {
            // This binding uses bit 1 for the view model, which is why a() tests mask 5.
            dirtyFlags |= 0x1L;
        }
        a(7);
        super.d();
    }

    @Override
    public boolean a(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable fields are tracked (the local field count is 0).
        return false;
    }
}
