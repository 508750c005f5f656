package ralberen.jf;

/**
 * kotlin-reflect's JavaPackage: a Java package as the Kotlin descriptors see it.
 */
public interface t {
}
