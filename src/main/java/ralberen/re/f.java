package ralberen.re;

/**
 * Joins b<R> and ralberen.zd.a<R> with one R, adding nothing.
 */
public interface f<R> extends b<R>, ralberen.zd.a<R> {
}
