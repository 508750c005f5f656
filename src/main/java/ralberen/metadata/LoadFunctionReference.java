/*
 * A callable reference of arity 2 that forwards its two arguments to
 * MemberDeserializer.loadFunction. invoke casts the first to the deserializer and the second to
 * the function message, and rejects a null in either by calling Intrinsics.a with the parameter
 * name. The owner, signature and name methods describe the target for reflection, and one shared
 * instance is kept in a static field.
 */
package ralberen.metadata;

import ralberen.deserialization.MemberDeserializer;
import ralberen.functions.Function2;
import ralberen.kotlin.FunctionReference;
import ralberen.kotlin.Intrinsics;
import ralberen.kotlin.Reflection;
import ralberen.reflect.KDeclarationContainer;

public final class LoadFunctionReference extends FunctionReference implements Function2 {
    public static final LoadFunctionReference instance = new LoadFunctionReference();

    @Override
    public Object invoke(Object p1, Object p2) {
        MemberDeserializer deserializer = (MemberDeserializer) p1;
        ralberen.nf.p function = (ralberen.nf.p) p2;
        if (deserializer == null) {
            Intrinsics.a("p1");
            // If Intrinsics.a returns, throwing null raises a NullPointerException.
            throw null;
        } else if (function != null) {
            return deserializer.loadFunction(function);
        } else {
            Intrinsics.a("p2");
            throw null;
        }
    }

    public LoadFunctionReference() {
        super(2);
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.a(MemberDeserializer.class);
    }

    @Override
    public final String getSignature() {
        // JVM descriptor of the target: it takes a ProtoBuf$Function and returns a
        // SimpleFunctionDescriptor.
        return "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;";
    }

    @Override
    public final String getName() {
        return "loadFunction";
    }
}
