package ralberen.container;

/**
 * A container at a path of the file system.
 */
public abstract class PathContainer implements Container {
    public final String path;

    protected PathContainer(String path) {
        this.path = path;
    }

    /** Whether the path holds a container of this kind. */
    public abstract boolean exists();
}
