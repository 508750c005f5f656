/*
 * Callback that removes one guest from the SummaryActivity view model list that matches the
 * guest's type. It then refreshes the summary and calls a(false, false) on the owner's dialog if
 * one is set.
 */
package ralberen.booking6;

import com.elnorix.events.modules.bookingSummary.SummaryActivity;

import ralberen.model.Guest;
import ralberen.zd.r;

public final class RemoveAttendeeAction extends ralberen.le.j implements ralberen.ke.a {
    public final Guest guest;
    public final DialogOwner article;

    @Override
    public Object b() {
        // A null guest skips removal but still refreshes the summary and still reaches the dialog
        // call below.
        Guest.GuestType type = guest != null ? guest.getType() : null;
        if (type != null) {
            switch (type) {
                case Dependent:
                    SummaryActivity.getViewModel(this.article.activity).getDependents().remove(this.guest);
                    break;
                case NonMemberAdult:
                    SummaryActivity.getViewModel(this.article.activity).getAdultGuests().remove(guest);
                    break;
                case NonMemberVIP:
                    SummaryActivity.getViewModel(this.article.activity).getVipGuests().remove(guest);
                    break;
                case NonMemberChild:
                    SummaryActivity.getViewModel(this.article.activity).getChildGuests().remove(guest);
                    break;
                // Any other guest type removes nothing; the refresh and dialog steps still run.
                default:
                    break;
            }
        }
        // Called after the removal, so updateSummary sees the list without this guest.
        SummaryActivity.getViewModel(this.article.activity).updateSummary();
        ralberen.k1.c bottomSheetDialog = this.article.activity.dialog;
        if (bottomSheetDialog != null) {
            bottomSheetDialog.a(false, false);
        }
        return r.a;
    }

    public RemoveAttendeeAction(DialogOwner dialogOwner, Guest guest) {
        super(0);
        this.article = dialogOwner;
        this.guest = guest;
    }
}
