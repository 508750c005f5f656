/*
 * Lets this package name ralberen.base.BaseActivity as BaseActivity.
 */
package ralberen.app

typealias BaseActivity = ralberen.base.BaseActivity
