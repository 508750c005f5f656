package ralberen.pg;

import ralberen.jf.g;
import ralberen.sf.b;

/**
 * kotlin-reflect's ReflectJavaClass: a loaded class; k() is its fully qualified name, nested
 * classes joined by dots.
 */
public final class q implements g {
    public final Class<?> klass;

    public q(Class<?> klass) {
        this.klass = klass;
    }

    public b k() {
        return new b(klass.getName().replace('$', '.'));
    }
}
