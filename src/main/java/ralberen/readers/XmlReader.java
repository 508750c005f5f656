package ralberen.readers;

/**
 * Reads the XML parts of a publication for ContainerOpener.
 */
public class XmlReader {
}
