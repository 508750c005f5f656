/*
 * Callback object whose b() calls a(false, false) on the dialog held by the owner's activity,
 * skips that call when the dialog is null, then returns r.a.
 */
package ralberen.booking6;

import ralberen.zd.r;

public final class DismissDialogAction extends ralberen.le.j implements ralberen.ke.a {
    public final DialogOwner article;

    @Override
    public Object b() {
        ralberen.k1.c bottomSheetDialog = this.article.activity.dialog;
        if (bottomSheetDialog != null) {
            bottomSheetDialog.a(false, false);
        }
        return r.a;
    }

    public DismissDialogAction(DialogOwner dialogOwner) {
        super(0);
        this.article = dialogOwner;
    }
}
