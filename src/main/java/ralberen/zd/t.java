package ralberen.zd;

/** Obfuscated name of kotlin._Assertions: t.a is ENABLED. */
public final class t {
    public static final boolean a = kotlin._Assertions.ENABLED;

    private t() {
    }
}
