package ralberen.readers;

/**
 * Reads the unpacked into a folder parts of a publication for ContainerOpener.
 */
public class FolderReader {
}
