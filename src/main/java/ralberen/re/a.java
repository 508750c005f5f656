/*
 * Empty interface, extended by b and p in this package.
 */
package ralberen.re;

public interface a {
}
