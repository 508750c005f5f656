package ralberen.z6;

/**
 * Play services' GoogleApiClient: a is its ConnectionCallbacks, b its OnConnectionFailedListener.
 */
public abstract class e {
    public interface a {
    }

    public interface b {
    }
}
