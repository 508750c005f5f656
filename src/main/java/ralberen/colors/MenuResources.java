/*
 * Holds menu_main as an int set once during class initialization.
 */
package ralberen.colors;

public final class MenuResources {
    public static final int menu_main;

    static {
        menu_main = 2131623944;
    }
}
