/* Stand-in for Play services' PendingResult (obfuscated name; Play services are not served on Maven Central). */
package ralberen.z6;

/**
 * Play services' PendingResult: a(listener) has the listener told the result once it is there.
 */
public abstract class f<R extends j> {
    public interface a<R extends j> {
        void a(R result);
    }

    public abstract void a(a<R> listener);
}
