package ralberen.kotlin;

/** Obfuscated name of kotlin.jvm.internal.Intrinsics; see Intrinsics. */
public final class i extends Intrinsics {
    private i() {
    }
}
