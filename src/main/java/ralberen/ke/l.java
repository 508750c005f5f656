package ralberen.ke;

/** kotlin.jvm.functions.Function1 with invoke(p1) under its obfuscated name a(p1). */
public interface l<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {
    R a(P1 p1);

    @Override
    default R invoke(P1 p1) {
        return a(p1);
    }
}
