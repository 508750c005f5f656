package ralberen.le;

/** Obfuscated name of kotlin.jvm.internal.Intrinsics; see ralberen.kotlin.Intrinsics. */
public final class i extends ralberen.kotlin.Intrinsics {
    private i() {
    }
}
