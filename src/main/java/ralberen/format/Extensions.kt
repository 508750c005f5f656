package ralberen.format

import ralberen.utils.formatPercent as percentOf

// These helpers are the ones in ralberen.utils (Extensions.kt).

fun Double.formatPrice(): String = ralberen.utils.formatPrice(this)
fun Double.formatCurrency(): String = ralberen.utils.formatPrice(this)
fun Double.formatPercentage(): String = percentOf()
fun Double.formatDiscount(): String = percentOf()
