package ralberen.facility;

import android.content.Context;
import android.content.Intent;

import com.elnorix.gallery.modules.media.ImageViewerActivity;

import java.util.ArrayList;

import ralberen.kotlin.i;
import ralberen.media.MediaFileObject;

/**
 * Holds no state, so the shared instance can be reused from any caller.
 */
public final class ImageViewerLauncher {
    public static final ImageViewerLauncher instance = new ImageViewerLauncher();

    /**
     * Only context is checked; a null context throws. list, position, number and facilityType are
     * passed through to ImageViewerActivity unchanged.
     */
    public final Intent createIntent(Context context, ArrayList<MediaFileObject> list, int position, Integer number, FacilityType facilityType) {
        if (context != null) {
            return ImageViewerActivity.Launcher.createIntent(context, list, position, number, facilityType);
        }
        i.a("context");
        throw null;
    }

    /** The viewer on the given items, opened at position. */
    public static Intent createIntent(Context context, java.util.List<MediaFileObject> list, int position) {
        return instance.createIntent(context, new ArrayList<>(list), position, null, null);
    }

    /** The same through the shared instance, as Kotlin callers reach it (instance.createIntent). */
    public final Intent createIntent(Context context, java.util.Collection<MediaFileObject> list, int position) {
        return createIntent(context, new ArrayList<>(list), position, null, null);
    }

    /** The viewer on the given items, opened at the default position. */
    public static Intent createIntent(Context context, ArrayList<MediaFileObject> list) {
        return createIntent$default(instance, context, list, 0, null, null, 28);
    }

    /**
     * Mask bits substitute defaults: 4 sets position=0, 8 sets number=null and 16 sets
     * facilityType=null. Bits 1 and 2 have no effect, so context and list always pass through as
     * given.
     */
    public static Intent createIntent$default(ImageViewerLauncher imageViewerLauncher, Context context, ArrayList list, int position, Integer number, FacilityType facilityType, int mask) {
        if ((mask & 4) != 0) {
            position = 0;
        }
        if ((mask & 8) != 0) {
            number = null;
        }
        if ((mask & 16) != 0) {
            facilityType = null;
        }
        return imageViewerLauncher.createIntent(context, list, position, number, facilityType);
    }
}
