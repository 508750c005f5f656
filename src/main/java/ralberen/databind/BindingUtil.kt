/*
 * Gives androidx.databinding's DataBindingUtil the name BindingUtil in this package.
 */
package ralberen.databind

typealias BindingUtil = androidx.databinding.DataBindingUtil
