package ralberen.overrides

import ralberen.descriptors.ClassDescriptor

/**
 * Holds the check OverrideFilter puts a member's class through.
 */
class DescriptorHolder(val classChecker: ClassChecker) {
    fun interface ClassChecker {
        fun check(classDescriptor: ClassDescriptor): Boolean
    }
}
