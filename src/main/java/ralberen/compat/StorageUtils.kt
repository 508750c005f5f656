/*
 * Gives AndroidX ContextCompat another name here; calls go straight to it.
 */
package ralberen.compat

typealias StorageUtils = androidx.core.content.ContextCompat
