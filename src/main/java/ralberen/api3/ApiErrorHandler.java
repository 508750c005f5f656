package ralberen.api3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import javax.net.ssl.SSLPeerUnverifiedException;

import ralberen.contact.LaunchConfig;
import ralberen.functions.Function0;
import ralberen.kotlin.Lambda;
import ralberen.prefs.PreferenceStore;
import ralberen.prefs.SessionStore;
import kotlin.Unit;

/**
 * Function used for handling Api errors:
 * - If an ApiError occurred, the handler checks if the error was:
 *  -- an SSLPeerUnverifiedException. If it was, set the app to unverified and finish the activity's task.
 *   -- if error was UNAUTHORIZED error, logs the user out and restarts at the launch activity in a new task
 *   -- otherwise has no effect
 */
public final class ApiErrorHandler extends Lambda implements Function0 {
    @Override
    public Object invoke() {
        ApiError error = this.error;
        // The SSL check comes first, so a peer failure is handled this way whatever the error code
        // is.
        if (error.exception instanceof SSLPeerUnverifiedException) {
            PreferenceStore.Companion.setVerified(this.context, false);
            // A context that is not an Activity only clears the verified flag.
            Activity activity = !(this.context instanceof Activity) ? null : (Activity) this.context;
            if (activity != null) {
                // finishAndRemoveTask needs API 21, so older devices use finishAffinity instead.
                if (Build.VERSION.SDK_INT >= 21) {
                    activity.finishAndRemoveTask();
                } else {
                    activity.finishAffinity();
                }
            }
        } else if (ErrorCode.Companion.fromCode(error.code) == ErrorCode.UNAUTHORIZED) {
            // Logout runs before the launch screen starts, so that screen begins from a logged-out
            // session.
            SessionStore.AccountLogout.logout(this.context);
            Intent intent = new Intent(this.context, LaunchConfig.INSTANCE.getReceiverClass());
            // setFlags replaces any flags the intent already had.
            intent.setFlags(268468224);
            this.context.startActivity(intent);
            Context context = this.context instanceof Context ? this.context : null;
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }

        // All other errors fall through with no effect.
        return Unit.INSTANCE;
    }

    public ApiErrorHandler(ApiError error, Context context) {
        super(0);
        this.error = error;
        this.context = context;
    }

    public final ApiError error;
    public final Context context;
}
