/*
 * Finds runtime classes for w lookups through a given ClassLoader and wraps each found class with
 * d.c.a; every path that cannot name or load a class returns null.
 */
package ralberen.ue;

import ralberen.jf.g;
import ralberen.kotlin.Intrinsics;
import ralberen.overrides.w;
import ralberen.overrides.x;
import ralberen.pg.q;
import ralberen.q8.r;
import ralberen.rg.n;
import ralberen.sf.a;
import ralberen.sf.b;

public final class e implements w {

    public x a(g javaClass) {
        d result = null;
        if (javaClass == null) {
            Intrinsics.a("javaClass");
            throw null;
        }
        // The cast means only q instances are accepted; any other g implementation throws
        // ClassCastException. A null name from k() or a failed load leaves result null.
        b fqName = ((q) javaClass).k();
        if (fqName != null) {
            String className = fqName.a.a;
            if (className != null) {
                Class klass = r.a(this.classLoader, className);
                if (klass != null) {
                    result = d.c.a(klass);
                }
            }
        }
        return result;

    }

    public x a(a classId) {
        d result = null;
        if (classId == null) {
            Intrinsics.a("classId");
            throw null;
        }
        String relativeName = classId.b_4.a.a;
        Intrinsics.a(relativeName, "relativeClassName.asString()");
        // Nested classes are separated by '$' in binary class names
        String binaryName = n.a(relativeName, '.', '$', false, 4);
        b packageFqName = classId.a_4;
        Intrinsics.a(packageFqName, "packageFqName");
        // Here the prefix comes from classId.a_4 by string concatenation, so its toString form
        // supplies the package part; package com.example with Outer.Inner gives
        // com.example.Outer$Inner.
        String className = !packageFqName.a() ? classId.a_4 + "." + binaryName : binaryName;
        Class klass = r.a(this.classLoader, className);
        return klass != null ? d.c.a(klass) : result;
    }

    public e(ClassLoader classLoader) {
        if (classLoader == null) {
            Intrinsics.a("classLoader");
            throw null;
        }
        this.classLoader = classLoader;
    }

    public final ClassLoader classLoader;
}
