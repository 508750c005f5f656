/*
 * Makes ralberen.utils.DateUtils reachable as DateUtils from this package too.
 */
package ralberen.dates

typealias DateUtils = ralberen.utils.DateUtils
