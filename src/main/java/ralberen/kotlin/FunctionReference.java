/*
 * Passes the arity straight to the Kotlin runtime's function-reference base.
 */
package ralberen.kotlin;

/** kotlin.jvm.internal.FunctionReference. */
public class FunctionReference extends kotlin.jvm.internal.FunctionReference {
    public FunctionReference(int arity) {
        super(arity);
    }
}
