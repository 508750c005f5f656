/*
 * Builds the connection client for SafetyNet.API. buildClient returns a new SafetyNetClientImpl
 * from the context, looper, client settings and both connection listeners, and SafetyNet registers
 * this builder under its client key.
 */
package ralberen.safetynet;

import android.content.Context;
import android.os.Looper;

import ralberen.api.Api;
import ralberen.api.ApiConnection;
import ralberen.config.ClientSettings;
import ralberen.safetynetimpl.SafetyNetClientImpl;

public final class SafetyNetClientBuilder extends Api.ClientBuilder {

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object apiOptions,
            ApiConnection.ConnectedListener connectedListener,
            ApiConnection.ConnectionFailedListener connectionFailedListener) {
        return new SafetyNetClientImpl(context, looper, clientSettings, connectedListener, connectionFailedListener);
    }
}
