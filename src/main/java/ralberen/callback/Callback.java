/*
 * Declares an empty interface with no methods, usable as a callback type.
 */
package ralberen.callback;

public interface Callback {
}
