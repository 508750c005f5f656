/*
 * One-argument action that stores the list it receives as the selected slots on the
 * NonGolfActivity view model, then recomputes the activity's button states.
 */
package ralberen.nongolf;

import com.elnorix.activity.modules.nonGolf.NonGolfActivity;

import java.util.ArrayList;

import ralberen.zd.r;

public final class UpdateListAction extends ralberen.le.j implements ralberen.ke.l<Object, kotlin.Unit> {
    public final NonGolfActivity activity;

    public UpdateListAction(NonGolfActivity activity, kotlin.Pair pair) {
        // Arity 1 is passed to the superclass for the single-argument interface.
        super(1);
        this.activity = activity;
    }

    @Override
    public kotlin.Unit a(Object obj) {
        ArrayList list = (ArrayList) obj;
        // A non-list argument fails the cast above; a null one goes to ralberen.le.i.a with the
        // name "it", and throw null raises a NullPointerException if that call returns.
        if (list == null) {
            ralberen.le.i.a("it");
            throw null;
        }
        NonGolfActivity.getViewModelOf(this.activity).setSelectedSlots(list);
        NonGolfActivity.refreshButtonStates(this.activity);
        return r.a;
    }
}
