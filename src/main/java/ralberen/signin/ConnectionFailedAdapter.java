/*
 * Wraps a listener object as a ClientCallbacks.ConnectionFailedListener implementation and only
 * holds the reference.
 */
package ralberen.signin;

public final class ConnectionFailedAdapter implements ClientCallbacks.ConnectionFailedListener {

    public final ralberen.z6.e.b listener;

    public ConnectionFailedAdapter(ralberen.z6.e.b listener) {
        this.listener = listener;
    }

}
