package ralberen.md

import com.prolificinteractive.materialcalendarview.format.MonthArrayTitleFormatter

/** Obfuscated MonthArrayTitleFormatter. */
open class f(monthLabels: Array<CharSequence>) : MonthArrayTitleFormatter(monthLabels)
