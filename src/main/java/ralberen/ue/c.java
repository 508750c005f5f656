/*
 * Resolves class ids to runtime classes through a given ClassLoader: a builds a binary class name,
 * loads it via r.a and wraps a found class in q or yields null; a package name is wrapped in b0
 * without lookup.
 */
package ralberen.ue;

import java.util.Set;

import ralberen.cf.l;
import ralberen.jf.g;
import ralberen.jf.t;
import ralberen.kotlin.Intrinsics;
import ralberen.pg.b0;
import ralberen.pg.q;
import ralberen.q8.r;
import ralberen.rg.n;
import ralberen.sf.a;
import ralberen.sf.b;

public final class c implements l {

    public g a(a classId) {
        if (classId == null) {
            Intrinsics.a("classId");
            throw null;
        }
        b packageFqName = classId.a_4;
        String relativeName = classId.b_4.a.a;
        Intrinsics.a(relativeName, "classId.relativeClassName.asString()");
        // Nested classes are separated by '$' in binary class names
        String binaryName = n.a(relativeName, '.', '$', false, 4);
        Intrinsics.a(packageFqName, "packageFqName");
        // When packageFqName.a() is true only the binary name is used; otherwise the package
        // string and a dot prefix it, so package com.example with Outer.Inner becomes
        // com.example.Outer$Inner.
        String className = !packageFqName.a() ? packageFqName.a.a + "." + binaryName : binaryName;
        Class klass = r.a(this.classLoader, className);
        g javaClass;
        if (klass != null) {
            javaClass = new q(klass);
        } else {
            javaClass = null;
        }

        return javaClass;

    }

    public Set<String> b(b packageFqName) {
        if (packageFqName == null) {
            Intrinsics.a("packageFqName");
            throw null;
        }
        return null;
    }

    public t a(b fqName) {
        if (fqName == null) {
            Intrinsics.a("fqName");
            throw null;
        }
        return new b0(fqName);
    }

    public c(ClassLoader classLoader) {
        // A null argument stops here: Intrinsics.a gets the parameter name, and if it returns,
        // throw null raises a NullPointerException.
        if (classLoader == null) {
            Intrinsics.a("classLoader");
            throw null;
        }
        this.classLoader = classLoader;
    }

    public final ClassLoader classLoader;
}
