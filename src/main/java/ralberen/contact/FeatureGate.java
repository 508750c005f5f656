package ralberen.contact;

import ralberen.arrays.ArrayUtils;
import kotlin.ranges.CharRange;

public final class FeatureGate {
    public static final FeatureGate INSTANCE = new FeatureGate();

    static {
        // Builds the alphanumeric character set; the result is not kept.
        ArrayUtils.plus(ArrayUtils.plus(new CharRange('a', 'z'), new CharRange('A', 'Z')), new CharRange('0', '9'));
    }

    /**
     * This always returns false, so every caller sees the feature as off.
     */
    public static boolean isEnabled() {
        return false;
    }

    /** Drops the previous booking hold and keeps this one's token as the current hold. */
    public static void clear(String token) {
        LaunchConfig.setAccountName(token);
    }
}
