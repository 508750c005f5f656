/* Stand-in for Play services' Response (obfuscated name; Play services are not served on Maven Central). */
package ralberen.z6;

/**
 * Play services' Response: holds a result; a(result) sets it, b() gives it.
 */
public class i<R extends j> {
    private R result;

    public void a(R result) {
        this.result = result;
    }

    public R b() {
        return result;
    }
}
