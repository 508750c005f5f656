/*
 * Callback object whose b() asks the SummaryActivity view model of the owner's activity to run
 * updateSummary, then returns r.a; it does nothing else.
 */
package ralberen.booking6;

import com.elnorix.events.modules.bookingSummary.SummaryActivity;

import ralberen.zd.r;

public final class ReloadSummaryAction extends ralberen.le.j implements ralberen.ke.a {
    public final ReloadOwner article;

    @Override
    public Object b() {
        SummaryActivity.getViewModel(this.article.activity).updateSummary();
        return r.a;
    }

    public ReloadSummaryAction(ReloadOwner reloadOwner) {
        super(0);
        this.article = reloadOwner;
    }
}
