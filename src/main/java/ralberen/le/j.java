package ralberen.le;

/** Obfuscated name of kotlin.jvm.internal.Lambda; subclasses implement ralberen.ke.a / ralberen.ke.l. */
public abstract class j<R> extends ralberen.kotlin.Lambda<R> {
    public j(int arity) {
        super(arity);
    }
}
