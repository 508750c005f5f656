/*
 * Click listener that forwards a position fixed at construction to ThemeConfigDialog.selectOption
 * on the stored dialog, always passing true as the third argument.
 */
package ralberen;

import android.view.View;

import ralberen.themeconfig.ThemeConfigDialog;

public final class PositionClickListener
        implements View.OnClickListener {

    /**
     * Only 0 to 3 are handled, and any other value, for example 4, makes onClick throw a
     * NullPointerException.
     */
    public final int position;

    /**
     * Cast to ThemeConfigDialog on each click, so a wrong type fails only when the view is
     * clicked.
     */
    public final Object target;

    // Position n selects option n + 1 on the dialog.
    @Override
    public final void onClick(View view) {
        switch (this.position) {
            case 0:
                ThemeConfigDialog.selectOption((ThemeConfigDialog) this.target, 1, true);
                return;
            case 1:
                ThemeConfigDialog.selectOption((ThemeConfigDialog) this.target, 2, true);
                return;
            case 2:
                ThemeConfigDialog.selectOption((ThemeConfigDialog) this.target, 3, true);
                return;
            case 3:
                ThemeConfigDialog.selectOption((ThemeConfigDialog) this.target, 4, true);
                return;
            default:
                throw null;
        }
    }

    public PositionClickListener(int i, Object obj) {
        this.position = i;
        this.target = obj;
    }
}
