/*
 * Names androidx ViewModel in this package; the alias adds no members.
 */
package ralberen.livedata

typealias ViewModel = androidx.lifecycle.ViewModel
