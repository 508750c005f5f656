/*
 * Gives androidx ViewModelProviders two names in this package, and both name the same class.
 */
package ralberen.lifecycle

typealias ViewModelProviders = androidx.lifecycle.ViewModelProviders
typealias ViewModelLookup = androidx.lifecycle.ViewModelProviders
