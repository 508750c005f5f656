/*
 * Empty interface with no members, extended by c in this package.
 */
package ralberen.re;

public interface e {
}
