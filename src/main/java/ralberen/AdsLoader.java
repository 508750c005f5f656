package ralberen;

/**
 * ExoPlayer's AdsLoader: loads the ads an AdsMediaSource plays.
 */
public interface AdsLoader {
}
