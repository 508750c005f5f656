package ralberen.readers;

/**
 * Reads the zipped parts of a publication for ContainerOpener.
 */
public class ZipReader {
}
