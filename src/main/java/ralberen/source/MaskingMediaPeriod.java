package ralberen.source;

import java.io.IOException;

/**
 * ExoPlayer's MaskingMediaPeriod: stands for a period until it is prepared.
 */
public final class MaskingMediaPeriod {

    /** Told when the ad period has been prepared, or failed to load. */
    public interface PrepareListener {
        void onAdPrepared(MediaSource.MediaPeriodId mediaPeriodId);

        void onAdLoadError(MediaSource.MediaPeriodId mediaPeriodId, IOException exception);
    }

    private MaskingMediaPeriod() {}
}
