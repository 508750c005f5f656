package ralberen.ke;

/** kotlin.jvm.functions.Function0 with invoke() under its obfuscated name b(). */
public interface a<R> extends kotlin.jvm.functions.Function0<R> {
    R b();

    @Override
    default R invoke() {
        return b();
    }
}
