package ralberen.button;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;

/**
 * The button's background from Lollipop on: a ripple of the given colour over the inset fill and
 * stroke layers, bounded by the mask shape.
 */
public class ButtonRippleDrawable extends RippleDrawable {
    public ButtonRippleDrawable(ColorStateList color, InsetDrawable content, Drawable mask) {
        super(color, content, mask);
    }
}
