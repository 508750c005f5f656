/*
 * Resolves string resources by name within the resource package that owns a known library string,
 * returning null when the name is absent.
 */
package ralberen.signin;

import android.content.Context;
import android.content.res.Resources;

import ralberen.x1.w;
import ralberen.y6.i;

/**
 * Looks up string resources by name.
 */
public class ResourceResolver {

    public final Resources resources;
    public final String resourcePackageName;

    public ResourceResolver(Context context) {
        super();
        w.c(context);
        this.resources = context.getResources();
        // The package name is read once from a fixed resource id, so that every lookup searches
        // the package that resource belongs to.
        this.resourcePackageName = this.resources.getResourcePackageName(i.common_google_play_services_unknown_issue);
    }

    public String getStringByName(String name) {
        int resId = resources.getIdentifier(name, "string", resourcePackageName);
        // getIdentifier returns 0 when no string of that name exists; returning null then avoids
        // the Resources.NotFoundException that getString would throw.
        if (resId == 0) {
            return null;
        }
        return resources.getString(resId);
    }

}
