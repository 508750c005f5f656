package ralberen.overrides;

/**
 * kotlin-reflect's KotlinJvmBinaryClass: a compiled Kotlin class.
 */
public interface x {
}
