package ralberen.material;

/**
 * ExoPlayer's Assertions.checkArgument.
 */
public final class MaterialResources {
    /** Throws IllegalArgumentException when expression is false. */
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    private MaterialResources() {}
}
