/*
 * Extends a with a name getter and a varargs method returning R.
 */
package ralberen.re;

public interface b<R> extends a {
    public String getName();
    public R a(Object... args);
}
