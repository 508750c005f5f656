package ralberen.binding2;

/** The app's style resources under the name the login screens use (values from R). */
public final class Styles {
    public static final int CustomBottomSheetDialogTheme = R.style.CustomBottomSheetDialogTheme;
}
