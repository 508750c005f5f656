/*
 * Builds the static SafetyNet API descriptor from a client key and SafetyNetClientBuilder.
 * createClient wraps an Activity in a SafetyNetClient.
 */
package ralberen.safetynet;

import android.app.Activity;

import ralberen.api.Api;
import ralberen.safetynetimpl.SafetyNetApiImpl;
import ralberen.safetynetimpl.SafetyNetClientImpl;

public final class SafetyNet {
    @Deprecated
    public static final Api<Object> API;
    public static final Api.ClientKey<SafetyNetClientImpl> CLIENT_KEY;
    public static final Api.ClientBuilder<SafetyNetClientImpl, Object> CLIENT_BUILDER;
    @Deprecated
    public static final SafetyNetApi CLIENT_INTERFACE;

    public static SafetyNetClient createClient(Activity activity) {
        return new SafetyNetClient(activity);
    }

    static {
        // CLIENT_KEY and CLIENT_BUILDER are assigned before API because the Api constructor takes
        // both and would otherwise receive null.
        CLIENT_KEY = new Api.ClientKey<>();
        CLIENT_BUILDER = new SafetyNetClientBuilder();
        API = new Api<>("SafetyNet.API", CLIENT_BUILDER, CLIENT_KEY);
        CLIENT_INTERFACE = new SafetyNetApiImpl();
    }
}
