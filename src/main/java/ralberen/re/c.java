/*
 * Combines the e, a and d interfaces and adds one String-returning method b.
 */
package ralberen.re;

public interface c<T> extends e, a, d {
    public String b();
}
