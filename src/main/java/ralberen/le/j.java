package ralberen.le;

/**
 * Obfuscated name of kotlin.jvm.internal.Lambda as the hand-written actions extend it (raw, while
 * implementing ralberen.ke.a / ralberen.ke.l with their own type arguments). It keeps only the
 * arity: the Function type comes from the interface the subclass implements, since a raw
 * kotlin Lambda beside a parameterized Function0/Function1 does not compile.
 */
public abstract class j<R> implements java.io.Serializable {
    private final int arity;

    public j(int arity) {
        this.arity = arity;
    }

    public int getArity() {
        return arity;
    }
}
