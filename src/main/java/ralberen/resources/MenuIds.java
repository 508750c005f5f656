/*
 * Names three int constants whose values rise with name order.
 */
package ralberen.resources;

public final class MenuIds{
    public static final int menu_cart = 2131623942;
    public static final int menu_clear_cart = 2131623943;
    public static final int text_selection_menu = 2131623946;
}
