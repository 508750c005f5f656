/*
 * Runs follow-up actions for the error dialog of the RegisterActivity that encloses a
 * ResponseObserver. Each branch reaches the activity through the observer's this$0 reference and
 * writes the activity's isUpdateRequest flag and errorDialog state, which other code in
 * RegisterActivity shares. Modes 0, 2 and 4 run identical code, as do modes 1, 3 and 5.
 */
package ralberen;

import com.elnorix.login.module.register.RegisterActivity;
import com.elnorix.login.module.register.RegisterActivity.ResponseObserver;

import kotlin.Unit;

/**
 * Target must be a RegisterActivity.ResponseObserver. Every mode acts on its enclosing
 * RegisterActivity.
 */
public final class RegisterActivityAction extends ralberen.kotlin.Lambda<kotlin.Unit> implements ralberen.functions.Function0<kotlin.Unit> {
    /**
     * Values 0 to 6 are handled, and anything else throws a NullPointerException from the default
     * branch.
     */
    public final int mode;
    public final java.lang.Object target;

    public RegisterActivityAction(int i, java.lang.Object obj) {
        super(0);
        this.mode = i;
        this.target = obj;
    }

    // Even modes dismiss the error dialog, odd modes retry first; mode 6 closes the screen.
    @Override
    public final kotlin.Unit invoke() {
        switch (this.mode) {
            case 0:
                {
                    // this$0 is the observer's outer RegisterActivity, so the cast fails if target
                    // is any other type.
                    RegisterActivity activity = ((RegisterActivity.ResponseObserver) this.target).this$0;
                    // The flag is cleared before dismissal, so it already reads false when
                    // dialog.a runs.
                    activity.isUpdateRequest = false;
                    ralberen.k1.c dialog = activity.errorDialog;
                    // When errorDialog is null, dismissal is skipped but the flag change still
                    // stands.
                    if (dialog != null) {
                        // Both arguments are false in every branch that dismisses the dialog.
                        dialog.a(false, false);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // The retry request goes to the view model first, and the flag and dialog are
                    // updated after it returns, so an exception from retry leaves both untouched.
                    RegisterActivity.getViewModel(((RegisterActivity.ResponseObserver) this.target).this$0).retry(true);
                    RegisterActivity activity = ((RegisterActivity.ResponseObserver) this.target).this$0;
                    // Set to true only on the retry branches, and before dialog.a runs.
                    activity.isUpdateRequest = true;
                    ralberen.k1.c dialog = activity.errorDialog;
                    if (dialog != null) {
                        dialog.a(false, false);
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    RegisterActivity activity = ((RegisterActivity.ResponseObserver) this.target).this$0;
                    activity.isUpdateRequest = false;
                    ralberen.k1.c dialog = activity.errorDialog;
                    if (dialog != null) {
                        dialog.a(false, false);
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    RegisterActivity.getViewModel(((RegisterActivity.ResponseObserver) this.target).this$0).retry(true);
                    RegisterActivity activity = ((RegisterActivity.ResponseObserver) this.target).this$0;
                    activity.isUpdateRequest = true;
                    ralberen.k1.c dialog = activity.errorDialog;
                    if (dialog != null) {
                        dialog.a(false, false);
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    RegisterActivity activity = ((RegisterActivity.ResponseObserver) this.target).this$0;
                    activity.isUpdateRequest = false;
                    ralberen.k1.c dialog = activity.errorDialog;
                    if (dialog != null) {
                        dialog.a(false, false);
                    }
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    RegisterActivity.getViewModel(((RegisterActivity.ResponseObserver) this.target).this$0).retry(true);
                    RegisterActivity activity = ((RegisterActivity.ResponseObserver) this.target).this$0;
                    activity.isUpdateRequest = true;
                    ralberen.k1.c dialog = activity.errorDialog;
                    if (dialog != null) {
                        dialog.a(false, false);
                    }
                    return Unit.INSTANCE;
                }
            case 6:
                ((RegisterActivity.ResponseObserver) this.target).this$0.finish();
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
