/*
 * Builds and keeps the background of a MaterialButton from its styled attributes. loadAttributes
 * must run first: it fills the inset, radius, stroke and tint fields, sets up strokePaint,
 * installs a background and widens the padding by the insets. From API 21 the background is a
 * ButtonRippleDrawable over a tinted fill and a stroked outline. Below API 21 it is a tinted fill
 * layered with a ripple-coloured layer, and drawStroke paints the outline. setFillColor,
 * refreshBackground and applyFillTint then act on whichever drawables that branch created.
 */
package ralberen.button;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;

import com.google.android.material.button.MaterialButton;

import ralberen.drawable.DrawableCompat;
import ralberen.material.Styleable;
import ralberen.resources.MaterialResources;
import ralberen.ripple.RippleUtils;
import ralberen.view.ViewCompat;

public class MaterialButtonHelper {

    public static final boolean IS_LOLLIPOP = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    public final MaterialButton button;
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Rect boundsRect = new Rect();
    public final RectF strokeRectF = new RectF();
    public GradientDrawable normalBackground;
    public Drawable normalLayer;
    public GradientDrawable rippleBaseBackground;
    public Drawable rippleLayer;

    public GradientDrawable rippleShape;
    public GradientDrawable strokeShape;
    public GradientDrawable fillShape;
    public boolean isBackgroundUpdating = false;

    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public int insetBottom;

    public ColorStateList backgroundTint;
    public PorterDuff.Mode backgroundTintMode;
    public ColorStateList strokeColor;
    public int strokeWidth;
    public ColorStateList rippleColor;
    public int cornerRadius;

    public MaterialButtonHelper(MaterialButton button) {
        this.button = button;
    }

    public void loadAttributes(TypedArray attributes) {

        insetLeft = attributes.getDimensionPixelOffset(
                Styleable.MaterialButton_android_insetLeft, 0);
        insetRight = attributes.getDimensionPixelOffset(
                Styleable.MaterialButton_android_insetRight, 0);
        insetTop = attributes.getDimensionPixelOffset(
                Styleable.MaterialButton_android_insetTop, 0);
        insetBottom = attributes.getDimensionPixelOffset(
                Styleable.MaterialButton_android_insetBottom, 0);

        cornerRadius = attributes.getDimensionPixelSize(
                Styleable.MaterialButton_cornerRadius, 0);
        strokeWidth = attributes.getDimensionPixelSize(
                Styleable.MaterialButton_strokeWidth, 0);

        backgroundTintMode = MaterialResources.parseTintMode(
                attributes.getInt(Styleable.MaterialButton_backgroundTintMode, -1), PorterDuff.Mode.SRC_IN);

        backgroundTint =
                MaterialResources.getColorStateList(
                        button.getContext(),
                        attributes,
                        Styleable.MaterialButton_backgroundTint);
        strokeColor =
                MaterialResources.getColorStateList(
                        button.getContext(),
                        attributes,
                        Styleable.MaterialButton_strokeColor);
        rippleColor =
                MaterialResources.getColorStateList(
                        button.getContext(),
                        attributes,
                        Styleable.MaterialButton_rippleColor);

        // The paint colour is resolved once, for the drawable state at load time, with 0 as the
        // fallback colour; a null strokeColor gives a transparent stroke.
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(strokeColor != null
                ? strokeColor.getColorForState(button.getDrawableState(), 0)
                : Color.TRANSPARENT);

        // Remember the current padding so the insets can be added to it
        final int paddingStart = ViewCompat.getPaddingStart(button);
        final int paddingTop = button.getPaddingTop();
        final int paddingEnd = ViewCompat.getPaddingEnd(button);
        final int paddingBottom = button.getPaddingBottom();

        Drawable background;
        if (IS_LOLLIPOP) {
            background = createRippleDrawable();
        } else {
            normalBackground = new GradientDrawable();
            // The extra 1.0E-5f keeps the radius above zero even when cornerRadius is 0; every
            // shape built in this class adds the same offset.
            normalBackground.setCornerRadius(cornerRadius + 1.0E-5f);
            normalBackground.setColor(Color.WHITE);
            normalLayer = DrawableCompat.wrap(normalBackground);
            DrawableCompat.setTintList(normalLayer, backgroundTint);
            if (backgroundTintMode != null) {
                DrawableCompat.setTintMode(normalLayer, backgroundTintMode);
            }

            rippleBaseBackground = new GradientDrawable();
            rippleBaseBackground.setCornerRadius(cornerRadius + 1.0E-5f);
            rippleBaseBackground.setColor(Color.WHITE);
            rippleLayer = DrawableCompat.wrap(rippleBaseBackground);
            DrawableCompat.setTintList(rippleLayer, rippleColor);

            // The ripple-coloured layer sits above the normal layer, and both are inset by the
            // four inset values.
            background = wrapWithInset(new LayerDrawable(new Drawable[]{normalLayer, rippleLayer}));
        }
        // Installing a background can replace the view's padding with the drawable's own, which is
        // why the padding was saved beforehand and is re-applied next.
        button.setBackgroundDrawable(background);

        // The insets are added on top of the saved padding so that content stays inside the inset
        // background. For example, a start padding of 16 px with insetLeft 4 becomes 20.
        button.setPaddingRelative(
                paddingStart + insetLeft,
                paddingTop + insetTop,
                paddingEnd + insetRight,
                paddingBottom + insetBottom);
    }

    /**
     * On API 21 and later this has an effect only once createRippleDrawable has built fillShape;
     * below API 21, only once loadAttributes has built normalBackground. Otherwise the call does
     * nothing.
     */
    public void setFillColor(int color) {
        if (IS_LOLLIPOP && fillShape != null) {
            fillShape.setColor(color);
        } else if (!IS_LOLLIPOP && normalBackground != null) {
            normalBackground.setColor(color);
        }
    }

    public final InsetDrawable wrapWithInset(Drawable layerDrawable) {
        return new InsetDrawable(
                layerDrawable, insetLeft,
                insetTop, insetRight, insetBottom);
    }

    public void drawStroke(Canvas canvas) {
        if (canvas == null || strokeColor == null || strokeWidth <= 0) {
            return;
        }
        // button.getBackground() must be non-null here, because its bounds are read.
        boundsRect.set(button.getBackground().getBounds());
        // Each edge moves in by half the stroke width, because a stroke is centred on its path,
        // plus the matching inset. With bounds starting at 0, strokeWidth 4 and insetLeft 6, the
        // left edge is 0 + 2 + 6 = 8.
        strokeRectF.set(boundsRect.left
                + (strokeWidth / 2f) + insetLeft,
                boundsRect.top + (strokeWidth / 2f) + insetTop,
                boundsRect.right - (strokeWidth / 2f) - insetRight,
                boundsRect.bottom - (strokeWidth / 2f) - insetBottom);
        // Shrinking the radius by half the stroke makes the stroke's outer edge follow the
        // background radius; cornerRadius 8 with strokeWidth 4 gives a path radius of 6.
        float cornerRadius = this.cornerRadius - (strokeWidth / 2f);
        canvas.drawRoundRect(strokeRectF, cornerRadius, cornerRadius, strokePaint);
    }

    public final void refreshBackground() {
        // On API 21 and later the whole drawable is rebuilt so new stroke, radius and tint values
        // take effect, but only once strokeShape exists, that is, after a first
        // createRippleDrawable. Below API 21 invalidating is enough, because drawStroke paints the
        // stroke from the current fields.
        if (IS_LOLLIPOP && strokeShape != null) {
            button.setBackgroundDrawable(createRippleDrawable());
        } else if (!IS_LOLLIPOP) {
            button.invalidate();
        }
    }

    @TargetApi(21)
    public final Drawable createRippleDrawable() {
        // Each call replaces fillShape, strokeShape and rippleShape, so setFillColor and
        // applyFillTint act on the shapes of the latest drawable.
        fillShape = new GradientDrawable();
        fillShape.setCornerRadius(cornerRadius + 1.0E-5f);
        fillShape.setColor(Color.WHITE);

        applyFillTint();

        strokeShape = new GradientDrawable();
        strokeShape.setCornerRadius(cornerRadius + 1.0E-5f);
        strokeShape.setColor(Color.TRANSPARENT);
        strokeShape.setStroke(strokeWidth, strokeColor);

        final InsetDrawable rippleForeground =
                wrapWithInset(new LayerDrawable(new Drawable[]{fillShape, strokeShape}));
        rippleShape = new GradientDrawable();
        rippleShape.setCornerRadius(cornerRadius + 1.0E-5f);
        rippleShape.setColor(Color.WHITE);

        // rippleColor passes through RippleUtils.sanitizeRippleColor, and rippleShape, a white
        // rounded rectangle with the same radius, is the third argument.
        return new ButtonRippleDrawable(RippleUtils.sanitizeRippleColor(rippleColor), rippleForeground, rippleShape);
    }

    public final void applyFillTint() {
        // Does nothing until fillShape exists. The tint mode is applied only when one was parsed;
        // otherwise the drawable keeps its current mode.
        if (fillShape != null) {
            DrawableCompat.setTintList(fillShape, backgroundTint);
            if (backgroundTintMode != null) {
                DrawableCompat.setTintMode(fillShape, backgroundTintMode);
            }
        }
    }
}
