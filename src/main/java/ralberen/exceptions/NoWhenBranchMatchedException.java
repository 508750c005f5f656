/*
 * Gives Kotlin's NoWhenBranchMatchedException a subclass here, created only without arguments.
 */
package ralberen.exceptions;

/** kotlin.NoWhenBranchMatchedException. */
public class NoWhenBranchMatchedException extends kotlin.NoWhenBranchMatchedException {
    public NoWhenBranchMatchedException() {
    }
}
