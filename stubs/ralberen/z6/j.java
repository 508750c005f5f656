/* Stand-in for Play services' Result (obfuscated name; Play services are not served on Maven Central). */
package ralberen.z6;

/**
 * Play services' Result: a() tells whether the call that gave it succeeded.
 */
public interface j {
    boolean a();
}
