/*
 * A no-argument function that does nothing and returns Unit.INSTANCE, with one shared instance
 * each for modes 0, 1 and 2.
 */
package ralberen;

import kotlin.Unit;
import ralberen.functions.Function0;
import ralberen.kotlin.Lambda;

public final class UnitLambda
        extends Lambda
        implements Function0 {
    public static final UnitLambda ONE;

    public static final UnitLambda TWO;

    public static final UnitLambda ZERO;

    public final int mode;

    static {
        TWO = new UnitLambda(2);
        ONE = new UnitLambda(1);
        ZERO = new UnitLambda(0);
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
        }
        // Reached only by an instance built through the public constructor with a mode outside 0
        // to 2, and it throws a NullPointerException.
        throw null;
    }

    public UnitLambda(int i) {
        super(0);
        this.mode = i;
    }
}
