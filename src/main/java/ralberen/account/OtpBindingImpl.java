/*
 * Binds the one-time-code layout to an OtpViewModel, including three observed LiveData values:
 * verified, timer text and timer running. executeBindings reads each one only when its own bit,
 * the view-model bit 16 or the first-bind bit 32 is set, and registers it under local field id 0,
 * 1 or 2. A later change comes back through onFieldChange, sets the matching bit and leads to
 * another pass. Clicks reach onClick through two ClickDispatcher instances, and edits in the code
 * input are written back as the view model's mobile value.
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
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ralberen.adapters.TextBindingAdapter;
import ralberen.binding2.ColorIds;
import ralberen.binding2.Strings;
import ralberen.binding2.ViewIds;
import ralberen.callback.ClickDispatcher;
import ralberen.config.AppConfig;
import ralberen.databinding.BindingComponent;
import ralberen.databinding.InverseBindingListener;
import ralberen.livedata.MutableLiveData;
import ralberen.otp.OtpViewModel;
import ralberen.tags.BindingTags;

public class OtpBindingImpl extends AbstractOtpBinding implements ClickDispatcher.ClickCallback {
    
    /**
     * Maps view ids to slots 6 to 15 of the 16-slot array; slots 0 to 5 are the scroll root,
     * banner, code input, submit button, resend label and timer text cast in the constructor.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    public final View.OnClickListener resendClickListener;

    public final View.OnClickListener submitClickListener;

    // Bits 1, 2 and 4: the three observed LiveData fields; 16: view model; 32: initial bind.
    public long dirtyFlags;

    public final ScrollView scrollRoot;

    /**
     * Filled only from the view model's timer LiveData, and held here because the base class does
     * not store it.
     */
    public final TextView timerText;

    public InverseBindingListener codeWatcher;

    static {
        VIEW_IDS.put(ViewIds.lytParent, 6);
        VIEW_IDS.put(ViewIds.lytLogos, 7);
        VIEW_IDS.put(ViewIds.refImageClub, 8);
        VIEW_IDS.put(ViewIds.txtAppName, 9);
        VIEW_IDS.put(ViewIds.viewPlaceHolder, 10);
        VIEW_IDS.put(ViewIds.otpTitle, 11);
        VIEW_IDS.put(ViewIds.tilOTP, 12);
        VIEW_IDS.put(ViewIds.txtError, 13);
        VIEW_IDS.put(ViewIds.progressBar, 14);
        VIEW_IDS.put(ViewIds.progressResend, 15);
    }

    public OtpBindingImpl(BindingComponent bindingComponent, View v) {
        this(bindingComponent, v, ViewDataBinding.a(bindingComponent, v, 16, VIEW_IDS));
    }

    private OtpBindingImpl(BindingComponent bindingComponent, View v, Object[] bindings) {
        // The 3 tells the base class how many local fields this binding observes, matching the ids
        // 0 to 2 used in updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, v, 3, (Button) bindings[3], (TextInputEditText) bindings[2], (LinearLayout) bindings[7], (RelativeLayout) bindings[6], (TextView) bindings[11], (ProgressBar) bindings[14], (ProgressBar) bindings[15], (ImageView) bindings[1], (ImageView) bindings[8], (TextInputLayout) bindings[12], (TextView) bindings[9], (TextView) bindings[13], (TextView) bindings[4], (View) bindings[10]);
        
        // Edits in codeInput become the view model's mobile value and are dropped while viewModel
        // is null.
        this.codeWatcher=new InverseBindingListener() {
            @Override
            public void onChange() {
                String s = TextBindingAdapter.getTextString(OtpBindingImpl.this.codeInput);
                OtpViewModel otpViewModel = OtpBindingImpl.this.viewModel;
                if (otpViewModel != null) {
                    otpViewModel.setMobile(s);
                }
            }
        };
        dirtyFlags = -1L;
        submitButton.setTag(null);
        codeInput.setTag(null);
        ScrollView obj = (ScrollView) bindings[0];
        scrollRoot = obj;
        obj.setTag(null);
        TextView obj2 = (TextView) bindings[5];
        timerText = obj2;
        obj2.setTag(null);
        bannerImage.setTag(null);
        resendButton.setTag(null);
        v.setTag(BindingTags.dataBinding, this);
        // Ids 2 and 1 select the resend branch and the verify branch in onClick.
        this.resendClickListener = new ClickDispatcher(this, 2);
        this.submitClickListener = new ClickDispatcher(this, 1);
        markDirty();
    }

    @Override
    public void executeBindings() {
        long l;
        int i;
        int i2;
        boolean z;
        boolean z3;
        String s;
        String s2;
        String mobile;
        synchronized (this) {
            l = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OtpViewModel otpViewModel = this.viewModel;
        long l1 = l & 32;
        if (l1 != 0 && l1 != 0) {
            AppConfig.settings.isBannerEnabled();
            l |= 4096;
        }
        // Mask 55 is bits 1, 2, 4, 16 and 32, and every view update below uses a subset of it, so
        // when none of these bits is set nothing is bound.
        if ((l & 55) != 0) {
            // Mask 48 is the view model or first bind; mobile is not observed, so it is reread
            // only in those cases.
            mobile = (l & 48) != 0 && otpViewModel != null ? otpViewModel.getMobile() : null;
            if ((l & 49) != 0) {
                LiveData liveData;
                if (otpViewModel != null) {
                    liveData = otpViewModel.getVerified();
                } else {
                    liveData = null;
                }
                // Registering under id 0 routes later changes of this LiveData to
                // onSubmitEnabledChanged through onFieldChange.
                updateLiveDataRegistration(0, liveData);
                // safeUnbox turns a missing or null value into false, so the submit button stays
                // disabled until verified holds true.
                z = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            } else {
                z = false;
            }
            if ((l & 50) != 0) {
                LiveData liveData2;
                if (otpViewModel != null) {
                    liveData2 = otpViewModel.getTimerText();
                } else {
                    liveData2 = null;
                }
                updateLiveDataRegistration(1, liveData2);
                if (liveData2 != null) {
                    s2 = (String) liveData2.getValue();
                } else {
                    s2 = null;
                }
            } else {
                s2 = null;
            }
            // Mask 52 is bit 4 plus 16 and 32. All four resend-label properties and the timer
            // visibility come from the single running value.
            long l2 = l & 52;
            if (l2 != 0) {
                LiveData liveData3;
                if (otpViewModel != null) {
                    liveData3 = otpViewModel.getTimerRunning();
                } else {
                    liveData3 = null;
                }
                updateLiveDataRegistration(2, liveData3);
                boolean running = ViewDataBinding.safeUnbox(liveData3 != null ? (Boolean) liveData3.getValue() : null);
                if (l2 != 0) {
                    long i3;
                    if (running) {
                        l |= 128 | 512;
                        i3 = 2048;
                    } else {
                        l |= 64 | 256;
                        i3 = 1024;
                    }
                    l |= i3;
                }
                // When running is true, the label gets the wait text, the timer is visible (0),
                // the label uses the text colour and is disabled. When it is false, the label gets
                // the resend text, the timer is gone (8), the label uses the tint colour and is
                // enabled.
                if (running) {
                    s = this.resendButton.getResources().getString(Strings.resend_otp_wait);
                } else {
                    s = this.resendButton.getResources().getString(Strings.resend_otp);
                }
                i2 = running ? 0 : 8;
                if (running) {
                    i = ViewDataBinding.getColorFromResource(this.resendButton, ColorIds.text_color);
                } else {
                    i = ViewDataBinding.getColorFromResource(this.resendButton, ColorIds.tint_color);
                }
                z3 = ViewDataBinding.safeUnbox(Boolean.valueOf(!running));
            } else {
                s = null;
                i2 = 0;
                z3 = false;
                i = 0;
            }
        } else {
            mobile = null;
            s2 = null;
            s = null;
            i2 = 0;
            z = false;
            z3 = false;
            i = 0;
        }
        // Mask 49: the submit button's enabled state follows verified on the first bind, on a new
        // view model, or when that LiveData changes.
        if ((49 & l) != 0) {
            this.submitButton.setEnabled(z);
        }
        // Listeners are attached and the banner is hidden only when the first-bind bit is set.
        if ((32 & l) != 0) {
            this.submitButton.setOnClickListener(this.submitClickListener);
            TextBindingAdapter.setTextWatcher(this.codeInput, null, null, null, this.codeWatcher);
            // The result is not used: the banner is always hidden.
            AppConfig.settings.isBannerEnabled();
            this.bannerImage.setVisibility(8);
            this.resendButton.setOnClickListener(this.resendClickListener);
        }
        if ((l & 48) != 0) {
            TextBindingAdapter.setText(this.codeInput, mobile);
        }
        if ((50 & l) != 0) {
            TextBindingAdapter.setText(this.timerText, s2);
        }
        // This is the same mask as the block that computed i2, z3, s and i, so these views never
        // receive the zero defaults used when that block is skipped.
        if ((l & 52) != 0) {
            this.timerText.setVisibility(i2);
            this.resendButton.setEnabled(z3);
            TextBindingAdapter.setText(this.resendButton, s);
            this.resendButton.setTextColor(i);
        }
    }

    @Override
    public final void onClick(int i, View view) {
        // Id 1 is the submit listener and calls verifyOtp; id 2 is the resend listener and calls
        // resendOtp. Other ids, or a null view model, do nothing.
        if (i != 1) {
            if (i == 2) {
                OtpViewModel otpViewModel = this.viewModel;
                if (otpViewModel != null) {
                    otpViewModel.resendOtp();
                }
            }
        } else {
            OtpViewModel otpViewModel = this.viewModel;
            if (otpViewModel != null) {
                otpViewModel.verifyOtp();
            }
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
            // Sets only bit 32, which rereads everything because every mask in executeBindings
            // includes it.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(OtpViewModel otpViewModel) {
        this.viewModel = otpViewModel;
        synchronized (this) {
            // Bit 16 makes executeBindings fetch the LiveData of the new model and move the three
            // registrations to them.
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // The local field id chosen in executeBindings selects the handler: 0 for verified, 1 for
        // timer text, 2 for timer running. Any other id reports no change.
        if (i == 0) {
            MutableLiveData liveData = (MutableLiveData) obj;
            return onSubmitEnabledChanged(i2);
        } else if (i == 1) {
            MutableLiveData liveData = (MutableLiveData) obj;
            return onTimerTextChanged(i2);
        } else if (i != 2) {
            return false;
        } else {
            MutableLiveData liveData = (MutableLiveData) obj;
            return onResendStateChanged(i2);
        }
    }

    public final boolean onSubmitEnabledChanged(int i) {
        // Only field id 0, the whole-object change that LiveData observation reports, marks bit 1
        // and returns true, which makes a rebind follow.
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public final boolean onTimerTextChanged(int i) {
        // Same rule as above for the timer text, marking bit 2.
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    public final boolean onResendStateChanged(int i) {
        // Same rule for the running flag, marking bit 4, which refreshes the timer visibility and
        // every resend-label property.
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

}
