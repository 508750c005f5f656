package ralberen.container;

import java.io.File;

/**
 * A publication unpacked into a folder.
 */
public class DirectoryContainer extends PathContainer {
    public DirectoryContainer(String path) {
        super(path);
    }

    @Override
    public boolean exists() {
        return new File(path).isDirectory();
    }
}
