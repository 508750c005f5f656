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
