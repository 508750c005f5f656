package ralberen.kotlin;

/** Obfuscated name of kotlin.jvm.internal.Lambda; subclasses implement ralberen.ke.a / ralberen.ke.l. */
public abstract class j<R> extends Lambda<R> {
    public j(int arity) {
        super(arity);
    }
}
