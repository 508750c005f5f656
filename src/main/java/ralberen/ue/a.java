/*
 * Wraps a Java Annotation for the k0 interface, keeping it in a final field and reporting the
 * shared l0.a constant as its source.
 */
package ralberen.ue;

import java.lang.annotation.Annotation;

import ralberen.kotlin.Intrinsics;
import ralberen.xe.k0;
import ralberen.xe.l0;

public final class a implements k0 {
    public final Annotation annotation;

    @Override
    public l0 a() {
        l0 sourceFile = l0.a;
        Intrinsics.a(sourceFile, "SourceFile.NO_SOURCE_FILE");
        return sourceFile;
    }

    public a(Annotation annotation) {
        if (annotation == null) {
            Intrinsics.a("annotation");
            throw null;
        }
        this.annotation = annotation;
    }
}
