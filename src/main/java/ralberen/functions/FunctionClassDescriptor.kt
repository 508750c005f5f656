package ralberen.functions

import ralberen.descriptors.ClassDescriptor

/**
 * kotlin-reflect's FunctionClassDescriptor: the class of a function type of some kind and arity.
 */
class FunctionClassDescriptor(val functionKind: Kind, val arity: Int) : ClassDescriptor {
    enum class Kind {
        Function,
        SuspendFunction,
        KFunction,
        KSuspendFunction
    }
}
