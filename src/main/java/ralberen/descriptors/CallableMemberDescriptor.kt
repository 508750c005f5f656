package ralberen.descriptors

/**
 * kotlin-reflect's CallableMemberDescriptor: a function or property member, how it came to be
 * ([kind]) and what declares it.
 */
interface CallableMemberDescriptor {
    val kind: Kind
    val containingDeclaration: Any

    enum class Kind {
        DECLARATION,
        FAKE_OVERRIDE,
        DELEGATION,
        SYNTHESIZED
    }
}
