package ralberen.dates

import java.util.Date
import ralberen.utils.DateUtils2

/** "05 Jan", the separator, then "2024" (the date of a list row). */
fun Date.toDisplayString(separator: String): String = DateUtils2.formatDate(this, separator)
