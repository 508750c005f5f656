package ralberen.utils

/** The order details screen's helper (showError, formatDate, formatCurrency): DateUtils2. */
typealias Helper = DateUtils2
