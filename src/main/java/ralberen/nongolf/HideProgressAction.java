/*
 * No-argument action that closes the activity's error bottom sheet when one is set, and does
 * nothing else.
 */
package ralberen.nongolf;

import com.elnorix.activity.modules.nonGolf.NonGolfActivity.RemoveParticipantHandler;

import ralberen.contact.ErrorBottomSheet;
import ralberen.zd.r;

public final class HideProgressAction extends ralberen.le.j implements ralberen.ke.a<kotlin.Unit> {

    public final RemoveParticipantHandler handler;

    public HideProgressAction(RemoveParticipantHandler removeParticipantHandler) {
        super(0);
        this.handler = removeParticipantHandler;
    }

    @Override
    public kotlin.Unit b() {
        // errorDialog is read through the handler's activity at run time, not at construction; a
        // null field skips dismissal.
        ErrorBottomSheet dialog = this.handler.activity.errorDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        return r.a;
    }
}
