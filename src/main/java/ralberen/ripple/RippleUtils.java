package ralberen.ripple;

import android.content.res.ColorStateList;

/**
 * Material Components' RippleUtils under the name MaterialButtonHelper calls.
 */
public final class RippleUtils {
    public static ColorStateList sanitizeRippleColor(ColorStateList rippleColor) {
        return com.google.android.material.ripple.RippleUtils.sanitizeRippleDrawableColor(rippleColor);
    }

    private RippleUtils() {}
}
