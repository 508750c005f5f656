/*
 * Stand-in for Play services' internal SafetyNet client (not served on Maven Central), under the
 * name the app's SafetyNet copy imports; it keeps what the builder hands it.
 */
package ralberen.safetynetimpl;

import android.content.Context;
import android.os.Looper;

import ralberen.api.Api;
import ralberen.api.ApiConnection;
import ralberen.config.ClientSettings;

public class SafetyNetClientImpl implements Api.Client {
    public final Context context;
    public final Looper looper;

    public SafetyNetClientImpl(Context context, Looper looper, ClientSettings clientSettings,
            ApiConnection.ConnectedListener connectedListener,
            ApiConnection.ConnectionFailedListener connectionFailedListener) {
        this.context = context;
        this.looper = looper;
    }
}
