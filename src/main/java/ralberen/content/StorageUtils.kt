/*
 * Gives androidx.core's ContextCompat the name StorageUtils in this package.
 */
package ralberen.content

typealias StorageUtils = androidx.core.content.ContextCompat
