/*
 * Composite media source keyed by media period ids that holds an AdsLoader and a Handler. The
 * static helpers give outside code the source's inherited event dispatcher, bound to a given
 * period id, and its handler.
 */
package ralberen.adplayback;

import android.net.Uri;
import android.os.Handler;

import java.io.IOException;

import ralberen.AdsLoader;
import ralberen.source.CompositeMediaSource;
import ralberen.source.MaskingMediaPeriod;
import ralberen.source.MediaSource;
import ralberen.source.MediaSourceEventListener;

/** Composite media source that holds an {@link AdsLoader} and a {@link Handler}. */
public final class AdsMediaSource extends CompositeMediaSource<MediaSource.MediaPeriodId> {

    /**
     * Built from a new Object and -1, so this id shares its first value with no other id.
     */
    public static final MediaSource.MediaPeriodId DUMMY_MEDIA_PERIOD_ID =
            new MediaSource.MediaPeriodId(new Object(), -1L);

    public final class MediaSourceListener implements MaskingMediaPeriod.PrepareListener {
        public Uri uri;
        public AdsMediaSource mediaSource;

        /**
         * Reads the loader from the owning source and the group and ad indexes from the period id.
         */
        public void onAdPrepared(MediaSource.MediaPeriodId mediaPeriodId) {
            AdsLoader loader = mediaSource.adPlaybackState;
            int adGroupIndex = mediaPeriodId.adGroupIndex;
            int adIndexInAdGroup = mediaPeriodId.adIndexInAdGroup;
            throw null;
        }

        public void onAdLoadError(MediaSource.MediaPeriodId mediaPeriodId, IOException exception) {
            AdsLoader loader = mediaSource.adPlaybackState;
            int adGroupIndex = mediaPeriodId.adGroupIndex;
            int adIndexInAdGroup = mediaPeriodId.adIndexInAdGroup;
            throw null;
        }
    }

    public AdsLoader adPlaybackState;

    public Handler handler;

    /**
     * Only the cause is passed to IOException; the type argument is not stored.
     */
    public static final class AdLoadException extends IOException {

        public AdLoadException(int type, Exception cause) {
            super(cause);
        }
    }

    /**
     * Takes the source explicitly and returns its dispatcher with parameters 0, the given id and
     * 0L.
     */
    public static MediaSourceEventListener.EventDispatcher createEventDispatcher(AdsMediaSource source, MediaSource.MediaPeriodId mediaPeriodId) {
        return source.eventDispatcher.withParameters(0, mediaPeriodId, 0L);
    }

    /**
     * Returns the handler field, which is null until something assigns it.
     */
    public static Handler getHandler(AdsMediaSource source) {
        return source.handler;
    }

}
