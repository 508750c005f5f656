/*
 * Gives ralberen.base.BottomSheetFragment a second name in ralberen.sheet.
 */
package ralberen.sheet

typealias BottomSheetFragment = ralberen.base.BottomSheetFragment
