package ralberen.cf;

import java.util.Set;

import ralberen.jf.g;
import ralberen.jf.t;
import ralberen.sf.a;
import ralberen.sf.b;

/**
 * kotlin-reflect's JavaClassFinder: a(classId) finds a class, b(package) the class names known in a
 * package (null when unknown), a(package) the package.
 */
public interface l {
    g a(a classId);

    Set<String> b(b packageFqName);

    t a(b fqName);
}
