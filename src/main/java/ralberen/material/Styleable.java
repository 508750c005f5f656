/*
 * Re-exports Material Components' MaterialButton attribute indexes as constants of this class,
 * each taking its value from the library's R.styleable when the class is initialized.
 */
package ralberen.material;

import com.google.android.material.R;

/**
 * The MaterialButton attribute indexes of Material Components' R.styleable that MaterialButtonHelper reads.
 */
public final class Styleable {
    /**
     * Each value is a position in the TypedArray obtained with the MaterialButton styleable array,
     * not a resource id, so it only indexes that array.
     */
    public static final int MaterialButton_android_insetLeft = R.styleable.MaterialButton_android_insetLeft;
    public static final int MaterialButton_android_insetRight = R.styleable.MaterialButton_android_insetRight;
    public static final int MaterialButton_android_insetTop = R.styleable.MaterialButton_android_insetTop;
    public static final int MaterialButton_android_insetBottom = R.styleable.MaterialButton_android_insetBottom;
    public static final int MaterialButton_cornerRadius = R.styleable.MaterialButton_cornerRadius;
    public static final int MaterialButton_strokeWidth = R.styleable.MaterialButton_strokeWidth;
    public static final int MaterialButton_backgroundTintMode = R.styleable.MaterialButton_backgroundTintMode;
    public static final int MaterialButton_backgroundTint = R.styleable.MaterialButton_backgroundTint;
    public static final int MaterialButton_strokeColor = R.styleable.MaterialButton_strokeColor;
    public static final int MaterialButton_rippleColor = R.styleable.MaterialButton_rippleColor;

    /**
     * No instances are made; only the constants are used.
     */
    private Styleable() {}
}
