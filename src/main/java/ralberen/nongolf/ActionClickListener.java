package ralberen.nongolf;

import android.view.View;

import ralberen.model.FacilityModel;

public final class ActionClickListener implements View.OnClickListener {
    public final FacilityAdapter adapter;
    public final FacilityModel facility;

    public ActionClickListener(FacilityAdapter adapter, FacilityModel facilityModel) {
        this.adapter = adapter;
        this.facility = facilityModel;
    }

    @Override
    public final void onClick(View view) {
        // Every click hands the facility captured at construction to the adapter's current
        // facilityListener.
        this.adapter.facilityListener.a(this.facility);
    }
}
