/*
 * Stand-in for Play services' com.google.android.gms.common.api.Api (not served on Maven Central),
 * under the name the app's SafetyNet copy imports: an API's name, client builder and client key.
 */
package ralberen.api;

import android.content.Context;
import android.os.Looper;

import ralberen.config.ClientSettings;

public final class Api<O> {
    private final String name;
    private final ClientBuilder<?, O> clientBuilder;
    private final ClientKey<?> clientKey;

    public <C extends Client> Api(String name, ClientBuilder<C, O> clientBuilder, ClientKey<C> clientKey) {
        this.name = name;
        this.clientBuilder = clientBuilder;
        this.clientKey = clientKey;
    }

    public String getName() {
        return name;
    }

    public interface Client {
    }

    public static final class ClientKey<C extends Client> {
    }

    public abstract static class ClientBuilder<T extends Client, O> {
        public abstract T buildClient(Context context, Looper looper, ClientSettings clientSettings, O apiOptions,
                ApiConnection.ConnectedListener connectedListener,
                ApiConnection.ConnectionFailedListener connectionFailedListener);
    }
}
