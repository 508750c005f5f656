package ralberen.functions

import ralberen.types.KotlinType

/**
 * Makes the supertype of a function class: the plain or suspend function type of its arity.
 */
object FunctionTypeConstructor {
    class FunctionType(val descriptor: FunctionClassDescriptor, val isSuspend: Boolean) : KotlinType()

    fun create(descriptor: FunctionClassDescriptor, isSuspend: Boolean): KotlinType = FunctionType(descriptor, isSuspend)
}
