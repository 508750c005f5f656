/*
 * Gives androidx.databinding's DataBindingUtil the same name within this package.
 */
package ralberen.databinding

typealias DataBindingUtil = androidx.databinding.DataBindingUtil
