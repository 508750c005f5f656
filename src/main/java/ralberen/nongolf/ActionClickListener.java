/*
 * Click handler that passes the facility it was built with to the callback held by an
 * ActivityNameAdapter whenever the view is tapped.
 */
package ralberen.nongolf;

import android.view.View;

import ralberen.model.FacilityModel;

public final class ActionClickListener implements View.OnClickListener {
    public final ActivityNameAdapter adapter;
    public final FacilityModel facility;

    public ActionClickListener(ActivityNameAdapter adapter, FacilityModel facilityModel) {
        this.adapter = adapter;
        this.facility = facilityModel;
    }

    @Override
    public final void onClick(View view) {
        // The callback is fetched from the adapter on each click rather than stored in this
        // listener.
        this.adapter.getCallback().invoke(this.facility);
    }
}
