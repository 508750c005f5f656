package ralberen.xe;

/**
 * kotlin-reflect's SimpleType: a type that is not flexible.
 */
public abstract class i0 {
}
