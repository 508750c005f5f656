package ralberen.pg;

import ralberen.jf.t;
import ralberen.sf.b;

/**
 * kotlin-reflect's ReflectJavaPackage: the package of this name.
 */
public final class b0 implements t {
    public final b fqName;

    public b0(b fqName) {
        this.fqName = fqName;
    }
}
