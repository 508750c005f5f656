package ralberen.storage

/**
 * kotlin-reflect's StorageManager: where lazily computed values of the descriptors are kept.
 */
interface StorageManager
