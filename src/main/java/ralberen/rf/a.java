/*
 * Class whose constructor only rejects a null annotations list and keeps nothing from it.
 */
package ralberen.rf;

import java.util.List;

import ralberen.kotlin.Intrinsics;

public final class a {
    public a(
            List<String> annotations) {
        if (annotations == null) {
            Intrinsics.a("annotations");
            // If Intrinsics.a returns normally, throwing null raises a NullPointerException.
            throw null;
        }
    }
}
