package ralberen.g3;

/**
 * Jackson's Version, with its EMPTY ("unknown") value of this type.
 */
public class Version extends com.fasterxml.jackson.core.Version {
    public static final Version EMPTY = new Version(0, 0, 0, null, null, null);

    public Version(int major, int minor, int patchLevel, String snapshotInfo, String groupId, String artifactId) {
        super(major, minor, patchLevel, snapshotInfo, groupId, artifactId);
    }
}
