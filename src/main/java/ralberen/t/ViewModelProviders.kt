/*
 * Lets this package name androidx ViewModelProviders without importing androidx.
 */
package ralberen.t

typealias ViewModelProviders = androidx.lifecycle.ViewModelProviders
