/*
 * Runs one of two actions on a stored LauncherActivity when invoked: mode 0 finishes the activity
 * and mode 1 passes it to LauncherActivity.proceedToNextScreen, and both return Unit.INSTANCE.
 */
package ralberen;

import com.elnorix.ralberen.modules.launcher.LauncherActivity;

import kotlin.Unit;
import ralberen.functions.Function0;
import ralberen.kotlin.Lambda;

public final class LauncherFinishAction
        extends Lambda
        implements Function0 {
    public final int mode;

    public final Object activity;

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                ((LauncherActivity) this.activity).finish();
                return Unit.INSTANCE;
            case 1:
                LauncherActivity.proceedToNextScreen((LauncherActivity) this.activity);
                return Unit.INSTANCE;
        }
        // Reached only for modes other than 0 and 1, where throw null raises a
        // NullPointerException.
        throw null;
    }

    public LauncherFinishAction(int i, Object obj) {
        super(0);
        this.mode = i;
        this.activity = obj;
    }
}
