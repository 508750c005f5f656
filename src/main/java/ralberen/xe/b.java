package ralberen.xe;

/**
 * kotlin-reflect's class descriptor base: p() and q() give the two types EntityLambda computes
 * lazily (the default type and the type of its this-receiver).
 */
public abstract class b {
    public abstract i0 p();

    public abstract i0 q();
}
