package ralberen.core;

/** kotlin.Unit for Java callers: Unit.INSTANCE is the one Unit value. */
public final class Unit {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private Unit() {
    }
}
