/*
 * Forwards the wrapping and tinting of a Drawable to androidx.core's DrawableCompat through static
 * methods of a class that cannot be instantiated.
 */
package ralberen.drawable;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

/**
 * androidx.core's DrawableCompat (a final class), passed through.
 */
public final class DrawableCompat {
    /**
     * Tint the returned drawable rather than the argument, since it may be a different object.
     */
    public static Drawable wrap(Drawable drawable) {
        return androidx.core.graphics.drawable.DrawableCompat.wrap(drawable);
    }

    public static void setTintList(Drawable drawable, ColorStateList tint) {
        androidx.core.graphics.drawable.DrawableCompat.setTintList(drawable, tint);
    }

    public static void setTintMode(Drawable drawable, PorterDuff.Mode tintMode) {
        androidx.core.graphics.drawable.DrawableCompat.setTintMode(drawable, tintMode);
    }

    private DrawableCompat() {}
}
