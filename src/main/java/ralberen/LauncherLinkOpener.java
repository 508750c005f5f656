/*
 * Opens a LinkItem's URL with an ACTION_VIEW intent started from a LauncherActivity. On
 * ActivityNotFoundException it shows the activity's txtError view with the no_app_to_handle string
 * and logs an Info entry. Modes 0 and 1 run the same steps, and any other mode throws a
 * NullPointerException. Both stored objects are held as Object and cast only when used, so a wrong
 * type shows up as a ClassCastException when invoke runs.
 */
package ralberen;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.jainteerthmathura.myprayer.R;
import com.elnorix.ralberen.modules.launcher.LauncherActivity;

import kotlin.Unit;
import ralberen.functions.Function0;
import ralberen.ids3.ResourceIds;
import ralberen.kotlin.Intrinsics;
import ralberen.kotlin.Lambda;
import ralberen.launcher.LinkItem;
import ralberen.logging.Logger;

public final class LauncherLinkOpener
        extends Lambda
        implements Function0 {
    /**
     * Chooses the branch in invoke; only 0 and 1 are handled.
     */
    public final int mode;

    public final Object activity;

    /**
     * Must be a LinkItem, whose getUrl() value is parsed with Uri.parse to become the intent's
     * data.
     */
    public final Object linkItem;

    // Opens the link in an external app; shows an error if none can handle it.
    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                try {
                    Activity activity = (LauncherActivity) this.activity;

                    // Only ActivityNotFoundException is caught here, so any other exception from
                    // starting the activity propagates out of invoke.
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(((LinkItem) this.linkItem).getUrl())));

                } catch (ActivityNotFoundException e) {
                    TextView textView = (TextView) ((LauncherActivity) this.activity).findCachedView(ResourceIds.txtError);
                    Intrinsics.a(textView, "txtError");
                    // The error view is made visible before its text is set, and it is looked up
                    // again through findCachedView for the second step.
                    textView.setVisibility(View.VISIBLE);
                    textView = (TextView) ((LauncherActivity) this.activity).findCachedView(ResourceIds.txtError);
                    Intrinsics.a(textView, "txtError");
                    textView.setText(((LauncherActivity) this.activity).getString(R.string.no_app_to_handle));
                    Logger.getInstance().log(Logger.LogLevel.Info, "LauncherActivity", "handleDeviceUpdate", "No app available to open play store link.");
                }
                return Unit.INSTANCE;
            case 1:
                try {
                    Activity activity = (LauncherActivity) this.activity;
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(((LinkItem) this.linkItem).getUrl())));
                } catch (ActivityNotFoundException e) {
                    TextView textView = (TextView) ((LauncherActivity) this.activity).findCachedView(ResourceIds.txtError);
                    Intrinsics.a(textView, "txtError");
                    textView.setVisibility(View.VISIBLE);
                    textView = (TextView) ((LauncherActivity) this.activity).findCachedView(ResourceIds.txtError);
                    Intrinsics.a(textView, "txtError");
                    textView.setText(((LauncherActivity) this.activity).getString(R.string.no_app_to_handle));
                    Logger.getInstance().log(Logger.LogLevel.Info, "LauncherActivity", "handleDeviceUpdate", "No app available to open play store link.");
                }
                return Unit.INSTANCE;
        }
        throw null;
    }

    /**
     * Arguments are stored without checks, and their casts happen in invoke.
     */
    public LauncherLinkOpener(int i, Object obj, Object obj2) {
        super(0);
        this.mode = i;
        this.activity = obj;
        this.linkItem = obj2;
    }
}
