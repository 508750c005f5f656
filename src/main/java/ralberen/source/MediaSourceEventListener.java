package ralberen.source;

/**
 * ExoPlayer's MediaSourceEventListener: told of a media source's loads.
 */
public interface MediaSourceEventListener {

    /** Sends events for one window and period, with media times offset by mediaTimeOffsetMs. */
    final class EventDispatcher {
        public final int windowIndex;
        public final MediaSource.MediaPeriodId mediaPeriodId;
        public final long mediaTimeOffsetMs;

        public EventDispatcher() {
            this(0, null, 0L);
        }

        private EventDispatcher(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, long mediaTimeOffsetMs) {
            this.windowIndex = windowIndex;
            this.mediaPeriodId = mediaPeriodId;
            this.mediaTimeOffsetMs = mediaTimeOffsetMs;
        }

        /** A dispatcher for the given window, period and time offset. */
        public EventDispatcher withParameters(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, long mediaTimeOffsetMs) {
            return new EventDispatcher(windowIndex, mediaPeriodId, mediaTimeOffsetMs);
        }
    }
}
