package ralberen.zd;

/** Obfuscated name of kotlin.Function. */
public interface a<R> extends kotlin.Function<R> {
}
