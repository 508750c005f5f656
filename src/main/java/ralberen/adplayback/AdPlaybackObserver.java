/*
 * Declares an empty interface with no methods for ad playback observers.
 */
package ralberen.adplayback;

public interface AdPlaybackObserver {
}
