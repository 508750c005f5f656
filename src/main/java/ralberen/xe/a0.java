package ralberen.xe;

/**
 * kotlin-reflect's PackagePartProvider: knows the package parts of the modules it has read.
 */
public interface a0 {
}
