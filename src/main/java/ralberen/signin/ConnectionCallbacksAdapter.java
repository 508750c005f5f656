/*
 * Wraps a listener object as a ClientCallbacks.ConnectionCallbacks implementation and only holds
 * the reference.
 */
package ralberen.signin;

public final class ConnectionCallbacksAdapter implements ClientCallbacks.ConnectionCallbacks {

    public final ralberen.z6.e.a listener;

    public ConnectionCallbacksAdapter(ralberen.z6.e.a listener) {
        this.listener = listener;
    }

}
