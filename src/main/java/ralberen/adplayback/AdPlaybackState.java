package ralberen.adplayback;

import android.net.Uri;

import java.util.Arrays;

import ralberen.material.MaterialResources;
import ralberen.text.Strings;

/**
 * Represents ad group times and information on the state and URLs of ads within each ad group.
 */
public final class AdPlaybackState {

    /** An empty ad playback state with no ad groups. */
    public static final AdPlaybackState EMPTY = new AdPlaybackState();

    /**
     * The number of ad groups.
     */
    public final int adGroupCount;
    /**
     * The times of ad groups, in microseconds. A value of {@link Long#MIN_VALUE} marks the end of
     * the source.
     */
    public final long[] adGroupTimesUs;
    /**
     * The position offset in the first unplayed ad at which to begin playback, in microseconds.
     */
    public final long adResumePositionUs;
    /**
     * The duration of the content period in microseconds; unset (-9223372036854775807) here.
     */
    public final long contentDurationUs;

    /**
     * The ad groups.
     */
    public final AdGroup[] adGroups;

    /**
     * The times are copied, so later changes to the caller's array have no effect. Each group
     * starts with an unknown count (-1) and no ads.
     */
    public AdPlaybackState(long... adGroupTimesUs) {
        adGroupCount = adGroupTimesUs.length;
        this.adGroupTimesUs = Arrays.copyOf(adGroupTimesUs, adGroupCount);
        adGroups = new AdGroup[adGroupCount];
        for (int i = 0; i < adGroupCount; i++) {
            adGroups[i] = new AdGroup(-1 /* unknown */, new int[0], new Uri[0], new long[0]);
        }
        adResumePositionUs = 0;
        contentDurationUs = -9223372036854775807L;
    }

    /**
     * Returns the index of the first ad group after {@code positionUs} that still has ads to play.
     *
     * @param positionUs The period position, in microseconds, or {@link Long#MIN_VALUE} for the end
     *                   of the source.
     * @param periodDurationUs The period duration, in microseconds, or -9223372036854775807 if unset.
     * @return The index of the ad group, or -1 if there is none.
     */
    public int getAdGroupIndexForPositionUs(long positionUs, long periodDurationUs) {
        // Use a linear search as the array elements may not be increasing due to the end-of-source marker.
        if (positionUs != Long.MIN_VALUE
                && (periodDurationUs == -9223372036854775807L || positionUs < periodDurationUs)) {
            // This skips groups at or before positionUs and groups with nothing left to play. It
            // stops at an end-of-source group. Example: times {0, 5000000, MIN_VALUE}, position
            // 1000000, and counts unknown give index 1.
            int index = 0;
            while (index < adGroupTimesUs.length
                    && adGroupTimesUs[index] != Long.MIN_VALUE
                    && (positionUs >= adGroupTimesUs[index] || !adGroups[index].hasUnplayedAds())) {
                index++;
            }
            // A group reached through the end-of-source stop is returned whether or not it has
            // unplayed ads.
            if (index < adGroupTimesUs.length) {
                return index;
            }
        }
        // The result is also -1 when the position is the end of the source or lies at or past a
        // set duration.
        return -1;
    }

    /**
     * Represents a group of ads, with information about their states.
     */
    public static final class AdGroup {

        /**
         * The number of ads in the ad group, or -1 if unknown.
         */
        public final int count;
        /**
         * The URI of each ad in the ad group.
         */
        public final Uri[] uris;
        /**
         * The state of each ad in the ad group.
         */
        public final int[] states;
        /**
         * The durations of each ad in the ad group, in microseconds.
         */
        public final long[] durationsUs;

        public AdGroup() {
            this(-1 /* unknown */, new int[0], new Uri[0], new long[0]);
        }

        /**
         * Only states and uris must have the same length. durationsUs is not checked, and all
         * three arrays are stored as given.
         */
        public AdGroup(int count, int[] states, Uri[] uris, long[] durationsUs) {
            MaterialResources.checkArgument(states.length == uris.length);
            this.count = count;
            this.states = states;
            this.uris = uris;
            this.durationsUs = durationsUs;
        }

        /**
         * Iterates the states of the ads in the group and returns the index of the first that is
         * unavailable (0) or available (1).
         *
         * @param fromIndex The index after which to start searching.
         * @return The index of the first pending ad, or the number of states if there is none.
         */
        public int getNextPendingAdIndex(int fromIndex) {
            // The search starts after fromIndex, so -1 searches from index 0.
            int index = fromIndex + 1;
            while (index < states.length) {
                if (states[index] == 0
                        || states[index] == 1) {
                    break;
                }
                index++;
            }
            return index;
        }

        /**
         * Returns whether the ad group has at least one ad that still needs to be played.
         */
        public boolean hasUnplayedAds() {
            // An unknown count always counts as unplayed. Example: states {2, 1} with count 2
            // gives pending index 1 < 2, so true. States {2, 3} give 2, so false.
            return count == -1 || getNextPendingAdIndex(-1) < count;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            AdGroup adGroup = (AdGroup) o;
            return count == adGroup.count
                    && Arrays.equals(uris, adGroup.uris)
                    && Arrays.equals(states, adGroup.states)
                    && Arrays.equals(durationsUs, adGroup.durationsUs);
        }

        @Override
        public int hashCode() {
            int result = count;
            result = 31 * result + Arrays.hashCode(uris);
            result = 31 * result + Arrays.hashCode(states);
            result = 31 * result + Arrays.hashCode(durationsUs);
            return result;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AdPlaybackState that = (AdPlaybackState) o;
        return adGroupCount == that.adGroupCount
                && adResumePositionUs == that.adResumePositionUs
                && contentDurationUs == that.contentDurationUs
                && Arrays.equals(adGroupTimesUs, that.adGroupTimesUs)
                && Arrays.equals(adGroups, that.adGroups);
    }

    @Override
    public int hashCode() {
        int result = adGroupCount;
        // The longs are truncated to their low 32 bits. Equal states still hash equally.
        result = 31 * result + (int) adResumePositionUs;
        result = 31 * result + (int) contentDurationUs;
        result = 31 * result + Arrays.hashCode(adGroupTimesUs);
        result = 31 * result + Arrays.hashCode(adGroups);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = Strings.startBuilder("AdPlaybackState(adResumePositionUs=");
        sb.append(adResumePositionUs);
        sb.append(", adGroups=[");
        for (int i = 0; i < adGroups.length; i++) {
            sb.append("adGroup(timeUs=");
            sb.append(adGroupTimesUs[i]);
            sb.append(", ads=[");
            for (int j = 0; j < adGroups[i].states.length; j++) {
                sb.append("ad(state=");
                // Each state prints as one character, and any code other than 0 to 4 prints '?'.
                switch (adGroups[i].states[j]) {
                    case 0: // unavailable
                        sb.append('_');
                        break;
                    case 1: // available
                        sb.append('R');
                        break;
                    case 3:
                        sb.append('P');
                        break;
                    case 2:
                        sb.append('S');
                        break;
                    case 4:
                        sb.append('!');
                        break;
                    default:
                        sb.append('?');
                        break;
                }
                sb.append(", durationUs=");
                sb.append(adGroups[i].durationsUs[j]);
                sb.append(')');
                if (j < adGroups[i].states.length - 1) {
                    sb.append(", ");
                }
            }
            sb.append("])");
            if (i < adGroups.length - 1) {
                sb.append(", ");
            }
        }
        sb.append("])");
        return sb.toString();
    }

}
