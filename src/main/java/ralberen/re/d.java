/*
 * Empty interface, extended by c and q in this package.
 */
package ralberen.re;

public interface d {
}
