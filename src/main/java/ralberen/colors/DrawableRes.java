/*
 * Re-exports four plus and minus icon ids from the app's R class, so the reader's code can refer
 * to them here.
 */
package ralberen.colors;

import com.jainteerthmathura.myprayer.R;

/**
 * Drawable ids of the reader's parts.
 */
public final class DrawableRes {
    public static final int ic_plus_white_24dp = R.drawable.ic_plus_white_24dp;
    public static final int ic_minus_white_24dp = R.drawable.ic_minus_white_24dp;
    public static final int ic_plus_black_24dp = R.drawable.ic_plus_black_24dp;
    public static final int ic_minus_black_24dp = R.drawable.ic_minus_black_24dp;

    /**
     * The private constructor stops the class from being instantiated; only its static ids are
     * used.
     */
    private DrawableRes() {}
}
