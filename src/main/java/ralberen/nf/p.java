package ralberen.nf;

/**
 * kotlin-reflect's ProtoBuf.Function: a function as the class metadata stores it.
 */
public abstract class p {
}
