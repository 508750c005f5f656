package ralberen.s0;

/** androidx ContextCompat (getColor, getDrawable, isUserUnlocked) under the project's name. */
public class StorageUtils extends androidx.core.content.ContextCompat {
    protected StorageUtils() {
    }
}
