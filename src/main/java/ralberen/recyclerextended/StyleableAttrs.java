/*
 * Republishes the app's R.styleable entries for RecyclerViewExtended in this package. The widget
 * can then read its XML attributes through StyleableAttrs instead of R. Each field takes its value
 * from R when this class is initialised. A renamed or removed attribute in R therefore stops this
 * file from compiling rather than the widget.
 */
package ralberen.recyclerextended;

import com.jainteerthmathura.myprayer.R;

/** The app's R.styleable entries for RecyclerViewExtended, under the name the widget imports. */
public final class StyleableAttrs {
    /**
     * This is the same array object as R's, not a copy, so it must not be written to. Pass it to
     * obtainStyledAttributes, then read the resulting TypedArray with the int fields below.
     */
    public static final int[] RecyclerViewExtended = R.styleable.RecyclerViewExtended;
    /**
     * Each int below is an index into the RecyclerViewExtended array above, not a resource id.
     */
    public static final int RecyclerViewExtended_bm_descTextColor = R.styleable.RecyclerViewExtended_bm_descTextColor;
    public static final int RecyclerViewExtended_bm_emptyButtonBackgroundDrawable = R.styleable.RecyclerViewExtended_bm_emptyButtonBackgroundDrawable;
    public static final int RecyclerViewExtended_bm_emptyButtonText = R.styleable.RecyclerViewExtended_bm_emptyButtonText;
    public static final int RecyclerViewExtended_bm_emptyButtonTextColor = R.styleable.RecyclerViewExtended_bm_emptyButtonTextColor;
    public static final int RecyclerViewExtended_bm_emptyDescText = R.styleable.RecyclerViewExtended_bm_emptyDescText;
    public static final int RecyclerViewExtended_bm_emptyImageDrawable = R.styleable.RecyclerViewExtended_bm_emptyImageDrawable;
    public static final int RecyclerViewExtended_bm_emptyTitleText = R.styleable.RecyclerViewExtended_bm_emptyTitleText;
    public static final int RecyclerViewExtended_bm_errorDescText = R.styleable.RecyclerViewExtended_bm_errorDescText;
    public static final int RecyclerViewExtended_bm_errorTitleText = R.styleable.RecyclerViewExtended_bm_errorTitleText;
    public static final int RecyclerViewExtended_bm_layoutOffset = R.styleable.RecyclerViewExtended_bm_layoutOffset;
    public static final int RecyclerViewExtended_bm_loadingProgressBarColor = R.styleable.RecyclerViewExtended_bm_loadingProgressBarColor;
    public static final int RecyclerViewExtended_bm_loadingText = R.styleable.RecyclerViewExtended_bm_loadingText;
    public static final int RecyclerViewExtended_bm_showEmptyButton = R.styleable.RecyclerViewExtended_bm_showEmptyButton;
    public static final int RecyclerViewExtended_bm_titleTextColor = R.styleable.RecyclerViewExtended_bm_titleTextColor;
}
