/* Stand-in for Play services' GoogleApiClient (obfuscated name; Play services are not served on Maven Central). */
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
