package ralberen.config2;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Tints drawables with colour resources of the app; appContext is set by the reader's settings
 * sheet (ThemeConfigDialog) when it opens.
 */
public final class DrawableTint {
    public static Context appContext;

    /** Paints the colour over the drawable's opaque pixels, keeping its shape. */
    public static void tint(int colorRes, Drawable drawable) {
        drawable.setColorFilter(ContextCompat.getColor(appContext, colorRes), PorterDuff.Mode.SRC_ATOP);
    }

    private DrawableTint() {}
}
