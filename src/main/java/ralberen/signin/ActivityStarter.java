/*
 * RedirectAction that launches a stored intent from a given activity with a fixed request code.
 */
package ralberen.signin;

import android.app.Activity;
import android.content.Intent;

public final class ActivityStarter extends RedirectAction {
    public final Intent intent;
    public final Activity activity;
    public final int requestCode;

    public ActivityStarter(Intent intent, Activity activity, int requestCode) {
        this.intent = intent;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void startForResult() {
        // A null intent makes startForResult do nothing, so no activity is launched.
        if (this.intent != null) {
            this.activity.startActivityForResult(this.intent, this.requestCode);
        }
    }
}
