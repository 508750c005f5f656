package ralberen.util

typealias DateUtils = ralberen.utils.DateUtils
