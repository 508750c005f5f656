/*
 * Click handler that reports the resource it was built with to a ResourcesAdapter's selection
 * callback, then stores it as the adapter's selected resource and redraws the list.
 */
package ralberen.nongolf;

import android.view.View;

import ralberen.booking9.ResourcesDetails;

public final class SelectClickListener implements View.OnClickListener {

    public final ResourcesDetails resource;
    public final ResourcesAdapter adapter;

    public SelectClickListener(ResourcesDetails resourcesDetails, View view, ResourcesAdapter adapter, int position) {
        this.resource = resourcesDetails;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // The callback runs before setSelectedResource, so while it runs the adapter still holds
        // the previous selection.
        this.adapter.getOnSelected().invoke(this.resource);
        this.adapter.setSelectedResource(this.resource);
        this.adapter.notifyDataSetChanged();
    }
}
