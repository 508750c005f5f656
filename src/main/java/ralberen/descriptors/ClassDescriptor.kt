package ralberen.descriptors

/**
 * kotlin-reflect's ClassDescriptor: a class as the Kotlin descriptors see it.
 */
interface ClassDescriptor
