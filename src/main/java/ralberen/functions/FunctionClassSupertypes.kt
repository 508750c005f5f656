/*
 * Works out the supertypes of a function class from its kind. An ordinary function kind gets the
 * single type that FunctionTypeConstructor.create builds with false, and a suspend function kind
 * gets the same with true. Any other kind gets an empty list.
 */
package ralberen.functions

import ralberen.storage.StorageManager
import ralberen.typeconstructor.AbstractClassTypeConstructor
import ralberen.types.KotlinType

internal class FunctionClassSupertypes(storageManager: StorageManager, containingClass: FunctionClassDescriptor) : AbstractClassTypeConstructor(storageManager, containingClass) {
    override val supertypes: List<KotlinType>
        get() {
            // The getter runs on every read, so each access casts containingClass again and builds
            // a new list.
            return when ((containingClass as FunctionClassDescriptor).functionKind) {
                FunctionClassDescriptor.Kind.Function -> {
                    val r = FunctionTypeConstructor.create(containingClass as FunctionClassDescriptor, false)
                    listOf(r)
                }
                FunctionClassDescriptor.Kind.SuspendFunction -> {
                    val r = FunctionTypeConstructor.create(containingClass as FunctionClassDescriptor, true)
                    listOf(r)
                }
                else -> {
                    emptyList()
                }
            }
        }
}
