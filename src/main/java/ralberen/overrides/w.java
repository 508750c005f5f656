package ralberen.overrides;

import ralberen.jf.g;
import ralberen.sf.a;

/**
 * kotlin-reflect's KotlinClassFinder: finds the compiled Kotlin class of a Java class or a class id.
 */
public interface w {
    x a(g javaClass);

    x a(a classId);
}
