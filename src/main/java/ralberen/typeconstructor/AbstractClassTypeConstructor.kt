package ralberen.typeconstructor

import ralberen.descriptors.ClassDescriptor
import ralberen.storage.StorageManager
import ralberen.types.KotlinType

/**
 * kotlin-reflect's AbstractClassTypeConstructor: the type constructor of a class, with its supertypes.
 */
abstract class AbstractClassTypeConstructor(val storageManager: StorageManager, val containingClass: ClassDescriptor) {
    abstract val supertypes: List<KotlinType>
}
