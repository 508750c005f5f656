package ralberen.storage;

/** androidx ContextCompat (getColor, getDrawable) plus isUserUnlocked under the project's name. */
public class StorageUtils extends androidx.core.content.ContextCompat {
    protected StorageUtils() {
    }

    /** Whether the user's credential-encrypted storage is unlocked (UserManagerCompat). */
    public static boolean isUserUnlocked(android.content.Context context) {
        return androidx.core.os.UserManagerCompat.isUserUnlocked(context);
    }
}
