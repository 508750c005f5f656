package ralberen.stdlib;

/** kotlin.Unit for Java callers; see ralberen.core.Unit. */
public final class Unit {
    public static final kotlin.Unit INSTANCE = ralberen.core.Unit.INSTANCE;

    private Unit() {
    }
}
