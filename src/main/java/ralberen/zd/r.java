package ralberen.zd;

/** Obfuscated name of kotlin.Unit: r.a is Unit.INSTANCE. */
public final class r {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private r() {
    }
}
