/*
 * RedirectAction that launches a stored intent through the fragment g with a fixed request code,
 * mirroring the activity-based starter.
 */
package ralberen.signin;

import android.content.Intent;

import ralberen.a7.g;

public final class FragmentStarter extends RedirectAction {

    public final Intent intent;
    public final g fragment;
    public final int requestCode;

    public FragmentStarter(Intent intent, g fragment, int requestCode) {
        this.intent = intent;
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    @Override
    public final void startForResult() {
        // A null intent makes startForResult do nothing, so no activity is launched.
        if (this.intent != null) {
            this.fragment.startActivityForResult(this.intent, this.requestCode);
        }
    }

}
