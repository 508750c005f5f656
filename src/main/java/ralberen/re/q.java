/*
 * Empty interface that only extends d, adding no members.
 */
package ralberen.re;

public interface q extends d {
}
