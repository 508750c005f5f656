/*
 * Gives kotlinx.coroutines' Dispatchers the same name within this package.
 */
package ralberen.coroutines

typealias Dispatchers = kotlinx.coroutines.Dispatchers
