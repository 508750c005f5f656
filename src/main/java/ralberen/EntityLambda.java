/*
 * Wraps one of two no-argument lookups on a stored object as a Function0, with the lookup picked
 * by an integer fixed at construction.
 */
package ralberen;

import ralberen.kotlin.Intrinsics;

/**
 * Mode 0 returns the target's p() and mode 1 its q(). Target must be a ralberen.xe.b, and a null
 * result is never returned.
 */
public final class EntityLambda extends ralberen.kotlin.Lambda implements ralberen.functions.Function0 {
    /**
     * Selects the branch in invoke; any value other than 0 or 1 makes invoke throw a
     * NullPointerException.
     */
    public final int mode;
    public final java.lang.Object target;

    public EntityLambda(int i, java.lang.Object obj) {
        super(0);
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final java.lang.Object invoke() {
        switch (this.mode) {
            case 0:
                {
                    // The cast fails with a ClassCastException if target is not a ralberen.xe.b,
                    // and it is checked only when invoke runs.
                    ralberen.xe.i0 result = ((ralberen.xe.b) this.target).p();
                    if (result == null) {
                        Intrinsics.a();
                        throw null;
                    }
                    return result;
                }
            case 1:
                {
                    ralberen.xe.i0 result = ((ralberen.xe.b) this.target).q();
                    if (result == null) {
                        Intrinsics.a();
                        throw null;
                    }
                    return result;
                }
            default:
                throw null;
        }
    }
}
