package ralberen.jf;

/**
 * kotlin-reflect's JavaClass: a Java class as the Kotlin descriptors see it.
 */
public interface g {
}
