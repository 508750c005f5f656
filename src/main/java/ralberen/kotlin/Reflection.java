package ralberen.kotlin;

import kotlin.reflect.KClass;

import ralberen.reflect.KDeclarationContainer;

/** kotlin.jvm.internal.Reflection: a(cls) is the Kotlin class of cls, as a declaration container. */
public final class Reflection {
    public static KDeclarationContainer a(Class<?> cls) {
        KClass<?> kClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(cls);
        return kClass::getMembers;
    }

    private Reflection() {}
}
