/* Stand-in for Play services' BaseGmsClient connection callbacks (obfuscated name; Play services are not served on Maven Central). */
package ralberen.signin;

/**
 * The callbacks a client is built with (Play services' BaseGmsClient connection callbacks).
 */
public final class ClientCallbacks {
    public interface ConnectionCallbacks {
    }

    public interface ConnectionFailedListener {
    }

    private ClientCallbacks() {}
}
