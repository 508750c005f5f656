package ralberen.readers;

/**
 * Reads the text parts of a publication for ContainerOpener.
 */
public class TextReader {
}
