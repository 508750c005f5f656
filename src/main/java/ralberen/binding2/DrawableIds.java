package ralberen.binding2;

/** The app's drawable resources under the name the login screens use (values from R). */
public final class DrawableIds {
    public static final int rounded_rectangle_with_bg = R.drawable.rounded_rectangle_with_bg;
    public static final int rounded_rectangle_without_bg = R.drawable.rounded_rectangle_without_bg;
}
