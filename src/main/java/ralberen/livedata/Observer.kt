/*
 * Two names in this package for androidx Observer, and both are the same type.
 */
package ralberen.livedata

typealias Observer<T> = androidx.lifecycle.Observer<T>
typealias DataObserver<T> = androidx.lifecycle.Observer<T>
