/*
 * As a subclass it is also a ralberen.exceptions.NoWhenBranchMatchedException and is caught as
 * one.
 */
package ralberen.lang;

/** kotlin.NoWhenBranchMatchedException; see ralberen.exceptions. */
public class NoWhenBranchMatchedException extends ralberen.exceptions.NoWhenBranchMatchedException {
    public NoWhenBranchMatchedException() {
    }
}
