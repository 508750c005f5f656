/*
 * Enum with three constants, INVARIANT, IN and OUT, and a no-argument constructor.
 */
package ralberen.re;

public enum s {
    INVARIANT,
    IN,
    OUT;

    s(){
    }
}
