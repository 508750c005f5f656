/*
 * Empty interface that only extends a, adding no members.
 */
package ralberen.re;

public interface p extends a {
}
