package ralberen.types

/**
 * kotlin-reflect's KotlinType.
 */
abstract class KotlinType
