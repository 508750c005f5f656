/*
 * Holds two named int constants, one set inline and one in the static block.
 */
package ralberen.qa;

public final class Menu2 {
  public static final int request_list_menu;
  public static final int upload_photo_menu = 0x7f0e000b;

  static {
    // Assigned here rather than inline, so this is not a compile-time constant and readers load it
    // at run time.
    request_list_menu = 0x7f0e0009;
  }
}
