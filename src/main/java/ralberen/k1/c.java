package ralberen.k1;

/**
 * The obfuscated DialogFragment as the project's dialogs are held: a(allowStateLoss, fromOnDismiss)
 * is dismissInternal. ralberen.base.BottomSheetFragment implements it.
 */
public interface c {
    void a(boolean allowStateLoss, boolean fromOnDismiss);
}
