package ralberen.n3;

import java.util.regex.Pattern;

import ralberen.g3.Version;

/**
 * Helper class used to determine version for an artifact.
 */
public class VersionParser {

    public static final Pattern SEPARATORS = Pattern.compile("[-_./;:]");

    /**
     * Helper method for parsing version information from given {@link String} {@code version}.
     *
     * @param version the version {@link String} to parse
     * @param group   group information
     * @param artId   artifact information
     * @return the parsed version or {@link Version#EMPTY}
     */
    public static Version parseVersion(String version, String group, String artId) {
        if (version != null && (version = version.trim()).length() > 0) {
            // Example: "1.2.3-beta" splits into 1, 2, 3 and "beta". split drops trailing empty
            // parts, so "1." gives just 1. Parts past the fourth are ignored.
            final String[] parts = SEPARATORS.split(version);
            return new Version(parseLeadingInt(parts[0]),
                    parts.length > 1 ? parseLeadingInt(parts[1]) : 0,
                    parts.length > 2 ? parseLeadingInt(parts[2]) : 0,
                    parts.length > 3 ? parts[3] : null,
                    group, artId);
        }
        return Version.EMPTY;
    }

    /**
     * Reads the leading decimal digits of the given string as an int.
     */
    public static int parseLeadingInt(String str) {
        // Reading stops at the first non-digit: "3rc1" gives 3, and "rc" or "" gives 0. Long digit
        // runs overflow int without error.
        int len = str.length();
        int value = 0;
        for (int i = 0; i < len; ++i) {
            int ch = str.charAt(i);
            if (ch > '9' || ch < '0') {
                break;
            }
            value = (value * 10) + (ch - '0');
        }
        return value;
    }

    public static final void throwInternalError() {
        throw new RuntimeException("Internal error: this code path should never get executed");
    }
}
