/*
 * Gives ralberen.base.BaseActivity a second name in this package; both names denote the same
 * class.
 */
package ralberen.activity

typealias BaseActivity = ralberen.base.BaseActivity
