package ralberen.view;

/**
 * androidx.core's ViewCompat (getPaddingStart, getPaddingEnd and the rest are its static methods).
 */
public class ViewCompat extends androidx.core.view.ViewCompat {
    protected ViewCompat() {}
}
