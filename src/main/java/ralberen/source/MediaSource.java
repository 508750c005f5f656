package ralberen.source;

/**
 * ExoPlayer's MediaSource: provides the media periods of a timeline.
 */
public interface MediaSource {

    /** Names a media period: its period, its window and, for an ad, its place in the ad groups. */
    final class MediaPeriodId {
        public final Object periodUid;
        public final long windowSequenceNumber;
        // -1 when the period is content, not an ad.
        public final int adGroupIndex;
        public final int adIndexInAdGroup;

        public MediaPeriodId(Object periodUid, long windowSequenceNumber) {
            this(periodUid, -1, -1, windowSequenceNumber);
        }

        public MediaPeriodId(Object periodUid, int adGroupIndex, int adIndexInAdGroup, long windowSequenceNumber) {
            this.periodUid = periodUid;
            this.adGroupIndex = adGroupIndex;
            this.adIndexInAdGroup = adIndexInAdGroup;
            this.windowSequenceNumber = windowSequenceNumber;
        }
    }
}
