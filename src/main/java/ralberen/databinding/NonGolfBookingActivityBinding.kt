package ralberen.databinding

/** The non-golf booking screen's binding (layout non_golf_booking_activity). */
typealias NonGolfBookingActivityBinding = ralberen.bindings.DataBindingBase
