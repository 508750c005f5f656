/*
 * Accepts an overridden member only when its kind is DECLARATION and its containing class passes
 * the holder's class checker.
 */
package ralberen.overrides

import ralberen.descriptors.CallableMemberDescriptor
import ralberen.descriptors.ClassDescriptor

class OverrideFilter(val holder: DescriptorHolder) : (CallableMemberDescriptor) -> Boolean {
    override fun invoke(overridden: CallableMemberDescriptor): Boolean {
        return overridden.kind == CallableMemberDescriptor.Kind.DECLARATION &&
                holder.classChecker.check(overridden.containingDeclaration as ClassDescriptor)
    }

}
