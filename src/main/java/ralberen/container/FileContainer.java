package ralberen.container;

import java.io.File;

/**
 * A publication packed in one file.
 */
public class FileContainer extends PathContainer {
    public FileContainer(String path) {
        super(path);
    }

    @Override
    public boolean exists() {
        return new File(path).isFile();
    }
}
