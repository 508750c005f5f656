/*
 * Holds one public compile-time int constant in a final class that cannot be subclassed.
 */
package ralberen.resources2;

public final class ArrayResources {
    public static final int calendar_months = 2130903040;
}
