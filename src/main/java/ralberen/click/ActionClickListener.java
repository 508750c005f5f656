/*
 * Click listener tied to one Event and one adapter; each click passes the event's id and booking
 * id to the adapter's onBookingClick handler.
 */
package ralberen.click;

import android.view.View;

import ralberen.event.Event;

public final class ActionClickListener
        implements View.OnClickListener
{
    @Override
    public final void onClick(View it)
    {
        target.onBookingClick.a(item.getId(), item.getBookingId());
    }

    public ActionClickListener(Event item, View view, EventsAdapter target, int position) {
        this.item = item;
        this.target = target;
    }

    public final Event item;
    public final EventsAdapter target;
}
