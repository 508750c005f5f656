/*
 * Turns a file-system path into a PathContainer. A directory becomes a DirectoryContainer and
 * anything else becomes a FileContainer. It throws an Exception with the message "Missing File" if
 * the path does not exist, or if the built container reports that it does not exist. Each opener
 * also creates its own zip, folder, XML and text readers.
 */
package ralberen.publication;

import java.io.File;

import ralberen.container.DirectoryContainer;
import ralberen.container.FileContainer;
import ralberen.container.PathContainer;
import ralberen.exceptions.NoWhenBranchMatchedException;
import ralberen.readers.FolderReader;
import ralberen.readers.TextReader;
import ralberen.readers.XmlReader;
import ralberen.readers.ZipReader;

public final class ContainerOpener {
    public final ZipReader zipReader = new ZipReader();
    public final FolderReader folderReader = new FolderReader();
    public final XmlReader xmlReader = new XmlReader();
    public final TextReader textReader = new TextReader();

    public final PathContainer openContainer(String path) throws Exception {

        // Taken before the existence check. For a missing path this is false, but the check below
        // throws first.
        boolean isFolder = new File(path).isDirectory();
        if (!new File(path).exists()) {
            throw new Exception("Missing File");
        }

        PathContainer container;
        if (isFolder) {
            container = new DirectoryContainer(path);
        } else {
            // Never true here; guards the exhaustive branch
            if (isFolder) {
                throw new NoWhenBranchMatchedException();
            }
            container = new FileContainer(path);
        }
        // A second check that uses the container's own view of existence.
        if (!container.exists()) {
            throw new Exception("Missing File");
        } else {
            return container;
        }
    }
}
