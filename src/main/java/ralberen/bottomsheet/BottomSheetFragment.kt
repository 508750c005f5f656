/*
 * Lets this package use the base package's bottom sheet fragment; both names denote one class.
 */
package ralberen.bottomsheet

typealias BottomSheetFragment = ralberen.base.BottomSheetFragment
