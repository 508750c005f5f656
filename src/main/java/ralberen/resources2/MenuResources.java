/*
 * Holds one public compile-time int constant in a final class that cannot be subclassed.
 */
package ralberen.resources2;

public final class MenuResources {
    public static final int booking_filter_menu = 2131623936;
}
