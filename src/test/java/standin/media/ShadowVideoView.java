/*
 * Stand-in for the host's surface under android.widget.VideoView, loaded as a Robolectric shadow
 * through robolectric.properties in place of Robolectric's own VideoView shadow (which only records
 * the calls made to the view): the VideoView's own code runs, and its surface is there once the view
 * is attached to a window, as on a phone, so it plays through the host's media player (Robolectric's,
 * which BackendTest tells of the stand-in's videos).
 */
package standin.media;

import android.view.SurfaceHolder;
import android.widget.VideoView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.ArrayList;

import static org.robolectric.util.reflector.Reflector.reflector;

@Implements(VideoView.class)
public class ShadowVideoView extends ShadowSurfaceView {
    @RealObject
    private VideoView view;

    /** VideoView's own onAttachedToWindow (named apart from SurfaceView's, which its super call reaches). */
    @Implementation(methodName = "onAttachedToWindow")
    protected void attachedToWindow() {
        reflector(VideoViewReflector.class, view).onAttachedToWindow();
        FakeSurfaceHolder holder = getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) callback.surfaceCreated(holder);
    }

    @ForType(VideoView.class)
    interface VideoViewReflector {
        @Direct
        void onAttachedToWindow();
    }
}
