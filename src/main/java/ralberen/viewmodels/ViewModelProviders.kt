/*
 * Lets code here use lifecycle's ViewModelProviders under the same name.
 */
package ralberen.viewmodels

typealias ViewModelProviders = androidx.lifecycle.ViewModelProviders
