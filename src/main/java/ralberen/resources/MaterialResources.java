/*
 * Forwards two Material Components helpers under this package's name. The helpers read a color
 * state list from a styled attribute and map an integer tint mode to a PorterDuff.Mode.
 */
package ralberen.resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;

import com.google.android.material.internal.ViewUtils;

/**
 * Material Components' MaterialResources.getColorStateList and ViewUtils.parseTintMode.
 */
public final class MaterialResources {
    public static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) {
        return com.google.android.material.resources.MaterialResources.getColorStateList(context, attributes, index);
    }

    /**
     * defaultMode is returned when value is not one of the tint mode codes ViewUtils knows.
     */
    public static PorterDuff.Mode parseTintMode(int value, PorterDuff.Mode defaultMode) {
        return ViewUtils.parseTintMode(value, defaultMode);
    }

    private MaterialResources() {}
}
