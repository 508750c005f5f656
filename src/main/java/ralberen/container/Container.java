package ralberen.container;

/**
 * Where a publication's resources are stored.
 */
public interface Container {
}
