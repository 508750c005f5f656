package ralberen.kotlin;

/** kotlin.jvm.internal.Lambda: base of the hand-written Function implementations. */
public abstract class Lambda<R> extends kotlin.jvm.internal.Lambda<R> {
    public Lambda(int arity) {
        super(arity);
    }
}
